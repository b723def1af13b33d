/*
 * Points history and exchange records from pointslist. Each entry has an id, text, an image, an
 * add time, a points amount, a quantity, and the income and write-off flags. All fields are
 * read-only.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * 积分明细与兑换记录（pointslist）：ishx 1 未核销、2 已核销、3 已取消；isv 为 1 时是收入
 */
public class PointsDetailsVo implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String content;
        private String imgurl;
        private long addtime;
        private int score;
        private int num;
        /**
         * With isv 1 the score counts as points gained; for example, score 20 is shown as +20.
         */
        private int isv;
        private int ishx;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getImgurl() {
            return imgurl;
        }

        public long getAddtime() {
            return addtime;
        }

        public int getScore() {
            return score;
        }

        public int getNum() {
            return num;
        }

        public int getIsv() {
            return isv;
        }

        public int getIshx() {
            return ishx;
        }
    }
}

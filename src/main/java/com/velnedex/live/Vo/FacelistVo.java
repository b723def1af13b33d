/*
 * Cartoon avatar list from facelist: the student's points (score), the current face, and the
 * available faces. Each face has an id, an image, a price in points, and bought and selected
 * flags. Only select has a setter, so choosing a face is the one change the client makes here.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * 卡通形象头像列表（facelist）：score 是学生的积分，face 是当前头像
 */
public class FacelistVo implements Serializable {
    private int score;
    private String face;
    private List<ListBean> list;

    public int getScore() {
        return score;
    }

    public String getFace() {
        return face;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一个头像：points 是兑换要的积分，isbuy 为 1 时已兑换，select 为 1 时是选中的
     */
    public static class ListBean implements Serializable {
        private int id;
        private String imgurl;
        /**
         * Compare with the outer score to see whether a face is affordable; for example, score 120
         * covers points 100 but not 150.
         */
        private int points;
        private int isbuy;
        private int select;

        public int getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public int getPoints() {
            return points;
        }

        public int getIsbuy() {
            return isbuy;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}

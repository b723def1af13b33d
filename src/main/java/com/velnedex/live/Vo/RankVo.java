/*
 * Class points ranking from getusers, already ordered from highest to lowest, so list position is
 * the rank and index 0 is first place.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * 积分排行（getusers）：本班学生按积分从高到低
 */
public class RankVo implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String uname;
        private int score;
        private String face;

        public String getUname() {
            return uname;
        }

        public int getScore() {
            return score;
        }

        public String getFace() {
            return face;
        }
    }
}

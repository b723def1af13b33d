/*
 * Holds the home screen data as parsed from a response: a lesson's class and lesson ids, brand, a
 * title and time string, and two video lists. The items of both lists carry the same id, name,
 * image and video address fields. Everything is read-only through getters except the selcet_clor
 * flag on the review items. Every nested class is Serializable too, which Java serialization needs
 * for every object in the graph.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * 首页：下节课预习视频（yxvods）和上节课回顾视频（fxvods）
 */
public class ShouYeVo implements Serializable {
    private String fxtitle;
    private String kctime;
    private String brand;
    /**
     * The ids are kept as strings, not numbers.
     */
    private String classid;
    private String lessonid;
    private List<YxvodsBean> yxvods;
    private List<FxvodsBean> fxvods;

    public String getFxtitle() {
        return fxtitle;
    }

    public String getKctime() {
        return kctime;
    }

    public String getBrand() {
        return brand;
    }

    public String getClassid() {
        return classid;
    }

    public String getLessonid() {
        return lessonid;
    }

    public List<YxvodsBean> getYxvods() {
        return yxvods;
    }

    public List<FxvodsBean> getFxvods() {
        return fxvods;
    }

    public static class YxvodsBean implements Serializable {
        private int id;
        private String name;
        private String imgurl;
        private String vodurl;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getVodurl() {
            return vodurl;
        }
    }

    public static class FxvodsBean implements Serializable {
        private int id;
        private String name;
        private String imgurl;
        private String vodurl;
        /**
         * This is the only field here with a setter, so its value can be changed on a parsed item
         * without rebuilding the list; it starts at 0.
         */
        private int selcet_clor;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getVodurl() {
            return vodurl;
        }

        public int getSelcet_clor() {
            return selcet_clor;
        }

        public void setSelcet_clor(int selcet_clor) {
            this.selcet_clor = selcet_clor;
        }
    }
}

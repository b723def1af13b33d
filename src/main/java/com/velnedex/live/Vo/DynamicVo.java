/*
 * Class-circle share list from sharelist. Each share has author face and name, text, like count
 * and like state, image, video and audio lists, an add time and comments. Only goodnum and isgood
 * have setters, so a like can update the entry in place without reloading the list.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * 班级圈分享列表（sharelist）
 */
public class DynamicVo implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一条分享：vods 有两项时是 [作视频封面的图片地址, 视频地址]；list 是评论
     */
    public static class ListBean implements Serializable {
        private int id;
        private String face;
        private String uname;
        private String content;
        private int goodnum;
        private int isgood;
        private List<String> imgs;
        /**
         * Index 0 is the cover image and index 1 is the video only when the list has exactly two
         * items; check the size first.
         */
        private List<String> vods;
        private List<String> audios;
        private long addtime;
        private List<ListBeanConent> list;

        public int getId() {
            return id;
        }

        public String getFace() {
            return face;
        }

        public String getUname() {
            return uname;
        }

        public String getContent() {
            return content;
        }

        public int getGoodnum() {
            return goodnum;
        }

        /**
         * Setting goodnum together with isgood keeps the shown count and the like state in step.
         */
        public void setGoodnum(int goodnum) {
            this.goodnum = goodnum;
        }

        public int getIsgood() {
            return isgood;
        }

        public void setIsgood(int isgood) {
            this.isgood = isgood;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public List<String> getVods() {
            return vods;
        }

        public List<String> getAudios() {
            return audios;
        }

        public long getAddtime() {
            return addtime;
        }

        public List<ListBeanConent> getList() {
            return list;
        }
    }

    /**
     * 一条评论："名字:内容"
     */
    public static class ListBeanConent implements Serializable {
        /**
         * Commenter name and text arrive joined in one string as name:text, so separating them
         * means splitting at the first colon.
         */
        private String content;

        public String getContent() {
            return content;
        }
    }
}

/*
 * The slide type is nested two levels deep as BannerVo.ItemsBean.ListBean; the outer two classes
 * have no fields of their own.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;

/**
 * 轮播图
 */
public class BannerVo implements Serializable {

    public static class ItemsBean implements Serializable {

        /**
         * 一页：图片地址；type 为 1 时是视频，videoPath 为视频地址
         */
        public static class ListBean implements Serializable {
            private String image_url;
            /**
             * Only type 1 is marked as video; for that value videoPath holds the video address,
             * and image_url still holds the picture.
             */
            private int type;
            private String videoPath;

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getVideoPath() {
                return videoPath;
            }

            public void setVideoPath(String videoPath) {
                this.videoPath = videoPath;
            }
        }
    }
}

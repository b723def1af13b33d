/*
 * Holds one video list whose items carry an id, a name, a video address and a selcet_clor flag.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * 一讲的视频列表；selcet_clor 为 1 的是正在播放的
 */
public class VideoPlayListVo implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private String vodurl;
        private int selcet_clor;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getVodurl() {
            return vodurl;
        }

        public int getSelcet_clor() {
            return selcet_clor;
        }

        /**
         * Nothing here keeps a single item at 1, so a caller moving the marker must clear the
         * previous item's flag itself.
         */
        public void setSelcet_clor(int selcet_clor) {
            this.selcet_clor = selcet_clor;
        }
    }
}

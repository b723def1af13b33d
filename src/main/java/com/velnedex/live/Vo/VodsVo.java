/*
 * Holds a list of recorded videos, each with a name, a cover image address and a playback address,
 * all read-only after parsing.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * 录播视频
 */
public class VodsVo implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String name;
        private String imgurl;
        /**
         * The address field is named url here, not vodurl as in the other video beans.
         */
        private String url;

        public String getName() {
            return name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getUrl() {
            return url;
        }
    }
}

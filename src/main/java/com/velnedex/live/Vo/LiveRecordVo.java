/*
 * Live replay list: each recording has a times string, a name and a playback url.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * 直播回放
 */
public class LiveRecordVo implements Serializable {
    private List<VodListBean> vodList;

    public List<VodListBean> getVodList() {
        return vodList;
    }

    public static class VodListBean implements Serializable {
        /**
         * Kept as a String, so it is shown or parsed exactly as the server formats it.
         */
        private String times;
        private String name;
        private String url;

        public String getTimes() {
            return times;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}

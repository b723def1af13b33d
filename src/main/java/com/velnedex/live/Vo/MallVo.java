/*
 * Points-mall product list from mall. Every field is a String, including id and points.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * 积分商城商品列表（mall）
 */
public class MallVo implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String name;
        private String imgurl;
        /**
         * Parse before arithmetic or comparison; for example, "300" becomes 300.
         */
        private String points;
        private String goodsstyle;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getPoints() {
            return points;
        }

        public String getGoodsstyle() {
            return goodsstyle;
        }
    }
}

/*
 * Holds a list of saved questions along with a status code and message. Only the list has a
 * getter, so error_code and message are parsed but cannot be read from outside.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * 错题本与收藏的列表（myWrongsRecord、favoritesList）
 */
public class WrongBookVo implements Serializable {
    private int error_code;
    private String message;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * id and favorites are strings, while tkstyle is an int.
         */
        private String id;
        private String favorites;
        private String title;
        private int tkstyle;
        private String brand;
        private int select;

        public String getId() {
            return id;
        }

        public String getFavorites() {
            return favorites;
        }

        public String getTitle() {
            return title;
        }

        public int getTkstyle() {
            return tkstyle;
        }

        public String getBrand() {
            return brand;
        }

        public int getSelect() {
            return select;
        }

        /**
         * select is the only mutable field, a per-row state kept on the bean itself that starts at
         * 0 for every parsed row.
         */
        public void setSelect(int select) {
            this.select = select;
        }
    }
}

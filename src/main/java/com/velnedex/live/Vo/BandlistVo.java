/*
 * Holds a list of subjects (brands), each with an int id and a name, exposed through getters only.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * 科目（品牌）列表
 */
public class BandlistVo implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

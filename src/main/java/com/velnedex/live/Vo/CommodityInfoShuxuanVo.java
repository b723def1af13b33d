/*
 * One product spec tag with a mutable selected flag: type 1 means selected, and setType changes
 * it, so a list of these can track which tag is chosen.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;

/**
 * 商品规格标签：type 为 1 时选中
 */
public class CommodityInfoShuxuanVo implements Serializable {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

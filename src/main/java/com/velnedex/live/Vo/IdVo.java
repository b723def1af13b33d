/*
 * Pairs a chosen item's id with its name. The id is a String, so numeric ids must be converted by
 * the caller.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;

/**
 * 选中的一项：id 与名称
 */
public class IdVo implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

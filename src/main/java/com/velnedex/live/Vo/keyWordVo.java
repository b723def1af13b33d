/*
 * A keyword with a name fixed at construction and two int flags, type and falg, which both start
 * at 0.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;

/**
 * 评价关键词：type 1 为点亮的星，falg 1 的不能再点
 */
public class keyWordVo implements Serializable {

    private String name;
    private int type;
    /**
     * falg has a getter but no setter, so it changes only through parsing.
     */
    private int falg;

    /**
     * This is the only constructor; there is no no-argument one.
     */
    public keyWordVo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFalg() {
        return falg;
    }
}

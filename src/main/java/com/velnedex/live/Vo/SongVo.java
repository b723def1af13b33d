/*
 * A mutable holder of one int b, which is 0 until it is set.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;

/**
 * 勾选的选项序号
 */
public class SongVo implements Serializable {
    private int b;

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }
}

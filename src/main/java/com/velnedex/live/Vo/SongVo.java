package com.velnedex.live.Vo;

import java.io.Serializable;

/**
 * 多选题已选的一项（选项序号）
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

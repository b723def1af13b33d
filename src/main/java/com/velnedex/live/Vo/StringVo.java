/*
 * A mutable holder of one int flag, which is 0 until setFlag or parsing assigns it.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;

/**
 * 正确答案对应的选项序号
 */
public class StringVo implements Serializable {
    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}

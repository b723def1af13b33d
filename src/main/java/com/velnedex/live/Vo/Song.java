/*
 * A read-only pair of the number b and its text; with no setters, b stays 0 and content stays null
 * unless parsing fills them.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;

/**
 * 已填写的答案：序号 b 与内容
 */
public class Song implements Serializable {
    private int b;
    private String content;

    public int getB() {
        return b;
    }

    public String getContent() {
        return content;
    }
}

/*
 * One blank's index and its text; both fields are mutable, so answers can be collected and edited
 * in place.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;

/**
 * 一个填空的序号与内容
 */
public class OneVo implements Serializable {
    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

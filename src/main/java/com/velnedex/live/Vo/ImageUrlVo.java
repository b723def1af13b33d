/*
 * Pairs a question id with the address of the image uploaded for that question.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;

/**
 * 题目 id 与上传图片的地址
 */
public class ImageUrlVo implements Serializable {
    private int id;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

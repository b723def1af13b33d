/*
 * Holds the single address that a getcosurl response is parsed into; CosUploader reads it through
 * getUrl.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;

/**
 * getcosurl 返回的图片地址
 */
public class imageCosurlVo implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

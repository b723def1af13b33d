/*
 * Carries one operation sent from a web page: the operation name, and the name of the page
 * callback to answer through.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;

/**
 * 网页通过 LoginData.mobileOperatePhoto 传来的操作：name 是操作名，callback 是网页的回调名
 */
public class BeanVo implements Serializable {
    private String name;
    private String callback;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }
}

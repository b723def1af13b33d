package com.velnedex.live.Vo;

import java.io.Serializable;

/**
 * One textbook version of the logged-in student; filled from JSON by Gson (fields, not setters).
 */
public class LoginInfoVo implements Serializable {

    private int verid;
    private String vername;
    private int brandid;
    private String brandname;

    public int getVerid() {
        return verid;
    }

    public String getVername() {
        return vername;
    }
}

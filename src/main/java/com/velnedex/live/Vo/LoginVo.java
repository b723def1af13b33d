/*
 * Login response: an error code and message, the student's id, name, mobile, class id, grade,
 * brand, admin and jsjcqx fields, and the textbook versions that apply. Everything is read-only
 * through getters.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * 登录返回
 */
public class LoginVo implements Serializable {
    /**
     * Check this before trusting the other fields; the success value comes from the server, not
     * from this class.
     */
    private int error_code;
    private String message;
    private String id;
    private String xsname;
    private String mobile;
    private String cid;
    private int gradeid;
    /**
     * A String here while BandlistVo ids are ints, so matching the two needs a conversion.
     */
    private String brandid;
    private String admin;
    private String jsjcqx;
    private List<VersBean> vers;

    public int getError_code() {
        return error_code;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public String getXsname() {
        return xsname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCid() {
        return cid;
    }

    public int getGradeid() {
        return gradeid;
    }

    public String getBrandid() {
        return brandid;
    }

    public String getAdmin() {
        return admin;
    }

    public String getJsjcqx() {
        return jsjcqx;
    }

    public List<VersBean> getVers() {
        return vers;
    }

    /**
     * 教材版本（字段见 LoginInfoVo）
     */
    public static class VersBean extends LoginInfoVo {
    }
}

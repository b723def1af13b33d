/*
 * Temporary COS credentials from getcoskey: a secret id, a secret key and a session token, plus
 * start and expiry times. Every field has a setter, so the object can be filled by a parser or
 * built by hand and then handed to an upload client. The three credential values only work
 * together.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;

/**
 * getcoskey 返回的 COS 临时密钥
 */
public class Filekey implements Serializable {
    private CredentialsBean credentials;
    /**
     * The key is valid between startTime and expiredTime. Both are longs in the unit the server
     * sends, so compare them with a clock in that same unit.
     */
    private long expiredTime;
    private long startTime;

    public CredentialsBean getCredentials() {
        return credentials;
    }

    public void setCredentials(CredentialsBean credentials) {
        this.credentials = credentials;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public static class CredentialsBean implements Serializable {
        private String tmpSecretId;
        private String tmpSecretKey;
        private String sessionToken;

        public String getTmpSecretId() {
            return tmpSecretId;
        }

        public void setTmpSecretId(String tmpSecretId) {
            this.tmpSecretId = tmpSecretId;
        }

        public String getTmpSecretKey() {
            return tmpSecretKey;
        }

        public void setTmpSecretKey(String tmpSecretKey) {
            this.tmpSecretKey = tmpSecretKey;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }
    }
}

/*
 * Stand-in for the Tencent IM SDK's TIMUserStatusListener (com.tencent.imsdk): told when the client is
 * signed out by the IM service (see TIMManager).
 */
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    /** The same identifier logged in on another client. */
    void onForceOffline();

    /** The user sig passed its expiry. */
    void onUserSigExpired();
}

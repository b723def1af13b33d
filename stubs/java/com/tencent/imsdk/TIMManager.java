/*
 * Stand-in for the Tencent IM SDK's TIMManager (com.tencent.imsdk), an IM service that is not rebuilt:
 * an in-process registry of who is logged in and of the message listeners. A user sig is the
 * Base64 text "<identifier>:<expiry in epoch ms>", as the API stand-in server's genusersig makes it.
 */
package com.tencent.imsdk;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    public static final int ERR_USER_SIG_INVALID = 70003;
    public static final int ERR_NOT_LOGGED_IN = 6014;

    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> mMessageListeners = new CopyOnWriteArrayList<>();
    private String mLoginUser;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void addMessageListener(TIMMessageListener listener) {
        mMessageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        mMessageListeners.remove(listener);
    }

    public synchronized void login(String identifier, String userSig, TIMCallBack callBack) {
        String[] sig = decode(userSig);
        if (sig == null || !sig[0].equals(identifier) || Long.parseLong(sig[1]) <= System.currentTimeMillis()) {
            callBack.onError(ERR_USER_SIG_INVALID, "user sig invalid or expired");
            return;
        }
        mLoginUser = identifier;
        callBack.onSuccess();
    }

    public synchronized void logout(TIMCallBack callBack) {
        if (mLoginUser == null) {
            callBack.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        mLoginUser = null;
        callBack.onSuccess();
    }

    /** identifier and expiry of a user sig, or null if it is not one. */
    private static String[] decode(String userSig) {
        try {
            String[] parts = new String(Base64.decode(userSig, Base64.NO_WRAP), StandardCharsets.UTF_8).split(":");
            Long.parseLong(parts[1]);
            return parts.length == 2 ? parts : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}

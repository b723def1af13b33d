package com.velnedex.live.tic;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * TICManager 的实现，基于 IM（TIMManager）
 */
public class TICManagerImpl extends TICManager {
    private final TIMManager mTimManager;
    private final List<TICIMStatusListener> mStatusListeners = new CopyOnWriteArrayList<>();

    public TICManagerImpl(TIMManager timManager) {
        mTimManager = timManager;
    }

    @Override
    public void login(String userId, String userSig, TICCallback callback) {
        mTimManager.login(userId, userSig, new IMCallback(callback));
    }

    @Override
    public void logout(TICCallback callback) {
        mTimManager.logout(new IMCallback(callback));
    }

    @Override
    public void addIMStatusListener(TICIMStatusListener listener) {
        mStatusListeners.add(listener);
    }

    @Override
    public void removeIMStatusListener(TICIMStatusListener listener) {
        mStatusListeners.remove(listener);
    }

    /**
     * 把 IM 的回调转给 TICCallback
     */
    private static class IMCallback implements TIMCallBack {
        private final TICCallback mCallback;

        IMCallback(TICCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onError(int code, String desc) {
            mCallback.onError("IM", code, desc);
        }

        @Override
        public void onSuccess() {
            mCallback.onSuccess(null);
        }
    }
}

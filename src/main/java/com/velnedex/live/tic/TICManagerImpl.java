package com.velnedex.live.tic;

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
    public void addIMStatusListener(TICIMStatusListener listener) {
        mStatusListeners.add(listener);
    }

    @Override
    public void removeIMStatusListener(TICIMStatusListener listener) {
        mStatusListeners.remove(listener);
    }
}

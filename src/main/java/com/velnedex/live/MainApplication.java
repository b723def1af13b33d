package com.velnedex.live;

import android.app.Application;

import com.tencent.imsdk.TIMManager;
import com.velnedex.live.tic.TICManager;
import com.velnedex.live.tic.TICManagerImpl;

public class MainApplication extends Application {
    private static MainApplication sInstance;
    private TICManager mTicManager;

    public static MainApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mTicManager = new TICManagerImpl(getTimManager());
    }

    public TICManager getTICManager() {
        return mTicManager;
    }

    public TIMManager getTimManager() {
        return TIMManager.getInstance();
    }
}

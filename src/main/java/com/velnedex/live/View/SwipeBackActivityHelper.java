/*
 * Owns the SwipeBackLayout for one activity. onActivityCreate must run before onPostCreate,
 * because onPostCreate attaches the layout that onActivityCreate builds.
 */
package com.velnedex.live.View;

import android.app.Activity;

/**
 * 为 Activity 装上侧滑返回
 */
public class SwipeBackActivityHelper {
    private final Activity mActivity;
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        mActivity = activity;
    }

    public void onActivityCreate() {
        mSwipeBackLayout = new SwipeBackLayout(mActivity);
    }

    public void onPostCreate() {
        mSwipeBackLayout.attachToActivity(mActivity);
    }

    /**
     * Returns null until onActivityCreate has run.
     */
    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}

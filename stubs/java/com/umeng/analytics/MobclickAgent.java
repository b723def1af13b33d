/*
 * Stand-in for Umeng analytics (com.umeng.analytics), an analytics service that is not rebuilt:
 * it records the page and session events the app reports to the log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String page) {
        Log.i(TAG, "pageStart " + page);
    }

    public static void onPageEnd(String page) {
        Log.i(TAG, "pageEnd " + page);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getSimpleName());
    }
}

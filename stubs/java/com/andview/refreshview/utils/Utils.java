/*
 * Stand-in for XRefreshView's Utils (com.andview.refreshview), which no registry serves.
 */
package com.andview.refreshview.utils;

import android.content.Context;

public class Utils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

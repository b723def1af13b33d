/*
 * Returns the current display width in pixels, taken from the context's resources.
 */
package com.velnedex.live.util;

import android.content.Context;

public class DisplayUtils {

    /**
     * 屏幕宽度（px）
     */
    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

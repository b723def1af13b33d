/*
 * Contract for activities that expose their swipe-back layout, can toggle it, and can close
 * themselves through it.
 */
package com.velnedex.live.View;

public interface SwipeBackActivityBase {
    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    void scrollToFinishActivity();
}

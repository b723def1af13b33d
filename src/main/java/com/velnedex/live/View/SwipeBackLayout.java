/*
 * Wraps an activity's content in a frame so that a rightward drag starting at the left edge slides
 * the content, and a drag past half the width finishes the activity. onInterceptTouchEvent looks
 * at the down point and the movement to decide whether a drag has started. onTouchEvent then moves
 * the content and settles it on release. Both methods share mDownX and mDragging.
 */
package com.velnedex.live.View;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑返回：从屏幕左边缘向右拖过一半宽度时关闭页面
 */
public class SwipeBackLayout extends FrameLayout {
    private static final int EDGE_SIZE_DP = 20;
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    private boolean mDragging;
    private float mDownX;
    private final int mTouchSlop;
    private final int mEdgeSize;

    public SwipeBackLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Edge strip width in pixels is 20 dp times density; for example, 20 × 3.0 = 60 px on a
        // density-3 screen.
        mEdgeSize = (int) (EDGE_SIZE_DP * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 把 DecorView 的内容移入本布局
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child is the window content. It is moved under this layout, and this
        // layout takes its place in the decor, so this must run after the content view exists.
        mContentView = decor.getChildAt(0);
        decor.removeView(mContentView);
        addView(mContentView);
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void scrollToFinishActivity() {
        if (mContentView != null) {
            // Slides the content fully off to the right before finishing. mActivity is set only by
            // attachToActivity.
            mContentView.setTranslationX(getWidth());
        }
        mActivity.finish();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only when the touch went down inside the edge strip and has since
                // moved right by more than the slop. For example, with a 60 px edge and 24 px
                // slop, down at x=40 and a move to x=70 gives 30 > 24, so the event is
                // intercepted.
                mDragging = mDownX <= mEdgeSize && ev.getX() - mDownX > mTouchSlop;
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without an active drag, the event gets FrameLayout's default handling.
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        // Leftward movement is clamped to 0, so the content never slides left of its resting
        // place.
        float dx = Math.max(0, ev.getX() - mDownX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mContentView.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // CANCEL is treated like a release. On a 1080 px wide layout, dx 600 > 540
                // finishes the activity, while dx 500 springs the content back to 0.
                if (dx > getWidth() / 2f) {
                    scrollToFinishActivity();
                } else {
                    mContentView.setTranslationX(0);
                }
                break;
            default:
                break;
        }
        return true;
    }
}

/*
 * An ImageView that steps through a drawable array every 300 ms using a posted Runnable, and on
 * stop returns to the drawable it had at construction. setDrawable must be given a non-empty array
 * before start is called.
 */
package com.velnedex.live.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 语音播放动画：start 后轮流显示 setDrawable 给的几张图，stop 后回到原来的图
 */
public class CycleLoading extends ImageView {

    private static final int FRAME_MS = 300;
    private Drawable[] drawables;
    private Drawable restDrawable;
    private int index;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // The index wraps around, so with 3 frames it runs 0, 1, 2, 0.
            index = (index + 1) % drawables.length;
            setImageDrawable(drawables[index]);
            postDelayed(this, FRAME_MS);
        }
    };

    public CycleLoading(Context context) {
        this(context, null);
    }

    public CycleLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super has already applied the layout attributes, so this captures the drawable set
        // there, which stop restores.
        restDrawable = getDrawable();
    }

    public void setDrawable(Drawable[] drawables) {
        this.drawables = drawables;
    }

    public void start() {
        // Cancelling any pending frame first keeps a second start from running two loops at double
        // speed.
        removeCallbacks(next);
        index = 0;
        setImageDrawable(drawables[0]);
        postDelayed(next, FRAME_MS);
    }

    public void stop() {
        // Cancelling before the reset keeps a queued frame from overwriting the rest image.
        removeCallbacks(next);
        setImageDrawable(restDrawable);
    }
}

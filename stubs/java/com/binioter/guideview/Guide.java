/*
 * Stand-in for GuideView's Guide (com.binioter.guideview): a dimmed overlay over the activity with
 * the components' tips placed at the target view; with auto-dismiss a tap closes it.
 */
package com.binioter.guideview;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {
    private final GuideBuilder builder;
    private FrameLayout overlay;
    private boolean checkLocInWindow;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void setShouldCheckLocInWindow(boolean check) {
        this.checkLocInWindow = check;
    }

    public void show(Activity activity) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.argb(builder.alpha, 0, 0, 0));
        int[] target = new int[2];
        if (builder.targetView != null) {
            if (checkLocInWindow) {
                builder.targetView.getLocationInWindow(target);
            } else {
                builder.targetView.getLocationOnScreen(target);
            }
        }
        int height = builder.targetView == null ? 0 : builder.targetView.getHeight();
        for (Component component : builder.components) {
            View tip = component.getView(LayoutInflater.from(activity));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = target[0] + component.getXOffset();
            params.topMargin = component.getAnchor() == Component.ANCHOR_TOP
                    ? Math.max(0, target[1] - component.getYOffset() - height) : target[1] + height + component.getYOffset();
            overlay.addView(tip, params);
        }
        overlay.setClickable(true);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.autoDismiss) {
                    dismiss();
                }
            }
        });
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void dismiss() {
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            overlay = null;
            if (builder.listener != null) {
                builder.listener.onDismiss();
            }
        }
    }
}

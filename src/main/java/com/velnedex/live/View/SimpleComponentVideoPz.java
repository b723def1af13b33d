/*
 * Supplies one guide-layer component: a view inflated from layer_video_pz, anchored below the
 * highlighted target, centred on it, with no X offset and a Y offset of 10.
 */
package com.velnedex.live.View;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;
import com.velnedex.live.R;

/**
 * 引导层：提示在这里拍照上传答案
 */
public class SimpleComponentVideoPz implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // A null parent means the layout's root layout params are not applied here.
        return inflater.inflate(R.layout.layer_video_pz, null);
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}

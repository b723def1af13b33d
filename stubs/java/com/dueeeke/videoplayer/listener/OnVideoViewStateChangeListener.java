/*
 * Stand-in for DKPlayer's OnVideoViewStateChangeListener (com.dueeeke.videoplayer), a video renderer
 * that is not rebuilt: told of the player's screen state (10 normal, 11 full screen) and play state.
 */
package com.dueeeke.videoplayer.listener;

public interface OnVideoViewStateChangeListener {
    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}

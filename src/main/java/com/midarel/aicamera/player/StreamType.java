/*
 * Two-value enum that chooses between the live stream and recorded playback.
 */
package com.midarel.aicamera.player;

/**
 * 播放的流：直播或回放
 */
public enum StreamType {
    LIVE, PLAYBACK
}

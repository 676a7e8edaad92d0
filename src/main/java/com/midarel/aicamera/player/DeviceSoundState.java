/*
 * Two-value enum for the player's sound, with no data attached.
 */
package com.midarel.aicamera.player;

/**
 * 声音状态：静音或出声
 */
public enum DeviceSoundState {
    MUTE, VOCAL
}

/*
 * Two-value enum for the device's own state, with no data attached.
 */
package com.midarel.aicamera.player;

/**
 * 设备状态：离线或关机
 */
public enum DeviceState {
    OFFLINE, OFF
}

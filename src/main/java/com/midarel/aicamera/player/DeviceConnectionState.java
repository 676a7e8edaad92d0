/*
 * Plain enum of seven connection states, with no fields or methods.
 */
package com.midarel.aicamera.player;

/**
 * 设备连接状态（Camera 回调码 1-8 的含义）
 */
public enum DeviceConnectionState {
    CONNECTING, CONNECTED, DISCONNECTED, UNKNOWN_DEVICE, WRONG_PASSWORD, RECONNECTION, CONNECTION_FAILED
}

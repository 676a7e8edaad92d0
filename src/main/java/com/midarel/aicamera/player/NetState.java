/*
 * Single-value enum for the phone's network, naming only the no-network case.
 */
package com.midarel.aicamera.player;

/**
 * 手机网络状态
 */
public enum NetState {
    NO_NETWORK
}

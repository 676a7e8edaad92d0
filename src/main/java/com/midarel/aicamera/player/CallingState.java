/*
 * Plain enum of six talk-back states, with no data attached to any of them.
 */
package com.midarel.aicamera.player;

/**
 * 对讲状态
 */
public enum CallingState {
    IDLE, PREPARING, PREPARED, CALLING, ERROR, BUSY
}

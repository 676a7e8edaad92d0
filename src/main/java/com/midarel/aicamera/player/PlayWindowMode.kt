/*
 * Lists the three window modes the player can use.
 */
package com.midarel.aicamera.player

/**
 * 播放器窗口模式
 */
enum class PlayWindowMode {
    NORMAL,
    FULLSCREEN,
    TINY
}

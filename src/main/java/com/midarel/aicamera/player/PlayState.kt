package com.midarel.aicamera.player

/**
 * Player states, from error and idle through preparing, playing, pausing and completing.
 */
enum class PlayState {
    //错误状态
    STATE_ERROR,

    //空闲状态
    STATE_IDLE,

    //准备状态
    STATE_PREPARING,

    //准备完成状态
    STATE_PREPARED,

    //播放中
    STATE_PLAYING,

    //暂停中
    STATE_PAUSED,

    //播放完成
    STATE_COMPLETED,

    //有效资源
    STATE_VALID_RES,
}

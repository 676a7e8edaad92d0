package com.midarel.aicamera.player

//分辨率
enum class Resolution {
    /**
     * Two quality levels; their int codes are DEVICE_RESOLUTION_HD and DEVICE_RESOLUTION_SD.
     */
    HD,//高清
    SD,//标清
}

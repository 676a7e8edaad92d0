@file:JvmName("ResolutionKt")

package com.midarel.aicamera.player

//高清
const val DEVICE_RESOLUTION_HD = 0

//标清
const val DEVICE_RESOLUTION_SD = 1

package com.midarel.aicamera.Log

import android.util.Log

/**
 * The camera player's log: every message goes to the system log at error level under its tag.
 */
object LogUtil {
    fun e(tag: String, msg: String?) {
        Log.e(tag, msg ?: "null")
    }
}

/*
 * Builds a dialog title and body that explain why a set of Android permissions is needed.
 * Permissions are grouped into four fixed categories: camera, location, storage and audio. The
 * texts for each category come from the lookup map below.
 */
package com.taldarex.base.permission

import kotlin.jvm.JvmStatic

object PermissionDescriptionConfig {
    private val descriptions = LinkedHashMap<String, String>().apply {
        put("相机", "实现您扫码、拍摄、录视频等功能")
        put("定位", "签到、工单、巡检等功能需要您的位置信息")
        put("读写文件", "工单、巡检、设备保养等功能需要文件的读写权限")
        put("录音", "为了方便您填写备注、描述等信息，需要您允许录音权限")
    }

    /**
     * Both fields default to empty, and callers get that value when no category matched.
     */
    data class PermissionDescription(var title: String = "", var conent: String = "")

    @JvmStatic
    fun getDescription(permissions: Array<String>): PermissionDescription {
        val title = StringBuilder()
        val desc = StringBuilder()
        if (permissions.contains(android.Manifest.permission.CAMERA)) {
            title.append("相机/")
            desc.append(descriptions["相机"]).append("\n")
        }
        /**
         * Coarse and fine location share one category, so passing both adds the location text only
         * once. The two storage permissions work the same way.
         */
        if (permissions.contains(android.Manifest.permission.ACCESS_COARSE_LOCATION) || permissions.contains(
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            title.append("定位/")
            desc.append(descriptions["定位"]).append("\n")
        }

        if (permissions.contains(android.Manifest.permission.READ_EXTERNAL_STORAGE) || permissions.contains(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            title.append("读写文件/")
            desc.append(descriptions["读写文件"]).append("\n")
        }

        if (permissions.contains(android.Manifest.permission.RECORD_AUDIO)) {
            title.append("录音/")
            desc.append(descriptions["录音"]).append("\n")
        }

        /**
         * Each matched category left a trailing "/" or "\n", so the last character is cut and a
         * title suffix is added. For [RECORD_AUDIO, CAMERA] the title is "相机/录音" plus the suffix,
         * following check order rather than input order.
         */
        return if (title.isNotBlank() && desc.isNotBlank()) {
            PermissionDescription(
                title.substring(0, title.length - 1) + "权限使用说明",
                desc.substring(0, desc.length - 1)
            )
        } else {
            PermissionDescription()
        }
    }
}

/*
 * Serializable project entry with an expandable-row flag and nullable equipment list.
 */
package com.taldarex.wuye.V2.monitoring

import java.io.Serializable

data class VideoConfigBean(var isExtend: Boolean = false, val pk_project: String, val project_name: String, val equiinfo: MutableList<EquipInfo>?) : Serializable

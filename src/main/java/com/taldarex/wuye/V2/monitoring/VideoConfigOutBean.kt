/*
 * Serializable wrapper holding a nullable list of project video configurations.
 */
package com.taldarex.wuye.V2.monitoring

import java.io.Serializable

data class VideoConfigOutBean(val data: MutableList<VideoConfigBean>?) : Serializable

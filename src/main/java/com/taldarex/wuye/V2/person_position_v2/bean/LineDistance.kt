/*
 * Pairs a distance value with the LatLng point it ends at.
 */
package com.taldarex.wuye.V2.person_position_v2.bean

import com.baidu.mapapi.model.LatLng

data class LineDistance(var distance:Double, var end: LatLng)

/*
 * Wraps a track query result with nullable start and end points, the point list, counts and
 * distances; status defaults to 200.
 */
package com.taldarex.wuye.V2.person_position_v2.bean

data class LocationPointResult(
    val distance: Double=0.0,
    val end_point: LocationPoint?=null,
    val message: String="",
    val points: List<LocationPoint> = listOf(),
    val size: Int=0,
    val start_point: LocationPoint?=null,
    val status: Int=200,
    val toll_distance: Int=0,
    val total: Int=0
)

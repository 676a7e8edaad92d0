/*
 * One track point with coordinates, time, radius, speed and direction; missing fields default to
 * zero or empty, with status "1" and step_count "0".
 */
package com.taldarex.wuye.V2.person_position_v2.bean

data class LocationPoint(
    val _supplement: Int=0,
    val create_time: String="",
    val direction: Int=0,
    val latitude: Double=0.0,
    val loc_time: Long=0,
    val locate_mode: String="",
    val longitude: Double=0.0,
    val radius: Double=0.0,
    val speed: Double=0.0,
    val status: String="1",
    val step_count: String="0"
)

/*
 * Holds a title and an optional list of integers, null by default.
 */
package com.taldarex.wuye.Activity.bean

data class DemonstrateBean(
    var title : String = "",
    var list : List<Int> ? = null
)

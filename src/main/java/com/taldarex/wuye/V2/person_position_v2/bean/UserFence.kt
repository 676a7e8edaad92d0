/*
 * Fence entry; id, railId and coordinates are all nullable strings.
 */
package com.taldarex.wuye.V2.person_position_v2.bean

data class UserFence(var id:String?,
                     var latitude:String?,
                     var longitude:String?,
                     var railId:String? ){

}

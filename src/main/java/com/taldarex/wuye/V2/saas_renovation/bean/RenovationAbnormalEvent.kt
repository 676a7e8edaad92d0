package com.taldarex.wuye.V2.saas_renovation.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.litepal.crud.LitePalSupport

/**
 *  Des:装修过程中异常事件
 */
data class RenovationAbnormalEvent(@SerializedName("localId") var id: Long = 0L,
                                   @SerializedName("id") var beanId: String? = "",
                                   var userId: String = "",
                                   var ifStart: Boolean = true,
                                   var memo: String? = "",
                                   var name: String? = "",
                                   var tenantId: String? = "",
                                   var choice: Boolean = false
) : LitePalSupport(), Serializable

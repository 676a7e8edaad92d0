/*
 * Single callback carrying the string result of deleting a rectify record.
 */
package com.taldarex.wuye.V2.saas_renovation.view

import com.taldarex.wuye.Base.BaseView

interface RenovationRectifyDeleteView : BaseView {
    fun deleteResult(data: String)
}

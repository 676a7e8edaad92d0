/*
 * Called with no data when an upload succeeds.
 */
package com.taldarex.wuye.V2.saas_renovation.view

import com.taldarex.wuye.Base.BaseView

interface RenovationUploadView : BaseView {
    fun uploadSuccess()
}

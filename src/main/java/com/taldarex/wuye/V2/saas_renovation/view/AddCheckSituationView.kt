/*
 * Single callback that delivers a string after a check situation is added.
 */
package com.taldarex.wuye.V2.saas_renovation.view

import com.taldarex.wuye.Base.BaseView

interface AddCheckSituationView : BaseView {
    fun addCheckSituation(data: String)
}

/*
 * Reports a count for a status label; it does not extend BaseView.
 */
package com.taldarex.wuye.V2.saas_renovation.view

interface RenovationNumberView {
    fun getRenovationListNumber(number: Int, status: String)
}

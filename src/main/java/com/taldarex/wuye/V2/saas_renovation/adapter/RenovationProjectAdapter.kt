/*
 * Shows one name per project row and prefers the second-level name.
 */
package com.taldarex.wuye.V2.saas_renovation.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationProjectBean
import com.xinyuan.wuye.R

class RenovationProjectAdapter(layout: Int) :
    BaseQuickAdapter<RenovationProjectBean, BaseViewHolder>(layout) {

    override fun convert(helper: BaseViewHolder, item: RenovationProjectBean) {

        // A null, empty or whitespace-only secondProjectName falls back to firstProjectName.
        helper.setText(
            R.id.project_name_tv,
            item.secondProjectName.let { if (it.isNullOrBlank()) item.firstProjectName else it })
    }
}

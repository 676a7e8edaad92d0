/*
 * Binds each ScanEquiList row by writing its project name, type name, equipment name and code into
 * four text views, with no click handling or state.
 */
package com.taldarex.wuye.V3.scan.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.V3.scan.bean.ScanEquiList
import com.xinyuan.wuye.R

class ScanEquiListAdapter(layout:Int):BaseQuickAdapter<ScanEquiList, BaseViewHolder>(layout) {
    override fun convert(viewHolder: BaseViewHolder, item: ScanEquiList) {
        viewHolder.setText(R.id.project_name_tv,item.projectName)
        viewHolder.setText(R.id.type_name_tv,item.typeName)
        viewHolder.setText(R.id.equi_name_tv,item.name)
        viewHolder.setText(R.id.equi_code_tv,item.code)
    }
}

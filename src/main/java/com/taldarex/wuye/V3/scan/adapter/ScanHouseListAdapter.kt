/*
 * Binds each ScanHouseList row by writing its project name, building name and house name into
 * three text views, with no click handling or extra state.
 */
package com.taldarex.wuye.V3.scan.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.V3.scan.bean.ScanHouseList
import com.xinyuan.wuye.R

class ScanHouseListAdapter(layout:Int):BaseQuickAdapter<ScanHouseList, BaseViewHolder>(layout) {
    override fun convert(viewHolder: BaseViewHolder, item: ScanHouseList) {
        viewHolder.setText(R.id.project_name_tv,item.projectName)
        viewHolder.setText(R.id.build_name_tv,item.buildName)
        viewHolder.setText(R.id.house_name_tv,item.name)
    }
}

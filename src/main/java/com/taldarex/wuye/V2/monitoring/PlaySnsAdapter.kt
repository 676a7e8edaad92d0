/*
 * Lists a project's devices by name and colours the chosen one differently. Tapping a row posts
 * that EquipInfo on the default EventBus.
 */
package com.taldarex.wuye.V2.monitoring

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.R

import org.greenrobot.eventbus.EventBus

class PlaySnsAdapter(layoutId: Int, list: MutableList<EquipInfo>): BaseQuickAdapter<EquipInfo, BaseViewHolder>(layoutId, list) {
    var mProjectName :String =""

    fun setProjectName(project_name : String){
        this.mProjectName = project_name
    }
    override fun convert(helper: BaseViewHolder, item: EquipInfo) {
        helper.itemView.findViewById<TextView>(R.id.item_tv_sns).text = item.name
        //所在项目名称
        item.projectName = mProjectName
        //选中的颜色
        val color = if(item.isChoice) R.color.text_16cb9e else R.color.white
        helper.itemView.findViewById<TextView>(R.id.item_tv_sns).setTextColor(mContext.resources.getColor(color))
        helper.itemView.setOnClickListener {
            EventBus.getDefault().post(item)
        }
    }
}

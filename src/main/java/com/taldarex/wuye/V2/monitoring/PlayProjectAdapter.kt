/*
 * Renders a list of projects, each row showing its name and, when the project has equipment, a
 * nested device list built by PlaySnsAdapter. Rows behave as an accordion: the isExtend flag
 * stored on each VideoConfigBean decides whether the nested list is shown. Tapping a row's header
 * toggles that row, closes all the others, and then redraws the whole list.
 */
package com.taldarex.wuye.V2.monitoring

import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.R
import com.taldarex.wuye.widget.CommonToast

class PlayProjectAdapter(layoutId:Int,beans:MutableList<VideoConfigBean>):BaseQuickAdapter<VideoConfigBean, BaseViewHolder>(layoutId,beans) {
    override fun convert(helper: BaseViewHolder, item: VideoConfigBean) {
        //项目名称
        helper.itemView.findViewById<TextView>(R.id.item_project_name).text = item.project_name
        val equiinfo = item.equiinfo//sn列表
        val extend = item.isExtend

        // The click listener below captures this flag, so a tap knows whether the row has devices
        // to show.
        val hasSn : Boolean
        if(equiinfo != null && 0 != equiinfo.size){
            hasSn = true
            helper.itemView.findViewById<RecyclerView>(R.id.recycler_sn).visibility = View.VISIBLE
            //处理sn列表
            helper.itemView.findViewById<RecyclerView>(R.id.recycler_sn).layoutManager =LinearLayoutManager(mContext)
            // A new nested adapter is built on every bind and given the project name, so each
            // device item can record which project it belongs to.
            val adapter = PlaySnsAdapter(R.layout.item_play_sns,equiinfo)
            adapter.setProjectName(item.project_name)
            helper.itemView.findViewById<RecyclerView>(R.id.recycler_sn).adapter = adapter
            helper.itemView.findViewById<RecyclerView>(R.id.recycler_sn).itemAnimator =DefaultItemAnimator()
            // An expanded row shows the open icon and its nested list, while a collapsed row hides
            // the list and shows the arrow.
            if (extend) {
                helper.itemView.findViewById<ImageView>(R.id.item_iv_icon).setImageResource(R.mipmap.list_icon_open)
                helper.itemView.findViewById<RecyclerView>(R.id.recycler_sn).visibility = View.VISIBLE
            } else {
                helper.itemView.findViewById<RecyclerView>(R.id.recycler_sn).visibility = View.GONE
                helper.itemView.findViewById<ImageView>(R.id.item_iv_icon).setImageResource(R.drawable.ic_right_arrow)
            }
        }else{
            hasSn =false
            helper.itemView.findViewById<RecyclerView>(R.id.recycler_sn).visibility = View.GONE
            helper.itemView.findViewById<ImageView>(R.id.item_iv_icon).setImageResource(R.drawable.ic_right_arrow)
        }
        //展开按钮
        helper.itemView.findViewById<LinearLayout>(R.id.ll_item_show_sn).setOnClickListener {
            if(hasSn){
                // Every other project is collapsed first, so after the toggle at most one row
                // stays open, and tapping an open row closes it.
                data.forEach {
                    if(it!==item)
                        it.isExtend = false
                }
                item.isExtend = !item.isExtend
                // A full refresh is needed so the rows that were just collapsed also redraw their
                // icons.
                notifyDataSetChanged()
            }else{
                // A project with no devices only shows a toast and nothing expands.
                CommonToast.getInstance("当前项目无设备").show()
            }
        }

    }
}

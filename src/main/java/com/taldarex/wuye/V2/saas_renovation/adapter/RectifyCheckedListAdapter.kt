/*
 * Binds one inspection round per row: a numbered title, its time, its situation text and a pass or
 * rectify label. Each row also gets a nested horizontal strip of its attached photos, built fresh
 * on every bind.
 */
package com.taldarex.wuye.V2.saas_renovation.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.V2.saas_renovation.bean.RectifyCheckSituationBean
import com.xinyuan.wuye.R

class RectifyCheckedListAdapter(layout: Int) :
    BaseQuickAdapter<RectifyCheckSituationBean, BaseViewHolder>(layout) {

    override fun convert(helper: BaseViewHolder, item: RectifyCheckSituationBean) {
        // Only an inspectResult of 1 reads "通过"; any other value, such as 0 or 2, reads "整改". An
        // index of 3 gives the title "第3次检查".
        helper.setText(R.id.title_tv, "第${item.index}次检查")
            .setText(R.id.time_tv, item.inspectTime)
            .setText(com.taldarex.wuye.R.id.situation_tv, item.inspectSituation)
            .setText(com.taldarex.wuye.R.id.result_tv, if (item.inspectResult == 1) "通过" else "整改")

        // A null fileDocs becomes an empty list, so the photo strip still gets an adapter and
        // simply shows nothing.
        val adapter = AddDeleteItemBuilder(mContext)
            .setItemlayoutResId(com.taldarex.wuye.R.layout.item_photograph_layout)
            .setData(item.fileDocs ?: arrayListOf<Any>())
            .create(PhotographAdapter::class.java)

        val recyclerView = helper.getView<RecyclerView>(com.taldarex.wuye.R.id.picList)
        recyclerView.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }
}

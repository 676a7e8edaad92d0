/*
 * Shows a list of renovation inspection records handed in through the "datas" extra and lets the
 * user open one record's inspection point for editing. A click stores the row index in
 * currPosition and starts RenovationInspectionPointActivity for request 1079, but only when the
 * presenter allows updating that record. When that screen returns RESULT_OK, the returned bean
 * replaces the row at currPosition.
 */
package com.taldarex.wuye.V2.saas_renovation.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.saas_renovation.adapter.RenovationInspectionScanAdapter
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionBean
import com.taldarex.wuye.V2.saas_renovation.bean.getStatus
import com.taldarex.wuye.V2.saas_renovation.model.RenovationInspectionModel
import com.taldarex.wuye.V2.saas_renovation.presenter.RenovationInspectionPresenter
import kotlinx.android.synthetic.main.activity_renovation_inspection_scan.*
import java.util.ArrayList

/**
 * 装修巡检查看全部
 */
class RenovationInspectionScanActivity : BaseActivity<RenovationInspectionPresenter>() {
    /**
     * Holds the row index between a click and its result, since onActivityResult uses this value
     * rather than the "position" extra.
     */
    private var currPosition:Int =0
    private val adapter = RenovationInspectionScanAdapter(R.layout.item_renovation_inspection_scan_layout)
    override fun getLayoutId(): Int {
        return R.layout.activity_renovation_inspection_scan
    }

    override fun initView() {
        mRecyclerView.run {
            layoutManager = LinearLayoutManager(this@RenovationInspectionScanActivity)
            adapter = this@RenovationInspectionScanActivity.adapter
        }
        // A row whose record the presenter rejects does nothing on click, and currPosition still
        // moves to it.
        adapter.setOnItemClickListener { _, _, position ->
            currPosition = position
            val bean = adapter.data[position]
            if (mPresenter.isPointUpdateEnable(bean)){
                startActivityForResult(Intent(this, RenovationInspectionPointActivity::class.java).apply {
                    putExtra("scan", true)
                    // Expects the record to carry a non-null, non-empty point list; only the first
                    // point is passed on.
                    putExtra("pointBean", bean.decorateBillInspectionPoints!![0])
                    putExtra("position", position)
                    putExtra("status", bean.getStatus())
                },1079)
            }
        }
    }

    override fun initPresenter() {
        mPresenter = RenovationInspectionPresenter().apply { initPresenter(RenovationInspectionModel(), this@RenovationInspectionScanActivity) }
    }

    override fun initData() {
        // The extra must hold an ArrayList of RenovationInspectionBean, or the cast throws when
        // the screen starts.
        adapter.setNewData(intent.getSerializableExtra("datas") as ArrayList<RenovationInspectionBean>)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK)
            return
        when (requestCode) {
            1079 -> {
                if (data != null) {
                    val bean = data.getSerializableExtra("renovationInspectionBean") as RenovationInspectionBean
                    // Replacing the row in place keeps the other rows and their scroll position.
                    adapter.data[currPosition] = bean
                    adapter.notifyItemChanged(currPosition)
                }
            }
        }
    }

}

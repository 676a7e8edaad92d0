/*
 * Shows a summary of a renovation inspection passed in through the intent and lets the user end it
 * as missed, with a note that must be filled in. initData loads the detail and fills in the
 * summary, and the save button sends the note and the detail to the presenter. The presenter
 * reports back through missedInspectionResult, which broadcasts the change and closes the screen
 * with RESULT_OK.
 */
package com.taldarex.wuye.V2.saas_renovation.activity

import android.app.Activity
import android.widget.EditText
import android.widget.TextView

import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.StringUtil
import com.taldarex.wuye.V2.saas_renovation.bean.InspectionOperationInfo
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionDetailBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationPointStatus
import com.taldarex.wuye.V2.saas_renovation.model.RenovationInspectionModel
import com.taldarex.wuye.V2.saas_renovation.presenter.RenovationInspectionPresenter
import com.taldarex.wuye.V2.saas_renovation.view.RenovationMissedInspectionView
import com.taldarex.wuye.widget.CommonToast

import org.greenrobot.eventbus.EventBus

/**
 * @desc : 装修巡检漏检结束
 **/

class MissedInspectionActivity : BaseActivity<RenovationInspectionPresenter>(),
    RenovationMissedInspectionView {
    /**
     * Set in initData from the intent extra; the save handler reads it, so it must be assigned
     * before any save click is handled.
     */
    private lateinit var detailBean: RenovationInspectionDetailBean
    override fun initView() {
        findViewById<TextView>(R.id.cancel_btn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.save_btn).setOnClickListener {
            val inputTv = findViewById<EditText>(R.id.input_tv)
            val desc = inputTv.text.toString().trim()
            // The note is trimmed first, so input of only spaces counts as empty and no request is
            // sent.
            if (desc.isEmpty()) {
                CommonToast.getInstance("请输入巡检说明").show()
                return@setOnClickListener
            }
            // Called before the presenter request goes out, and only once the note has passed the
            // empty check.
            resetToFirstLoad()
            mPresenter.endOfMissedInspection(desc, detailBean)
        }
    }

    override fun initPresenter() {
        mPresenter = RenovationInspectionPresenter().apply {
            initPresenter(RenovationInspectionModel(), this@MissedInspectionActivity)
        }
    }

    override fun initData() {
        detailBean =
            intent.getSerializableExtra("detailBean") as RenovationInspectionDetailBean
        putDetailData(detailBean)
    }

    private fun putDetailData(data: RenovationInspectionDetailBean) {
        findViewById<TextView>(R.id.project_name_tv).text = data.projectName
        findViewById<TextView>(R.id.region_name_tv).text = data.regionName
        val time = StringUtil.compare(data.planStartDate, data.planEndDate)
        findViewById<TextView>(R.id.time_tv).text = time
        findViewById<TextView>(R.id.all_point_number_tv).text = data.allPoint.toString()
        // Counts only points whose inspectionResult equals the UN_COMPLETE name; for five points
        // with two such, the label shows 2, and a null point list shows 0.
        val unCompleteCount =
            detailBean.decorateBillInspectionPoints?.count { it.inspectionResult == RenovationPointStatus.UN_COMPLETE.name } ?: 0
        findViewById<TextView>(R.id.not_inspection_point_number_tv).text =
            unCompleteCount.toString()
    }

    /**
     * Called by the presenter after the missed end is done; the event tells subscribers, and
     * RESULT_OK is returned to the screen that started this one.
     */
    override fun missedInspectionResult(result: String) {
        EventBus.getDefault().post(InspectionOperationInfo("漏检结束"))
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_missed_inspection
    }
}

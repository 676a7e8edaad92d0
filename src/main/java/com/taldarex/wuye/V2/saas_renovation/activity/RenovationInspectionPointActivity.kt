/*
 * Shows one renovation inspection point passed in by Intent, lets the inspector mark each standard
 * as pass or fail, and saves the point through the presenter. initData reads the extras. From the
 * status string and the scan and transfer flags it decides which of the title action, report
 * button, save bar, situation panel and explanation box appear, then fills both lists through
 * putData. Tapping a standard stores it in currentStandardBean and opens the shared audit dialog,
 * whose callback writes back into that same bean. A successful save posts an
 * InspectionOperationInfo event, returns the presenter's bean as the result and closes.
 */
package com.taldarex.wuye.V2.saas_renovation.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView
import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.saas_renovation.adapter.RenovationInspectionPointStandardAdapter
import com.taldarex.wuye.V2.saas_renovation.adapter.RenovationProjectAdapter
import com.taldarex.wuye.V2.saas_renovation.bean.InspectionOperationInfo
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionPointBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionStandardBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationPointStatus
import com.taldarex.wuye.V2.saas_renovation.bean.getPointStatus
import com.taldarex.wuye.V2.saas_renovation.model.RenovationInspectionModel
import com.taldarex.wuye.V2.saas_renovation.presenter.RenovationInspectionPresenter
import com.taldarex.wuye.V2.saas_renovation.view.RenovationInspectionPointView
import com.taldarex.wuye.widget.AuditAlertDialog
import com.taldarex.wuye.widget.CommonToast
import kotlinx.android.synthetic.main.activity_renovation_inspection_point.*
import org.greenrobot.eventbus.EventBus

class RenovationInspectionPointActivity : BaseActivity<RenovationInspectionPresenter>(), RenovationInspectionPointView {
    /**
     * scan and transfer come from the launching Intent; scan decides whether the point can be
     * edited, saved and reported.
     */
    private var scan: Boolean = false
    private var transfer: Boolean = false
    /**
     * Read from the Intent but only stored here.
     */
    private var position: Int = 0
    private var status: String = ""
    private lateinit var pointBean: RenovationInspectionPointBean
    private val projectAdapter = RenovationProjectAdapter(R.layout.item_renovation_project_layout)
    private val standardAdapter = RenovationInspectionPointStandardAdapter(R.layout.item_renovation_inspection_point_standard)
    /**
     * Lazy, so one dialog is built on first use in addListener and reused for every standard.
     */
    private val aduitAlertDialog: AuditAlertDialog by lazy { AuditAlertDialog(this) }
    /**
     * Set by editStandard and read by the dialog callback; while it is null the callback does
     * nothing.
     */
    private var currentStandardBean: RenovationInspectionStandardBean? = null
    override fun getLayoutId(): Int = R.layout.activity_renovation_inspection_point
    override fun initPresenter() {
        mPresenter = RenovationInspectionPresenter()
        mPresenter.initPresenter(RenovationInspectionModel(), this)
    }

    override fun initView() {
        recycler_standards.adapter = standardAdapter
        recycler_standards.layoutManager = LinearLayoutManager(this)
        renovation_project_list.adapter = projectAdapter
        renovation_project_list.layoutManager = GridLayoutManager(this, 2)
        addListener()
    }

    override fun initData() {
        status = intent.getStringExtra("status")
        position = intent.getIntExtra("position", 0)
        scan = intent.getBooleanExtra("scan", false)
        transfer = intent.getBooleanExtra("transfer", false)
        // The adapter gets scan and status before putData hands it any rows.
        standardAdapter.scan = scan
        standardAdapter.status = status
        // pointBean must be assigned before the when below, because the show/hide helpers read it.
        pointBean = intent.getSerializableExtra("pointBean") as RenovationInspectionPointBean
        // Example: "进行中" with transfer false and scan true gives the "已有整改" title, a visible
        // report button and save bar, and an editable explanation. The same status without scan
        // shows "异常事件" and hides saving. An unmatched status changes no visibility.
        when (status) {
            "未开始", "待接单", "转单待接单" -> {
                titleLayout.setRightTitle("")
                save_layout.visibility = View.INVISIBLE
                report_btn.visibility = View.GONE
                inspection_situation_layout.visibility = View.GONE
                explain_group.visibility = View.GONE
            }
            "进行中" -> {
                // transfer wins over scan: the title is cleared and save and report are hidden
                // whatever scan is.
                if (transfer) {
                    titleLayout.setRightTitle("")
                    report_btn.visibility = View.GONE
                    save_layout.visibility = View.INVISIBLE
                } else {
                    if (scan) {
                        titleLayout.setRightTitle("已有整改")
                        report_btn.visibility = View.VISIBLE
                        save_layout.visibility = View.VISIBLE
                    } else {
                        titleLayout.setRightTitle("异常事件")
                        report_btn.visibility = View.GONE
                        save_layout.visibility = View.INVISIBLE
                    }

                }
                showHideInspectionSituationData()
                showHideInspectionExplain(scan, false)
            }
            "已完成" -> {
                titleLayout.setRightTitle("")
                save_layout.visibility = View.INVISIBLE
                report_btn.visibility = View.GONE
                showHideInspectionSituationData()
                showHideInspectionExplain(scan, true)
            }
            else -> {
            }
        }
        putData(pointBean)
    }

    private fun showHideInspectionSituationData() {
        // Any point status other than the four listed leaves the situation panel's visibility as
        // it was.
        when (pointBean.getPointStatus()) {
            "异常" -> {
                inspection_situation_tv.text = "点位异常"
                abnormal_reason_tv.text = pointBean.abnormalReason
                inspection_situation_layout.visibility = View.VISIBLE
            }
            "漏检" -> {
                inspection_situation_tv.text = "点位漏检"
                abnormal_reason_tv.text = pointBean.abnormalReason
                inspection_situation_layout.visibility = View.VISIBLE
            }
            "已完成", "未完成" -> {
                inspection_situation_layout.visibility = View.GONE
            }
        }
    }

    /**
     * With scan the box always shows and stays editable unless isFinish. Without scan it is
     * read-only and shown only when an explanation exists. A blank explanation counts as absent,
     * so the field is not overwritten.
     */
    private fun showHideInspectionExplain(scan: Boolean, isFinish: Boolean) {
        val hasExplain = !pointBean.inspectorExplain.isNullOrBlank()
        if (scan) {
            explain_tv.isEnabled = !isFinish
            explain_group.visibility = View.VISIBLE
            if (hasExplain) {
                explain_tv.setText(pointBean.inspectorExplain)
            }
        } else {
            explain_tv.isEnabled = false
            if (hasExplain) {
                explain_group.visibility = View.VISIBLE
                explain_tv.setText(pointBean.inspectorExplain)
            } else {
                explain_group.visibility = View.GONE
            }
        }
    }

    fun addListener() {
        project_close_btn.setOnClickListener {
            // hideOrShow toggles the section and flips the button label to match.
            hideOrShow(renovation_project_list, project_close_btn)
        }
        renovation_info_close_btn.setOnClickListener {
            hideOrShow(renovation_info_layout, renovation_info_close_btn)
        }

        aduitAlertDialog.setAuditListener { isChecked, reason ->
            if (currentStandardBean == null) return@setAuditListener
            // A pass clears any earlier fail reason; a fail stores the reason the dialog returned.
            currentStandardBean!!.apply {
                result = isChecked
                if (isChecked) nopassReason = ""
                else nopassReason = reason
            }

            // The row's bean was changed in place, so the adapter needs an explicit refresh to
            // redraw it.
            standardAdapter.notifyDataSetChanged()
        }
        // Any child click inside a row opens the dialog for that row's standard.
        standardAdapter.setOnItemChildClickListener { adapter, view, position ->
            editStandard(position)
        }
        report_btn.setOnClickListener {
            reportRectify()
        }
        save_btn.setOnClickListener {
            savePointInspectionInfo()
        }
    }


    private fun editStandard(position: Int) {
        currentStandardBean = standardAdapter.data[position]
        with(currentStandardBean!!) {
            // The dialog is seeded with the standard's current result and reason, so reopening it
            // shows the earlier choice.
            aduitAlertDialog.show(concentName, result, nopassReason)
        }
    }

    override fun rightOnClick() {
        // In the states where initData clears the right title, a tap here does nothing.
        val str = titleLayout.getRightTitle()
        if (str.isNullOrBlank()) return
        // uploadFinish blocks both the abnormal-event and the rectify-list action.
        if (pointBean.uploadFinish) {
            CommonToast.getInstance("已提交的巡检点不能修改")
                    .show()
            return
        }
        if (str.contains("异常事件")) {
            val intent = Intent(this, RenovationInspectionAbnormalEventActivity::class.java)
            intent.putExtra("pointBean", pointBean)
            // Request code 1089 is the one onActivityResult checks.
            startActivityForResult(intent, 1089)
        } else {
            if (str.contains("已有整改")) {
                val intent = Intent(this, RenovationRectifyListFromPointActivity::class.java)
                intent.putExtra("sourceId", pointBean.billId)
                startActivity(intent)
            }
        }
    }

    /**
     * After hiding, the label reads "展开"; after showing, it reads "收起".
     */
    private fun hideOrShow(view: View, textView: TextView) {
        view.visibility = if (view.visibility == View.VISIBLE) {
            textView.text = "展开"
            View.GONE
        } else {
            textView.text = "收起"
            View.VISIBLE
        }
    }

    private fun putData(pointBean: RenovationInspectionPointBean) {
        house_name_tv.text = "${pointBean.houseName}"
        val standards = pointBean.decorateBillInspectionDetailsList
        standardAdapter.setNewData(standards)
        val bean = pointBean.decorateBill
        // Without decorateBill, the project grid and renovation detail fields keep their layout
        // defaults.
        if (bean != null) {
            projectAdapter.setNewData(bean.projects)
            constructionName_tv.text = bean.constructionName
            decorateStartDate_tv.text = bean.decorateStartDate
            decorateEndDate_tv.text = bean.decorateEndDate
            pernum_tv.text = "${bean.pernum}"
            dutyPerson_tv.text = bean.dutyPerson
            dutyPersonPhone_tv.text = bean.dutyPersonPhone
        }

    }

    private fun savePointInspectionInfo() {
        val explainStr = explain_tv.text.toString()
        // Blank input keeps the existing explanation, so an explanation cannot be cleared from
        // this screen.
        if (explainStr.isNotBlank()) {
            pointBean.inspectorExplain = explainStr
        }
        resetToFirstLoad()
        // The presenter answers through the savePointInspectionInfo(data) override below.
        mPresenter.savePointInspectionInfo(pointBean)
    }

    override fun savePointInspectionInfo(data: RenovationInspectionBean) {
        CommonToast.getInstance("保存巡检数据成功").show()
        // Example: a billState equal to the name of UN_COMPLETE posts "巡检点完成"; any other value
        // posts "巡检单完成".
        val str = when (data.billState) {
            RenovationPointStatus.UN_COMPLETE.name -> "巡检点完成"
            else -> "巡检单完成"
        }
        val optBean = InspectionOperationInfo(str)
        EventBus.getDefault().post(optBean)
        val intent = Intent()
        // The caller receives the presenter's returned bean, not the local pointBean.
        intent.putExtra("renovationInspectionBean", data)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun reportRectify() {
        val intent = Intent(this, RenovationReportRectifyActivity::class.java)
        intent.putExtra("pointBean", pointBean)
        startActivity(intent)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Closes with OK but no data Intent, unlike the save path.
        if (requestCode == 1089 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}

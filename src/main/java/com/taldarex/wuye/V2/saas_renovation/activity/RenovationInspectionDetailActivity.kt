/*
 * Shows one renovation inspection order: it reads status, id and list position from the launching
 * intent, loads the detail from local storage or from the network depending on status, then fills
 * the header, the inspection-point list and a status-dependent set of bottom buttons. Clicks go
 * through onClick to the inspection presenter or to other screens. Presenter callbacks show a
 * toast, usually post an InspectionOperationInfo on EventBus and close the screen. The activity
 * also subscribes to EventBus between initView and onDestroy, so point changes posted elsewhere
 * trigger a local reload here. detailBean and status are shared by the click handlers and stay
 * unset until a detail arrives.
 */
package com.taldarex.wuye.V2.saas_renovation.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.StringUtil
import com.taldarex.wuye.V2.saas_renovation.adapter.RenovationInspectionPointAdapter
import com.taldarex.wuye.V2.saas_renovation.bean.InspectionOperationInfo
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionDetailBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionPointBean
import com.taldarex.wuye.V2.saas_renovation.bean.getStatus
import com.taldarex.wuye.V2.saas_renovation.model.RenovationInspectionModel
import com.taldarex.wuye.V2.saas_renovation.model.RenovationRectifyModel
import com.taldarex.wuye.V2.saas_renovation.presenter.RenovationInspectionPresenter
import com.taldarex.wuye.V2.saas_renovation.presenter.RenovationRectifyPresenter
import com.taldarex.wuye.V2.saas_renovation.view.ReceiveDispatchOrderView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationDetailView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationInspectionView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationStartOrderView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationSubmitView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationTransferView
import com.taldarex.wuye.widget.CommonToast

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_renovation_inspection_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 类名称：装修巡检详情页面
 */
class RenovationInspectionDetailActivity : BaseActivity<RenovationInspectionPresenter>(),
        RenovationDetailView, View.OnClickListener, ReceiveDispatchOrderView, RenovationStartOrderView, RenovationTransferView, RenovationInspectionView,
        RenovationSubmitView {
    override fun initView() {
        // Registered here and unregistered in onDestroy; while registered,
        // inspectionOperationMessages receives every posted InspectionOperationInfo.
        EventBus.getDefault().register(this)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter
        mRecyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // Each row opens the point screen with the current status, the point bean, its index and
        // the transfer flag, which falls back to false while no detail has loaded yet.
        adapter.setOnItemClickListener { _, _, i: Int ->
            val bean = adapter.data[i] as RenovationInspectionPointBean
            val intent = Intent(this, RenovationInspectionPointActivity::class.java)
            intent.putExtra("status", status)
            intent.putExtra("pointBean", bean as Serializable)
            intent.putExtra("transfer", detailBean?.transfer ?: false)
            intent.putExtra("position", i)
            startActivity(intent)
        }
        detail_missed_end.setOnClickListener(this)
        detail_order_deal_with.setOnClickListener(this)
        detail_order_receive.setOnClickListener(this)
        detail_transfer.setOnClickListener(this)
        detail_cancel.setOnClickListener(this)
        detail_order_start.setOnClickListener(this)
        detail_agree.setOnClickListener(this)
        detail_order_refused.setOnClickListener(this)
        detail_upload.setOnClickListener(this)
    }

    override fun initPresenter() {
        mPresenter = RenovationInspectionPresenter()
        mPresenter.initPresenter(RenovationInspectionModel(), this)
        // The rectify presenter is a separate field created at construction; it uses this activity
        // as its view too and is destroyed in onDestroy.
        rectifyPresenter.initPresenter(RenovationRectifyModel(), this)
    }

    override fun initData() {
        status = intent.getStringExtra("status")
        position = intent.getIntExtra("position", 0)
        adapter.status = status
        id = intent.getStringExtra("id")
        // "进行中" and "已完成" read the detail from local storage, while the three pending statuses
        // fetch it from the network; any other status loads nothing and leaves the screen empty.
        when (status) {
            "进行中", "已完成" -> {
                mPresenter.getRenovationDetailFromLocal(id)
            }
            "待接单", "未开始", "转单待接单" -> {
                mPresenter.getRenovationDetailFromNetwork(id)
            }
        }
    }

    private var detailBean: RenovationInspectionDetailBean? = null
    private var position = 0
    /**
     * Presenter callback, also hit on every reload. The bean is stored before rendering so onClick
     * and row clicks see it. Buttons shown by an earlier call stay visible, because only
     * detail_upload and bottom_layout are ever hidden here.
     */
    override fun getRenovationDetail(data: RenovationInspectionDetailBean) {
        detailBean = data
        putDetailData(data)
        resetButtonLayout(data)
    }

    private var inspectionBean: RenovationInspectionBean? = null
    /**
     * Kept only to be passed to transferCancel, where it may still be null.
     */
    override fun getRenovationInspection(data: RenovationInspectionBean) {
        inspectionBean = data
    }

    private fun putDetailData(data: RenovationInspectionDetailBean) {
        project_name_tv.text = data.projectName
        region_name_tv.text = data.regionName
        // The text shown is whatever StringUtil.compare builds from the planned start and end
        // dates.
        val time = StringUtil.compare(data.planStartDate, data.planEndDate)
        time_tv.text = time
        point_number_tv.text = "${data.allPoint}"
        // The person row is hidden for the two statuses still waiting for acceptance and shows the
        // assigned name for the others.
        when (status) {
            "待接单", "转单待接单" -> {
                person_layout.visibility = View.GONE
            }
            "未开始", "已完成" -> {
                person_layout.visibility = View.VISIBLE
                person_name_tv.text = data.personName
            }
            "进行中" -> {
                person_layout.visibility = View.VISIBLE
                person_name_tv.text = data.personName
            }
        }

        val pointList = data.decorateBillInspectionPoints
        // A null or empty list leaves the adapter's earlier rows in place, so a reload with no
        // points keeps the old list.
        if (!pointList.isNullOrEmpty()) {
            adapter.setNewData(pointList)
        }
    }

    /**
     * MAIN delivery runs the handler on the UI thread, which the view updates triggered by the
     * reload need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun inspectionOperationMessages(operation: InspectionOperationInfo) {
        when (operation.operationType) {
            "巡检点完成", "巡检点异常" -> {
                mPresenter.getRenovationDetailFromLocal(id)
            }
            "巡检单完成" -> {
                // Status is switched before the reload so resetButtonLayout takes the "已完成" branch
                // and hides the bottom bar.
                status = "已完成"
                mPresenter.getRenovationDetailFromLocal(id)
            }
        }
    }

    /**
     * Example: status "未开始" with transfer true shows only cancel, while transfer false shows start
     * and transfer. For "待接单", dispatch and receive each depend on their own auth flag, so zero,
     * one or both may appear.
     */
    private fun resetButtonLayout(data: RenovationInspectionDetailBean) {
        when (status) {
            "待接单" -> {
                bottom_layout.visibility = View.VISIBLE
                if (data.assignOrderAuth) {
                    detail_order_deal_with.visibility = View.VISIBLE
                }
                if (data.receiveOrderAuth) {
                    detail_order_receive.visibility = View.VISIBLE
                }
            }
            "转单待接单" -> {
                bottom_layout.visibility = View.VISIBLE
                detail_order_refused.visibility = View.VISIBLE
                detail_agree.visibility = View.VISIBLE
            }
            "未开始" -> {
                bottom_layout.visibility = View.VISIBLE
                if (data.transfer) {
                    detail_cancel.visibility = View.VISIBLE
                } else {
                    detail_order_start.visibility = View.VISIBLE
                    detail_transfer.visibility = View.VISIBLE
                }
            }
            "进行中" -> {
                bottom_layout.visibility = View.VISIBLE
                if (data.transfer) {
                    detail_cancel.visibility = View.VISIBLE
                } else {
                    detail_missed_end.visibility = View.VISIBLE
                    detail_transfer.visibility = View.VISIBLE
                    // Upload is offered only when the presenter reports finished points of this
                    // order that have not been uploaded yet.
                    if (mPresenter.isHasFinishPointNotUpload(data.beanId)) {
                        detail_upload.visibility = View.VISIBLE
                    } else {
                        detail_upload.visibility = View.GONE
                    }
                }
            }
            "已完成" -> {
                bottom_layout.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View) {
        // Copied to a local value so the null check smart-casts; every branch below is reached
        // only after the detail and its beanId have passed these checks.
        val bean = detailBean
        if (bean == null) {
            CommonToast.getInstance("详情为空!!!").show()
            return
        }

        val beanId = bean.beanId
        if (beanId.isNullOrBlank()) {
            CommonToast.getInstance("详情ID为空!!!").show()
            return
        }

        when (v) {
            detail_order_deal_with -> {
                val intent = Intent(this, RenovationTransferContactListActivity::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("id", beanId)
                // Only the dispatch path forwards the list position; request code 1103 is matched
                // in onActivityResult.
                intent.putExtra("position", position)
                intent.putExtra("status", status)
                startActivityForResult(intent, 1103)
            }
            detail_order_receive -> {
                // Each direct network action calls resetToFirstLoad before the presenter call.
                resetToFirstLoad()
                mPresenter.receiveOrder(beanId, position)
            }
            detail_order_start -> {
                resetToFirstLoad()
                mPresenter.startOrder(beanId)
            }
            detail_transfer -> {
                val intent = Intent(this, RenovationTransferContactListActivity::class.java)
                intent.putExtra("type", 2)
                intent.putExtra("id", beanId)
                intent.putExtra("status", status)
                startActivityForResult(intent, 1114)
            }
            detail_missed_end -> {
                val intent = Intent(this, MissedInspectionActivity::class.java)
                intent.putExtra("detailBean", bean as Serializable)
                startActivityForResult(intent, 1116)
            }
            detail_upload -> {
                resetToFirstLoad()
                // The rectify upload is started first, and the value it returns goes to
                // submitInspectionPartData together with the beanId.
                val subscribe = rectifyPresenter.uploadRenovationRectifyDataFromInspection(beanId)
                mPresenter.submitInspectionPartData(beanId, subscribe)
            }
            detail_cancel -> {
                // Reads transferId from the field again; a blank id stops here with a toast before
                // any request.
                val transferId = detailBean!!.transferId
                if (transferId.isNullOrBlank()) {
                    CommonToast.getInstance("转单ID为空!").show()
                    return
                }
                resetToFirstLoad()
                // The reason text is the current status followed by a fixed suffix.
                mPresenter.transferCancel(detailBean!!.transferId!!, "${status}转单取消", inspectionBean)
            }
            detail_agree -> {
                if (detailBean!!.transferId.isNullOrBlank()) {
                    CommonToast.getInstance("转单ID为空!!!").show()
                    return
                }
                resetToFirstLoad()
                // Agree and refuse differ only in the result value, PASS here and NOPASS below,
                // and in the message suffix built from getStatus().
                val params = mapOf("result" to "PASS", "transferId" to "${detailBean!!.transferId}")
                mPresenter.transferAgreeRefuse(params, "${detailBean!!.getStatus()}转单通过")
            }
            detail_order_refused -> {
                if (detailBean!!.transferId.isNullOrBlank()) {
                    CommonToast.getInstance("转单ID为空!!!").show()
                    return
                }
                resetToFirstLoad()
                val params = mapOf("result" to "NOPASS", "transferId" to "${detailBean!!.transferId}")
                mPresenter.transferAgreeRefuse(params, "${detailBean!!.getStatus()}转单拒绝")
            }
        }
    }

    /**
     * This position is the one the presenter hands back, not the field, and it is posted as a
     * string in the operation's info map.
     */
    override fun receiveDispatchOrder(data: String?, position: Int) {
        CommonToast.getInstance("接单成功").show()
        val operation = InspectionOperationInfo("接单成功")
        val hashMap = HashMap<String, String>()
        hashMap["position"] = position.toString()
        operation.info = hashMap
        EventBus.getDefault().post(operation)
        finish()
    }

    override fun startOrder(data: String?) {
        CommonToast.getInstance("开始成功").show()
        val operation = InspectionOperationInfo("开始成功")
        EventBus.getDefault().post(operation)
        finish()
    }

    /**
     * The result string is posted only when it is non-blank, but the screen closes in either case.
     */
    override fun transferResult(result: String?) {
        CommonToast.getInstance("取消转单成功").show()
        if (!result.isNullOrBlank()) {
            val operation = InspectionOperationInfo(result)
            EventBus.getDefault().post(operation)
        }
        finish()
    }

    /**
     * Unlike the other callbacks, this one keeps the screen open and reloads the local detail, so
     * the upload button is checked again.
     */
    override fun submitResult(result: String?) {
        CommonToast.getInstance("部分巡检数据上传成功").show()
        mPresenter.getRenovationDetailFromLocal(id)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK for any of the three request codes closes this screen; other codes and
        // cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1103 -> {
                    finish()
                }
                1114 -> {
                    finish()
                }
                1116 -> {
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops event delivery to a destroyed activity.
        EventBus.getDefault().unregister(this)
        rectifyPresenter.onDestroy()
    }

    /**
     * Empty until initData copies the intent extra; the when blocks compare against it on every
     * render.
     */
    private var status: String = ""
    private var id: String = ""
    private val rectifyPresenter = RenovationRectifyPresenter()
    /**
     * Its status is set in initData, and it gets its rows in putDetailData.
     */
    val adapter = RenovationInspectionPointAdapter(R.layout.item_renovation_inspection_point)
    override fun getLayoutId(): Int = R.layout.activity_renovation_inspection_detail
}

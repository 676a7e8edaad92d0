/*
 * Lets the user record an abnormal event for one renovation inspection point. initData reads the
 * point from the intent and asks the presenter for the inspection bill and the locally stored
 * event list, which arrive through getRenovationInspection and getAbnormalEventList. A one-shot
 * location request fills the coordinates in the background. submit copies the adapter's chosen
 * event and the coordinates into the point bean and asks the presenter to save it.
 * saveAbnormalEventResult then broadcasts the result on EventBus, returns RESULT_OK and closes the
 * screen.
 */
package com.taldarex.wuye.V2.saas_renovation.activity

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager

import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.LocationService.LocationClientManager
import com.taldarex.wuye.LocationService.bean.LocationInfo
import com.taldarex.wuye.LocationService.listener.AbstractLocationListener
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.saas_renovation.adapter.RenovationInspectionAbnormalAdapter
import com.taldarex.wuye.V2.saas_renovation.bean.InspectionOperationInfo
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationAbnormalEvent
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionPointBean
import com.taldarex.wuye.V2.saas_renovation.bean.getPointStatus
import com.taldarex.wuye.V2.saas_renovation.model.RenovationInspectionModel
import com.taldarex.wuye.V2.saas_renovation.presenter.RenovationInspectionPresenter
import com.taldarex.wuye.V2.saas_renovation.view.AbnormalEventListView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationInspectionView
import com.taldarex.wuye.widget.CommonToast
import kotlinx.android.synthetic.main.activity_renovation_inspection_abnormal.*

import org.greenrobot.eventbus.EventBus

/**
 * 说明:装修巡检异常提交
 */
class RenovationInspectionAbnormalEventActivity : BaseActivity<RenovationInspectionPresenter>(), RenovationInspectionView, AbnormalEventListView {

    /**
     * Filled only by getRenovationInspection; submit silently does nothing while it is still null.
     */
    private var inspectionBean: RenovationInspectionBean? = null
    private var pointBean: RenovationInspectionPointBean? = null
    private val mAbnormalAdapter: RenovationInspectionAbnormalAdapter = RenovationInspectionAbnormalAdapter(R.layout.item_renovation_inspection_abnormal)

    /**
     * Stays empty if permission is missing or no fix arrives, and submit still writes it into the
     * point bean.
     */
    private var mLatitude: String = ""
    private var mLongitude: String = ""
    /**
     * Ensures only the first non-null fix is kept.
     */
    private var mFirstShow = true

    override fun getLayoutId(): Int = R.layout.activity_renovation_inspection_abnormal

    override fun initView() {
        // Nothing is requested when the permission check fails, so the coordinates remain empty
        // strings.
        startLocation()

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAbnormalAdapter
    }

    override fun initPresenter() {
        mPresenter = RenovationInspectionPresenter()
        mPresenter.initPresenter(RenovationInspectionModel(), this)
    }

    override fun initData() {
        // The unchecked cast throws if the extra is missing or of another type, so the caller must
        // always supply it.
        pointBean = intent.getSerializableExtra("pointBean") as RenovationInspectionPointBean

        point_position_tv.text = pointBean!!.houseName

        // Throws if the point has no bill id; the bill itself comes back through
        // getRenovationInspection.
        mPresenter.getRenovationInspectionLazy(pointBean!!.inspectionBillId!!)
        mPresenter.getAbnormalEventListByLocal()

        // A point already marked abnormal has its stored abnormal id preselected in the list.
        if (pointBean!!.getPointStatus() == "异常")
            mAbnormalAdapter.setHasChoiceId(pointBean!!.abnormalId)

        new_inspection_abnormal_dissmiss.setOnClickListener { finish() }
        new_inspection_abnormal_submit.setOnClickListener { submit() }
    }

    private fun startLocation() {
        val instance = LocationClientManager.getInstance()
        if (LocationClientManager.checkLocationPermission()) {
            instance.startLocation(0, object : AbstractLocationListener() {
                override fun onReceiveLocation(info: LocationInfo?) {
                    if (info != null && mFirstShow) {
                        mLatitude = info.latitude
                        mLongitude = info.longitude
                        mFirstShow = false
                    }
                    // Location stops after the first callback even when info is null, so a null
                    // first result leaves the coordinates empty.
                    instance.stopLocation()
                }
            })
        }
    }

    override fun getRenovationInspection(data: RenovationInspectionBean) {
        inspectionBean = data

        project_name_tv.text = data.projectName
        planstarttime_tv.text = data.planStartDate
        planendtime_tv.text = data.planEndDate
        region_name_tv.text = data.regionName
    }

    override fun getAbnormalEventList(data: List<RenovationAbnormalEvent>) {
        mAbnormalAdapter.setNewData(data)
    }

    override fun saveAbnormalEventResult(data: String) {
        // Posts the presenter's result string so subscribers elsewhere can react to the saved
        // point.
        EventBus.getDefault().post(InspectionOperationInfo(data))

        setResult(Activity.RESULT_OK)
        finish()
    }

    fun submit() {
        // Only used to require at least one chosen row; the saved id and name come from the
        // adapter's choiceId and choiceName.
        val filter: List<RenovationAbnormalEvent> = mAbnormalAdapter.data.filter { it.choice }
        if (filter.isEmpty())
            CommonToast.getInstance("请先选择异常事件").show()
        else if (inspectionBean == null || pointBean == null)
            return
        else {
            pointBean!!.abnormalId = mAbnormalAdapter.choiceId
            pointBean!!.abnormalReason = mAbnormalAdapter.choiceName

            pointBean!!.latitude = mLatitude
            pointBean!!.longitude = mLongitude

            resetToFirstLoad()
            mPresenter.savePointInspectionAbnormal(inspectionBean!!, pointBean!!)
        }
    }
}

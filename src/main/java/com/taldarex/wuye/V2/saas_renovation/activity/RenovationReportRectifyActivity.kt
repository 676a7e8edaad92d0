/*
 * Builds a renovation rectification order for one inspection point and hands it to the presenter
 * to save locally. initData reads the point from the launching intent, and initView wires the
 * photo grid and the date and submit buttons. The camera result appends the stored photo path to
 * picList, the list the photo adapter was built with. submitData checks the inputs, copies bill
 * fields into a RenovationRectifyBean and calls the presenter, whose result comes back through
 * saveRectifyBill.
 */
package com.taldarex.wuye.V2.saas_renovation.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.support.v7.widget.GridLayoutManager

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.Constants
import com.taldarex.wuye.Utils.FileUtil
import com.taldarex.wuye.Utils.Utils
import com.taldarex.wuye.V2.saas_renovation.adapter.AddDeleteItemAdapter
import com.taldarex.wuye.V2.saas_renovation.adapter.AddDeleteItemBuilder
import com.taldarex.wuye.V2.saas_renovation.adapter.PhotographAdapter
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionPointBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationRectifyBean
import com.taldarex.wuye.V2.saas_renovation.model.RenovationInspectionModel
import com.taldarex.wuye.V2.saas_renovation.presenter.RenovationInspectionPresenter
import com.taldarex.wuye.V2.saas_renovation.view.RenovationReportRectifyView
import com.taldarex.wuye.sas.bean.FileBean
import com.taldarex.wuye.sas.bean.NormalFile
import com.taldarex.wuye.widget.CommonToast
import kotlinx.android.synthetic.main.activity_report_rectify.*

import java.util.Calendar
import java.util.Date

class RenovationReportRectifyActivity : BaseActivity<RenovationInspectionPresenter>(), AddDeleteItemAdapter.AddItemListener, RenovationReportRectifyView {
    /**
     * Photo list given to the adapter builder; onActivityResult appends to it and then calls
     * notifyDataSetChanged, and submitData requires it to be non-empty.
     */
    private val picList: ArrayList<FileBean> = ArrayList()
    private lateinit var photographAdapter: PhotographAdapter
    /**
     * Set when the camera is launched and read back in onActivityResult, which is the only link
     * between the two calls.
     */
    private var picturePath = String()
    /**
     * lateinit: submitData reads it, so initData must assign it first or the access throws.
     */
    private lateinit var pointBean: RenovationInspectionPointBean

    override fun initView() {
        photographAdapter = AddDeleteItemBuilder(this)
            .setItemlayoutResId(R.layout.item_photograph_layout)
            .setAddlayoutResId(R.layout.new_photograph_layout)
            .setAddId(R.id.add_new_picture)
            .setDeleteId(R.id.btn_delete)
            .setMaxNum(9)
            .setAddOnClickListener(this)
            .setData(picList)
            .create(PhotographAdapter::class.java)
        // Three columns, so the nine-photo limit set above fills at most three rows.
        pic_list_view.layoutManager = GridLayoutManager(this, 3)
        pic_list_view.adapter = photographAdapter
        pic_list_view.isNestedScrollingEnabled = false

        choice_time_btn.setOnClickListener { choiceTime() }

        btn_complete.setOnClickListener { submitData() }
    }

    override fun initPresenter() {
        mPresenter = RenovationInspectionPresenter()
        mPresenter.initPresenter(RenovationInspectionModel(), this)
    }

    override fun initData() {
        pointBean = intent.getSerializableExtra("pointBean") as RenovationInspectionPointBean
        house_name_tv.text = pointBean.houseName
    }

    private fun choiceTime() {
        val nowTime = Calendar.getInstance()
        val date = Date()
        nowTime.time = date
        //时间选择器
        val pvTime = TimePickerBuilder(this,
            OnTimeSelectListener { date, v ->
                val time = Utils.ymdLongParseString(date.time)
                // The formatted date lives only in this text view; submitData reads it back as the
                // deadline.
                choice_time_tv.text = time
            })
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setOutSideCancelable(false)
            .setRangDate(nowTime, null)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .build()
        // The picker opens on today. The range starts at the same moment and has no upper bound,
        // and only the year, month and day wheels are enabled, so the deadline is a date from
        // today onward.
        pvTime.setDate(nowTime)
        pvTime.show()
    }

    /**
     * Called when the add tile is pressed; the dialog offers a single camera option.
     */
    override fun addItem() {
        checkAddPhotoDialog()
    }

    override fun maximize(maxNum: Int) {
        // Limit reported by the adapter; here it is the 9 passed to setMaxNum.
        CommonToast.getInstance("最多拍${maxNum}照片").show()
    }

    private fun takePhoto() {
        picturePath = Utils.takePhoto(this, Constants.CAMERA_TAKE_PHOTO)
    }

    private fun checkAddPhotoDialog() {
        AlertDialog.Builder(this)
            .setItems(arrayOf("拍照")) { _, which -> takePhoto() }
            .create()
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed camera results are ignored, leaving picList and picturePath's photo
        // unused.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                Constants.CAMERA_TAKE_PHOTO -> {
                    // The photo is appended only when FileUtil.checkPaths accepts the pending path
                    // against the current list.
                    if (FileUtil.checkPaths(picList, picturePath)) {
                        picList.add(
                            NormalFile(
                                filePath = picturePath
                            )
                        )
                        photographAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    fun submitData() {
        // The bill is checked first; the later ?: "" defaults only cover the case where its
        // individual fields are null.
        if (pointBean.decorateBill == null) {
            CommonToast.getInstance("装修单信息为空!").show()
            return
        }

        val choiceTime = choice_time_tv.text.toString().trim()
        val rectifyText = rectify_content_tv.text.toString().trim()

        if (choiceTime.isBlank()) {
            CommonToast.getInstance("请选择整改期限").show()
            return
        }

        if (rectifyText.isBlank()) {
            CommonToast.getInstance("请输入整改内容").show()
            return
        }

        if (picList.isEmpty()) {
            CommonToast.getInstance("图片不能为空").show()
            return
        }
        // Creation and business dates come from the time of submitting, not from the chosen
        // deadline.
        val currentTime = Utils.getCurrentTime()
        val currentDate = Utils.getCurrentDate()
        val rectifyBean = RenovationRectifyBean()
        rectifyBean.billId = pointBean.billId
        rectifyBean.billState = "未完成"
        rectifyBean.createDate = currentTime
        rectifyBean.businessDate = currentDate
        // The house name fills houseCode, and billId fills both billId and sourceId.
        rectifyBean.houseCode = pointBean.houseName
        rectifyBean.sourceId = pointBean.billId
        rectifyBean.limitedDate = choiceTime
        rectifyBean.constructionName = pointBean.decorateBill?.constructionName ?: ""
        rectifyBean.builderresponser = pointBean.decorateBill?.dutyPerson ?: ""
        rectifyBean.builderresponserPhone = pointBean.decorateBill?.dutyPersonPhone ?: ""
        rectifyBean.orgId = pointBean.decorateBill?.orgId ?: ""
        rectifyBean.orgName = pointBean.decorateBill?.orgName ?: ""
        rectifyBean.concent = rectifyText
        rectifyBean.isLocalAdd = true
        rectifyBean.sourceType = "装修单"
        // The same list object is cast and assigned, not copied.
        rectifyBean.fileDocs = picList as ArrayList<NormalFile>
        // Runs before the save is requested, so it happens whatever result saveRectifyBill later
        // receives.
        resetToFirstLoad()
        mPresenter.saveLocalRectifyData(rectifyBean)
    }

    /**
     * Presenter callback for saveLocalRectifyData; on false only a toast is shown and the screen
     * stays open.
     */
    override fun saveRectifyBill(result: Boolean) {
        if (!result) {
            CommonToast.getInstance("整改单保存失败").show()
            return
        }
        CommonToast.getInstance("整改单保存成功").show()
        // The screen closes as soon as the presenter reports a successful save.
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_report_rectify
    }
}

/*
 * Shows a fixed help text: pending and not-started tabs need network because their data is live,
 * while in-progress and completed tabs read local offline data, and submitting uploads and then
 * deletes it locally.
 */
package com.taldarex.wuye.V2.saas_renovation.activity

import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.Base.BasePresenter
import com.taldarex.wuye.R
import kotlinx.android.synthetic.main.activity_renovation_inspection_introduce.*

class RenovationInspectionIntroduceActivity : BaseActivity<BasePresenter<*, *>>() {

    override fun getLayoutId(): Int = R.layout.activity_renovation_inspection_introduce

    override fun initView() {
        tv_introduce_hint.text = """        1. 待接单和未开始中的数据为实时数据；必须在有网的情况下才会显示内容；
        2. 进行中的数据是离线数据(本地数据），当在未开始标签下点击开始后会把任务单详细数据下载到本手机中，方便离线工作。
        3. 已完成中的数据是离线数据（本地数据），显示的是已处理完成的单据但未提交至后台的数据，一旦点击提交按钮后，数据会从本地上传至后台并从本地中删除且不会显示在已完成标签下。"""
    }

}

/*
 * Shows a list of fees passed in through the launching Intent, with a footer holding their summed
 * total, and submits them when the confirm button is tapped. initView has to run before initData,
 * because initData writes into the footer TextView that initView inflates. The isTemp extra picks
 * the submit path. Temporary fees are turned into a JSON list of maps and sent with the house key.
 * Otherwise a period fee creation is requested from the unit project id and period number. Either
 * success callback toasts the returned message, sets RESULT_OK and finishes.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.activity

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.ArithUtils
import com.taldarex.wuye.Utils.GsonUtils
import com.taldarex.wuye.Utils.RoundUtil
import com.taldarex.wuye.V2.rentControl.mobilePayment.adapter.FeesConfirmAdapter
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.FeeBean
import com.taldarex.wuye.V2.rentControl.mobilePayment.model.MobilePaymentModel
import com.taldarex.wuye.V2.rentControl.mobilePayment.presenter.MobilePaymentPresenter
import com.taldarex.wuye.V2.rentControl.mobilePayment.view.FeesConfirmView
import com.taldarex.wuye.widget.CommonToast
import com.taldarex.wuye.widget.itemDecoration.FeesConfirmItemDecoration
import kotlinx.android.synthetic.main.activity_fees_confirm.*

import java.util.ArrayList
import java.util.HashMap

/**
 * desc: 费用确认
 */

class FeesConfirmActivity : BaseActivity<MobilePaymentPresenter>(), FeesConfirmView, View.OnClickListener {


    override fun getLayoutId() = R.layout.activity_fees_confirm

    private val adapter by lazy { FeesConfirmAdapter() }
    /**
     * Assigned only in initView from the inflated footer; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var totalMoneyTv: TextView

    override fun initView() {

        findViewById<TextView>(R.id.taldarex_title).text = "费用确认"
        findViewById<ImageView>(R.id.taldarex_back).setOnClickListener { finish() }

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter
        mRecyclerView.addItemDecoration(FeesConfirmItemDecoration(this))
        val footerView = layoutInflater.inflate(R.layout.total_money_layout, mRecyclerView, false)
        totalMoneyTv = footerView.findViewById(R.id.total_money_tv)
        adapter.addFooterView(footerView)

        btn_confirm.setOnClickListener(this)
    }


    /**
     * Both values are read from the Intent in initData and reused by onClick, so onClick depends
     * on initData having run.
     */
    private var isTemp = false
    private lateinit var feeList: ArrayList<FeeBean>

    override fun initData() {
        isTemp = intent.getBooleanExtra("isTemp", false)
        // The feeList extra must be present and hold FeeBean items; a missing extra makes this
        // cast fail.
        feeList = intent.getSerializableExtra("feeList") as ArrayList<FeeBean>

        var total = 0.0
        feeList.map { it.money.toDouble() }
                .forEach { total = ArithUtils.add(total, it) }

        adapter.setNewData(feeList)
        totalMoneyTv.text = "${RoundUtil.round(total)}元"
    }

    override fun initPresenter() {
        mPresenter = MobilePaymentPresenter()
        mPresenter.initPresenter(MobilePaymentModel(), this)
    }

    override fun onClick(v: View) {
        resetToFirstLoad()
        if (isTemp) {
            val pkHouse = intent.getStringExtra("pkHouse")
            // Builds one map per fee under the keys sent to the server: month goes out as
            // costdate, startTime as startdate and endTime as enddate.
            val tempList = mutableListOf<HashMap<String, Any>>()
            feeList.forEach {
                val feeMap = HashMap<String, Any>(1)
                feeMap["pk_projectid"] = it.pk_projectid
                feeMap["money"] = it.money
                feeMap["costdate"] = it.month
                feeMap["startdate"] = it.startTime
                feeMap["enddate"] = it.endTime
                tempList.add(feeMap)
            }

            // The list of maps becomes one JSON array string, submitted together with the pkHouse
            // extra.
            val feeJson = GsonUtils.getGsson().toJson(tempList)
            mPresenter.submitTemFeeAction(feeJson, pkHouse)
        } else {
            // This path sends no fee list, only these two Intent extras.
            val pkUnitProjectId = intent.getStringExtra("pk_unitprojectid")
            val periodNum = intent.getStringExtra("periodnum")
            mPresenter.createPeriodFeesAction(pkUnitProjectId, periodNum)
        }

    }

    /**
     * Both success callbacks close the screen with RESULT_OK after showing the returned message.
     */
    override fun submitTemFeeAction(result: String) {
        CommonToast.getInstance(result).show()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun createPeriodFeesAction(result: String) {
        CommonToast.getInstance(result).show()
        setResult(Activity.RESULT_OK)
        finish()
    }


}

/*
 * Shows maintenance tasks for a scanned code under two tabs, "待完成" and "待接单", each backed by its
 * own ScanMaintainTaskOffLineFragment kept at index 0 and 1 of fragments. initData copies code,
 * realWay and the starting counts out of the launching intent, and the fragments read them back
 * through the ScanTaskListView getters. Tab clicks swap the fragment shown in frameLayout, and
 * refreshData and refreshCount use the same status strings to pick the matching fragment or title.
 */
package com.taldarex.wuye.V3.scan.activity

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.taldarex.base.base.BaseViewBindActivity
import com.taldarex.base.util.FragmentUtil
import com.taldarex.base.util.TabPagerUtil
import com.taldarex.wuye.R
import com.taldarex.wuye.V3.scan.bean.ScanBillNumber
import com.taldarex.wuye.V3.scan.fragment.ScanMaintainTaskOffLineFragment
import com.taldarex.wuye.V3.scan.model.HomeScanModel
import com.taldarex.wuye.V3.scan.presenter.HomeScanPresenter
import com.taldarex.wuye.V3.scan.view.ScanTaskListView
import com.taldarex.wuye.databinding.ActivityScanMaintainTaskBinding

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class ScanMaintainTaskActivity : BaseViewBindActivity<ActivityScanMaintainTaskBinding, HomeScanPresenter>(),
    ScanTaskListView {
    private lateinit var commonNavigator: CommonNavigator
    /**
     * Set from the intent extra of the same name, defaulting to false, and read only through
     * isScanInspectToMaintain().
     */
    private var isScanInspectToMaintain = false
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Tab labels in fragment order; the bracketed number is the task count, which stays 0 until
     * initData or refreshCount replaces it.
     */
    private val titles = mutableListOf("待完成(0)","待接单(0)")
    private var code = ""
    private var realWay = ""


    override fun getmViewBinding(): ActivityScanMaintainTaskBinding {
        return ActivityScanMaintainTaskBinding.inflate(layoutInflater)
    }

    override fun getTitleLayout(): View {
        return mViewBinding.mTitleLayout
    }

    override fun initView(savedInstanceState: Bundle?) {
        fragments.add(ScanMaintainTaskOffLineFragment.newInstance("待完成"))
        fragments.add(ScanMaintainTaskOffLineFragment.newInstance("待接单"))

        // The callback receives the tapped tab index, which maps straight onto fragments because
        // titles and fragments share the same order.
        commonNavigator = TabPagerUtil.initTabView(this,titles,mViewBinding.magicIndicator) {
            FragmentUtil.switchFragment(supportFragmentManager,fragments, R.id.frameLayout,it)
        }
        // Shows the first tab's fragment at start, since no tab has been tapped yet.
        FragmentUtil.switchFragment(supportFragmentManager,fragments, R.id.frameLayout,0)

    }

    override fun initPresenter() {
        mPresenter = HomeScanPresenter()
        mPresenter!!.initPresenter(HomeScanModel(), this)
    }

    override fun initData() {
        // A missing string extra falls back to an empty string, so getScanCode and getRealWay
        // never return null.
        code = intent.getStringExtra("code")?:""
        realWay = intent.getStringExtra("realWay")?:""
        isScanInspectToMaintain = intent.getBooleanExtra("isScanInspectToMaintain",false)
        // The cast needs the number extra to be present; its counts then overwrite both titles,
        // e.g. completeNum 4 gives "待完成(4)".
        val number = intent.getSerializableExtra("number") as ScanBillNumber
        titles[0] = "待完成(${number.completeNum})"
        titles[1] = "待接单(${number.orderNum})"
    }

    /**
     * Lets the hosted fragments read the flag; nothing else in this class uses it.
     */
    fun isScanInspectToMaintain():Boolean {
        return isScanInspectToMaintain
    }

    override fun getScanCode(): String {
        return code
    }

    override fun getRealWay(): String {
        return realWay
    }

    /**
     * Reloads only the fragment whose tab matches status; any other string is ignored.
     */
    override fun refreshData(status: String) {
        if(status == "待完成") {
            (fragments[0] as ScanMaintainTaskOffLineFragment).requestData()
        } else if(status == "待接单") {
            (fragments[1] as ScanMaintainTaskOffLineFragment).requestData()
        }
    }

    /**
     * Rewrites the label of the matching tab, e.g. status "待接单" with count 2 gives "待接单(2)"; an
     * unknown status changes no title.
     */
    override fun refreshCount(status: String, count: Int) {
        if(status == "待完成") {
            titles[0] = "待完成($count)"
        } else if(status == "待接单") {
            titles[1] = "待接单($count)"
        }
        // Runs for every status, matched or not; commonNavigator is lateinit, so calling this
        // before initView throws.
        commonNavigator.notifyDataSetChanged()

    }


}

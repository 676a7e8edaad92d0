/*
 * Hosts a RenovationInspectionFragment built for the list of transfers awaiting acceptance. It
 * reloads that list when a transfer approval or rejection is posted on EventBus. It registers for
 * events in initView and unregisters in onDestroy, so it receives events only between those two
 * calls.
 */
package com.taldarex.wuye.V2.saas_renovation.activity

import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.Base.BasePresenter
import com.taldarex.wuye.V2.saas_renovation.bean.InspectionOperationInfo
import com.taldarex.wuye.V2.saas_renovation.fragment.RenovationInspectionFragment
import com.xinyuan.wuye.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WaitingListFromTransferActivity : BaseActivity<BasePresenter<*, *>>() {
    override fun initView() {
        EventBus.getDefault().register(this)
        renovationInspectionFragment = RenovationInspectionFragment.newInstance("转单待接单")
        supportFragmentManager.beginTransaction().replace(R.id.mFrame_layout, renovationInspectionFragment).commit()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun inspectionOperationMessages(operation: InspectionOperationInfo) {
        // All four handled operation types refresh the list the same way, and any other operation
        // type is ignored.
        when (operation.operationType) {
            "未开始转单拒绝" -> {
                renovationInspectionFragment.refreshRenovationList()
            }
            "未开始转单通过" -> {
                renovationInspectionFragment.refreshRenovationList()
            }
            "进行中转单拒绝" -> {
                renovationInspectionFragment.refreshRenovationList()
            }
            "进行中转单通过" -> {
                renovationInspectionFragment.refreshRenovationList()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Assigned in initView; the event handler depends on it already being set.
     */
    private lateinit var renovationInspectionFragment: RenovationInspectionFragment
    override fun getLayoutId(): Int = com.taldarex.wuye.R.layout.activity_waiting_list_from_transfer
}

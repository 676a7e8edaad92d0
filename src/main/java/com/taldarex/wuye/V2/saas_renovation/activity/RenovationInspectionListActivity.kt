/*
 * Hosts four tabbed list fragments of renovation inspection orders and routes presenter results
 * and bus events to them. The presenter, created in initPresenter, sends paged or plain lists,
 * per-status counts and scan results back through the view callbacks. Each callback matches the
 * status string and picks a fragment by its fixed index in mFragments. Tab titles live in a
 * mutable list that count updates rewrite before the navigator redraws. All lists load once in
 * onStart, guarded by a flag, while operation events on EventBus refresh the tabs they affect.
 */
package com.taldarex.wuye.V2.saas_renovation.activity

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import android.widget.Toast
import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.CameraView.Capture2Activity
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.NetWorkUtils
import com.taldarex.wuye.Utils.TabUtils
import com.taldarex.wuye.Adapter.PagerAdapter
import com.taldarex.wuye.V2.learn.bean.PagingBean
import com.taldarex.wuye.V2.saas_renovation.bean.InspectionOperationInfo
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionBean
import com.taldarex.wuye.V2.saas_renovation.bean.getStatus
import com.taldarex.wuye.V2.saas_renovation.fragment.RenovationInspectionFragment
import com.taldarex.wuye.V2.saas_renovation.model.RenovationInspectionModel
import com.taldarex.wuye.V2.saas_renovation.presenter.RenovationInspectionPresenter
import com.taldarex.wuye.V2.saas_renovation.view.BindingCodeView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationListView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationNumberView
import com.taldarex.wuye.widget.DropDownMenuPopupWindow
import kotlinx.android.synthetic.main.activity_renovation_inspection_home_layout.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val TAG = "Renovation"

/**
 * 装饰工单列表页
 */

class RenovationInspectionListActivity : BaseActivity<RenovationInspectionPresenter>(), RenovationListView, DropDownMenuPopupWindow.MenuItemListener,
    RenovationNumberView, BindingCodeView {
    /**
     * Order is fixed at pending, not started, in progress, finished; every callback below casts by
     * index 0 to 3, so inserting or reordering fragments breaks the status routing.
     */
    private lateinit var mFragments: MutableList<Fragment>
    private lateinit var commonNavigator: CommonNavigator
    private var isFirstRequestRenovationData = true     // 记录首次请求巡检接口
    /**
     * Same order as mFragments; the list is handed to TabUtils.initTab, and
     * getRenovationListNumber replaces entries in place and then notifies the navigator.
     */
    private val titles = mutableListOf("待接单(0)", "未开始(0)", "进行中(0)", "已完成(0)")
    /**
     * Lazy, so the popup is built on first use in initView, once the activity can serve as its
     * context.
     */
    private val dropDownMenuPopupWindow: DropDownMenuPopupWindow by lazy { DropDownMenuPopupWindow(this) }

    override fun getLayoutId() = R.layout.activity_renovation_inspection_home_layout

    override fun initView() {
        // Paired with unregister in onDestroy; while registered, InspectionOperationInfo events
        // reach renovationOperationMessages on the main thread.
        EventBus.getDefault().register(this)

        val waiting = RenovationInspectionFragment.newInstance("待接单")
        val notStart = RenovationInspectionFragment.newInstance("未开始")
        val inProgress = RenovationInspectionFragment.newInstance("进行中")
        val finished = RenovationInspectionFragment.newInstance("已完成")

        mFragments = mutableListOf(waiting, notStart, inProgress, finished)
        val fragmentPagerAdapter = PagerAdapter(supportFragmentManager, mFragments)
        view_pager.adapter = fragmentPagerAdapter
        // With only four pages this limit keeps every page's fragment alive, so the event handler
        // can refresh tabs that are off screen.
        view_pager.offscreenPageLimit = 4

        commonNavigator = TabUtils.initTab(this, titles, view_pager, magic_indicator)

        dropDownMenuPopupWindow.setMenuData(listOf("同步", "数据说明"))
        dropDownMenuPopupWindow.setMenuItemListener(this)

        setOnClickListener()
    }

    override fun initPresenter() {
        mPresenter = RenovationInspectionPresenter()
        mPresenter.initPresenter(RenovationInspectionModel(), this)
    }

    /** 设置点击事件 */
    fun setOnClickListener() {
        card_view_waiting_list.setOnClickListener { startActivity(Intent(this, WaitingListFromTransferActivity::class.java)) }
        // Request code 1066 must match the check in onActivityResult, the only place the scan
        // result is read.
        card_view_scan.setOnClickListener { startActivityForResult(Intent(this, Capture2Activity::class.java), 1066) }
    }

    override fun rightOnClick() {
        val rightTv = titleLayout.right_tv
        // The x offset right-aligns the popup with the title's right text; for example a 120 px
        // label and a 300 px popup give -180, shifting the popup left so both right edges line up.
        dropDownMenuPopupWindow.showAsDropDown(rightTv, rightTv.width - dropDownMenuPopupWindow.contentViewWidth, 0)
    }

    /**
     * Paged results serve the first two tabs, the transfer-waiting status only toggles the entry
     * card, and any other status is ignored.
     */
    override fun getRenovationList(data: PagingBean<RenovationInspectionBean>, status: String) {
        when (status) {
            "待接单" -> (mFragments[0] as RenovationInspectionFragment).getRenovationList(data, status)
            "未开始" -> (mFragments[1] as RenovationInspectionFragment).getRenovationList(data, status)
            // 有转单待接单时显示入口
            "转单待接单" -> {
                // INVISIBLE rather than GONE keeps the card's space in the layout, so a total of 0
                // hides it without shifting neighbouring views.
                if (data.total > 0) {
                    card_view_waiting_list.visibility = View.VISIBLE
                } else {
                    card_view_waiting_list.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Plain, unpaged lists serve the in-progress and finished tabs; statuses of the first two tabs
     * are ignored in this overload.
     */
    override fun getRenovationList(data: List<RenovationInspectionBean>, status: String) {
        when (status) {
            "进行中" -> (mFragments[2] as RenovationInspectionFragment).getRenovationList(data, status)
            "已完成" -> (mFragments[3] as RenovationInspectionFragment).getRenovationList(data, status)
        }
    }

    override fun getScanPoints(datas: ArrayList<RenovationInspectionBean>) {
        // Exactly one match opens its first inspection point directly, and only if the presenter
        // allows updating it and its point list is not null; zero or several matches go to the
        // scan list screen instead.
        if (datas.size == 1) {
            val bean = datas[0]
            if (mPresenter.isPointUpdateEnable(bean)) {
                val points = bean.decorateBillInspectionPoints
                if (points != null) {
                    val intent = Intent(this, RenovationInspectionPointActivity::class.java)
                    intent.putExtra("scan", true)
                    intent.putExtra("status", bean.getStatus())
                    intent.putExtra("pointBean", points[0])
                    startActivity(intent)
                }
            }
        } else {
            val intent = Intent(this, RenovationInspectionScanActivity::class.java)
            intent.putExtra("datas", datas)
            startActivity(intent)
        }
    }

    override fun showMessage(msg: String?) {
        // Null, empty or whitespace-only messages are dropped without a toast.
        if (!msg.isNullOrBlank()) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * For example, number 5 with status 进行中 rewrites titles[2] to 进行中(5); an unknown status
     * changes nothing but still triggers a redraw.
     */
    override fun getRenovationListNumber(number: Int, status: String) {
        when (status) {
            "待接单" -> titles[0] = "待接单($number)"
            "未开始" -> titles[1] = "未开始($number)"
            "进行中" -> titles[2] = "进行中($number)"
            "已完成" -> titles[3] = "已完成($number)"
        }
        commonNavigator.notifyDataSetChanged()
    }


    override fun initData() {
        // 获取待接单信息，判断列表是否可见
        mPresenter.getWaitingListFromTransfer(1, 1, false)
    }

    override fun onStart() {
        super.onStart()
        // 因为从 [OnActivityResult] 返回会走 [OnStart] 方法
        if (isFirstRequestRenovationData) {
            val netConnection = NetWorkUtils.isNetConnected(this)
            mPresenter.loadAllRenovationListData(isNetConnected = netConnection)
            // 获取异常事件列表
            mPresenter.getAbnormalEventList()
            // Cleared after the first load, so later onStart calls, such as returning from another
            // screen, do not reload every list.
            isFirstRequestRenovationData = false
        }
    }

    /**
     * Positions follow the menu data order set in initView; sync only reaches the in-progress
     * fragment.
     */
    override fun onClickMenu(position: Int) {
        when (position) {
            0   // 同步
            -> {
                (mFragments[2] as RenovationInspectionFragment).sycRenovationList()
            }
            1   // 数据说明
            -> startActivity(Intent(this, RenovationInspectionIntroduceActivity::class.java))
        }
    }

    // 装饰界面操作回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun renovationOperationMessages(operation: InspectionOperationInfo) {
        // Casts by index rely on the order set in initView; each branch refreshes just the tabs an
        // operation can move orders between, e.g. a start moves an order from not started to in
        // progress.
        val fragmentFirst = mFragments[0] as RenovationInspectionFragment
        val fragmentSecond = mFragments[1] as RenovationInspectionFragment
        val fragmentThird = mFragments[2] as RenovationInspectionFragment
        val fragmentFourth = mFragments[3] as RenovationInspectionFragment

        val operationType = operation.operationType
        val info = operation.info
        when (operationType) {
            "接单成功"
            -> {
                if (info != null) {
                    val position = info["position"]!!
                    fragmentFirst.refreshWaitingList(operationType, position.toInt())
                }
                // An accepted order leaves the pending tab and appears under not started, so both
                // tabs are updated.
                fragmentSecond.refreshRenovationList()
            }
            "开始成功" -> {
                fragmentSecond.refreshRenovationList()
                fragmentThird.refreshRenovationList()
            }
            "未开始转单通过" ->
                fragmentSecond.refreshRenovationList()
            "未开始转单成功" ->
                fragmentSecond.refreshRenovationList()
            "未开始转单取消" ->
                fragmentSecond.refreshRenovationList()
            "进行中转单通过" ->
                fragmentThird.refreshRenovationList()
            "进行中转单成功" ->
                fragmentThird.refreshRenovationList()
            "进行中转单取消" ->
                fragmentThird.refreshRenovationList()
            "巡检点异常" -> fragmentThird.refreshRenovationList()

            "巡检点完成" -> fragmentThird.refreshRenovationList()

            "漏检结束" -> {
                // An order ended this way moves from in progress to finished, so both of those
                // tabs reload.
                fragmentThird.refreshRenovationList()
                fragmentFourth.refreshRenovationList()
            }
            "巡检单完成" -> {
                fragmentThird.refreshRenovationList()
                fragmentFourth.refreshRenovationList()
            }

            "巡检数据上传成功" // 只刷新完成页面的数据
            -> {
                fragmentFourth.refreshRenovationList()
            }
            "派单成功" -> {
                if (info != null) {
                    val position = info["position"]!!
                    fragmentFirst.refreshWaitingList(operationType, position.toInt())
                }
                fragmentSecond.refreshRenovationList()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three checks must hold; a cancelled scan or another request code leaves the lists as
        // they are.
        if (resultCode == RESULT_OK && data != null && requestCode == 1066) {
            val sweepJson = data.getStringExtra("sweepJson")
            resetToFirstLoad()
            mPresenter.bindingCode(sweepJson)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters after super.onDestroy, so the destroyed activity no longer receives bus
        // events and the bus no longer holds a reference to it.
        EventBus.getDefault().unregister(this)
    }
}

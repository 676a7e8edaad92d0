/*
 * Shows one list of maintenance tasks for the status string passed in the fragment arguments. That
 * status decides where the data comes from. 待接单 and 未开始 load paged lists through the presenter,
 * while 进行中 and 已完成 query or filter local data. It also decides whether pull-to-refresh, load-more
 * and the search frame are active. Taking or dispatching a bill first saves the row position, then
 * calls scrambleBill. The success callback removes that row and posts EventBus events, and
 * instances whose status matches a posted RefreshData reload from page 1.
 */
package com.taldarex.wuye.MaintainWork.fragment

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dd.ShadowLayout
import com.taldarex.wuye.MaintainWork.activity.EquipmentListActivity
import com.taldarex.wuye.MaintainWork.activity.SelectMaintainContactsActivity
import com.taldarex.wuye.MaintainWork.base.BaseTasksFragment
import com.taldarex.wuye.MaintainWork.bean.EpMaDbHelper
import com.taldarex.wuye.MaintainWork.bean.MaintainTaskBean
import com.taldarex.wuye.MaintainWork.bean.RefreshData
import com.taldarex.wuye.MaintainWork.util.MaintainUtil
import com.taldarex.wuye.MaintainWork.view.MaintainByCodeView
import com.taldarex.wuye.MaintainWork.view.ScrambleBillView
import com.taldarex.wuye.MaintainWork.view.ShowOrHideType
import com.taldarex.wuye.MaintainWork.view.ShowOrHideView
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.SignInUtil
import com.taldarex.wuye.sas.quality.view.UploadFileView
import com.taldarex.wuye.widget.ClearEditText
import com.taldarex.wuye.widget.CommonToast
import com.taldarex.wuye.widget.TwoButtonDialog
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MaintainTasksFragment : BaseTasksFragment(), ScrambleBillView, UploadFileView, ShowOrHideView,
    BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Filled in onCreate and compared against four fixed strings throughout; any other value makes
     * loadMaintainTaskData load nothing.
     */
    protected var status: String = ""

    //执行接单或者派单时，列表内的position
    internal var dispatchAndTakingPosition = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The `!!` throws if the fragment was created without the status argument that newInstance
        // puts in.
        status = arguments?.getString(statusKey)!!
        // The scan and NFC buttons only act when the host activity implements MaintainByCodeView;
        // otherwise the field stays null and the clicks do nothing.
        if (requireActivity() is MaintainByCodeView) {
            maintainByCodeView = requireActivity() as MaintainByCodeView?
        }
    }

    private var maintainByCodeView: MaintainByCodeView? = null
    override fun initView() {
        super.initView()
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            ?.setOnRefreshListener {
                // A refresh restarts at page 1 and turns load-more off while the first page
                // reloads, then posts the plain "获取线上" string event.
                setPage(1)
                maintainTasksAdapter.setEnableLoadMore(false)
                loadMaintainTaskData()
                EventBus.getDefault().post("获取线上")
            }
        // Only the two server-backed statuses get load-more; 进行中 and 已完成 disable swipe refresh, so
        // the refresh listener above never fires for them.
        if (status == "待接单" || status == "未开始") {
            maintainTasksAdapter.setOnLoadMoreListener({ loadMaintainTaskData() }, view?.findViewById<RecyclerView>(R.id.task_recyclerview))
        } else {
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isEnabled = false
        }
        maintainTasksAdapter.setOnItemChildClickListener(this)
        maintainTasksAdapter.setOnItemClickListener(this)
        maintainTasksAdapter.setStatus(status)
        initSearchListener()

        view?.findViewById<TextView>(R.id.tv_equipment_all_commit)?.setOnClickListener {
            // Uploads every locally finished equipment; uploadSuccess or loadError ends the
            // loading state.
            resetToFirstLoad()
            startLoading()
            mPresenter.uploadEquipments()
        }

        val linearLayout =
            view?.findViewById<LinearLayout>(R.id.bottom_btn_layout)
        MaintainUtil.resetBottomButtonStyle(linearLayout)

        view?.findViewById<LinearLayout>(R.id.maintenance_scan_btn)?.setOnClickListener {
            maintainByCodeView?.maintainByCode("二维码")
        }

        view?.findViewById<TextView>(R.id.nfc_btn)?.setOnClickListener {
            maintainByCodeView?.maintainByCode("NFC")
        }
        // The search frame is hidden for 未开始 and 进行中, and fragmentVisible sets the parent's search
        // title for those same two statuses.
        if (status == "未开始" || status == "进行中") {
            view?.findViewById<ShadowLayout>(R.id.search_frame_layout)
                ?.setVisibility(View.GONE)
        } else {
            view?.findViewById<ShadowLayout>(R.id.search_frame_layout)
                ?.setVisibility(View.VISIBLE)
        }
    }

    override fun firstVisible() {
        loadMaintainTaskData()
    }

    override fun fragmentVisible() {
        if (("未开始" == status || "进行中" == status) && parentFragment != null && parentFragment is TasksAndEquipmentFragment) {
            (parentFragment as TasksAndEquipmentFragment?)!!.setSearchTitle("请输入任务名称")
        }
    }

    /**
     * An empty searchName means no filter for both the server calls and the local search.
     */
    private fun loadMaintainTaskData(searchName: String = "") {
        when (status) {
            "待接单" -> mPresenter.getWaitList(getPage(), pageSize, searchName)
            "未开始" -> mPresenter.getNoStartList(getPage(), pageSize, searchName)
            "进行中" -> searchLocalData(searchName, "进行中")
            "已完成" -> searchLocalData(searchName, "已完成")
        }
    }

    /**
     * The status parameter shadows the field. An empty name asks the presenter for all tasks of
     * that status. Any other name filters cacheEquipmentList in memory by substring, so "泵" keeps
     * every task whose name contains it. A null cache passes null to setNewData and reports no
     * data to showOrHide.
     */
    private fun searchLocalData(searchName: String, status: String) {
        if (searchName.isEmpty()) {
            mPresenter.queryTasksByStatus(status)
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
        } else {
            val maintainTaskBeans = cacheEquipmentList?.filter { maintainTaskBean: MaintainTaskBean ->
                maintainTaskBean.name.contains(searchName)
            }
            maintainTasksAdapter.setNewData(maintainTaskBeans)
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
            showOrHide(ShowOrHideType.MT_FINISH, maintainTaskBeans != null && maintainTaskBeans.isNotEmpty())
        }
    }

    /**
     * Runs on the main thread and only reacts to task events for this fragment's own status. For
     * example, RefreshData("未开始", true) reloads the 未开始 task list, while the false variant is
     * ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMaintainTaskData(refreshData: RefreshData) {
        if (refreshData.isTask && status == refreshData.status) {
            setPage(1)
            resetToFirstLoad(false)
            loadMaintainTaskData()
        }
    }

    /**
     * Success callback for both taking and dispatching. It removes the row saved in
     * dispatchAndTakingPosition. The range notify rebinds the rows that shifted up. With 5 rows
     * and position 2, one row is removed, leaving 4, and rows 2 to 3 are rebound (count 4 − 2 =
     * 2).
     */
    override fun scrambleBill(result: String) {
        CommonToast.getInstance(result).show()
        maintainTasksAdapter.data.removeAt(dispatchAndTakingPosition)
        maintainTasksAdapter.notifyItemRemoved(dispatchAndTakingPosition)
        maintainTasksAdapter.notifyItemRangeChanged(
            dispatchAndTakingPosition,
            maintainTasksAdapter.data.size - dispatchAndTakingPosition
        )
        // Tells other lists to refresh; both 未开始 RefreshData variants are posted so each kind of
        // subscriber filtering on isTask gets one.
        EventBus.getDefault().post("获取线上")
        EventBus.getDefault().post(RefreshData("未开始", true))
        EventBus.getDefault().post(RefreshData("未开始", false))
    }

    /**
     * Opens the equipment list for the tapped task, passing the bean and this list's status.
     */
    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val intent = Intent(context, EquipmentListActivity::class.java)
        val maintainTasks = maintainTasksAdapter.data
        intent.putExtra("maintainTaskBean", maintainTasks[position] as Serializable)
        intent.putExtra("status", status)
        startActivity(intent)
    }

    override fun onItemChildClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int
    ) {
        val maintainTasks = maintainTasksAdapter.data
        // The button action only runs inside the sign-in check's callback.
        SignInUtil.checkSignInStatus(requireContext()) {
            when (view.id) {
                R.id.order_taking_btn -> {
                    // Taking a bill is blocked while any locally finished equipment exists; the
                    // dialog offers to upload it first.
                    val maintainTaskEquipments = EpMaDbHelper.getInstance().queryFinishStatusEquipment()
                    if (maintainTaskEquipments != null && maintainTaskEquipments.isNotEmpty()) {
                        showHintDialog()
                    } else {
                        // The position is saved before the asynchronous call so the scrambleBill
                        // callback removes the right row.
                        dispatchAndTakingPosition = position
                        val data = mutableMapOf(
                            "dealBillType" to "接单",
                            "taskBillId" to maintainTasks[position].id.toString()
                        )
                        resetToFirstLoad()
                        maintainEquipmentPresenter.scrambleBill(data, null, "接单成功")
                    }
                }
                R.id.order_dispatch_btn -> {
                    // Saved here because the chosen staff member only comes back later, in
                    // onActivityResult under request code 1120.
                    dispatchAndTakingPosition = position
                    val intent = Intent(context, SelectMaintainContactsActivity::class.java)
                    intent.putExtra("routeId", maintainTasks[position].taskId)
                    startActivityForResult(intent, 1120)
                }
            }
        }
    }

    /**
     * Confirming uploads local files; uploadSuccess then reloads the list and posts "查询本地".
     */
    internal fun showHintDialog() {
        TwoButtonDialog(getContext(), "当前有已完成的设备单,\n需要上传后才能接单", object : TwoButtonDialog.DialogClickListener {
            override fun sureBtnClick() {
                resetToFirstLoad()
                startLoading()
                mPresenter.uploadLocalFile()
            }

            override fun negativeClick() {}
        }).showDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only handles a successful return from the dispatch picker. Missing staff extras become
        // empty strings rather than null.
        if (resultCode == RESULT_OK && requestCode == 1120 && data != null) {
            val staffId = data.getStringExtra("staffId")?:""
            val staffName =data.getStringExtra("staffName")?:""
            val maintainTasks = maintainTasksAdapter.data
            val resultData = mutableMapOf(
                "dealBillType" to "派单",
                "staffId" to staffId,
                "staffName" to staffName,
                "taskBillId" to maintainTasks[dispatchAndTakingPosition].id.toString()
            )
            resetToFirstLoad()
            maintainEquipmentPresenter.scrambleBill(resultData, null, "派单成功")
        }
    }

    /**
     * Reacts only to the keyboard's search action. It hides the keyboard, searches with the
     * trimmed text and returns true to consume the event; other actions return false.
     */
    private fun initSearchListener() {
        view?.findViewById<ClearEditText>(R.id.search_tv)
            ?.setOnEditorActionListener { textView: TextView, actionId: Int, event: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val imm = requireContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        textView.windowToken,
                        0
                    )
                    searchAction(view?.findViewById<ClearEditText>(R.id.search_tv)
                        ?.getText().toString().trim())
                    true
                } else {
                    false
                }
            }
    }

    /**
     * Restarts at page 1 and shows the refresh spinner. For local statuses, searchLocalData clears
     * the spinner again.
     */
    fun searchAction(name: String) {
        setPage(1)
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = true
        loadMaintainTaskData(name)
    }

    /**
     * The commit-all button is visible only on the 已完成 list, for MT_FINISH, when there is data.
     * Every other combination hides it, and the bottom buttons are restyled afterwards.
     */
    override fun showOrHide(type: ShowOrHideType, hasData: Boolean) {
        if (status == "已完成" && type == ShowOrHideType.MT_FINISH) {
            if (hasData) {
                view?.findViewById<TextView>(R.id.tv_equipment_all_commit)
                    ?.setVisibility(View.VISIBLE)
            } else view?.findViewById<TextView>(R.id.tv_equipment_all_commit)?.setVisibility(
                View.GONE
            )
        } else {
            view?.findViewById<TextView>(R.id.tv_equipment_all_commit)?.setVisibility(View.GONE)
        }
        val linearLayout =
            view?.findViewById<LinearLayout>(R.id.bottom_btn_layout)
        MaintainUtil.resetBottomButtonStyle(linearLayout)
    }

    override fun loadError(result: String) {
        stopLoading()
        // The result text is ignored; a fixed partial-upload message is shown instead.
        CommonToast.getInstance("部分图片上传失败，请您稍后或网络更好时再试").show()
    }

    override fun uploadSuccess() {
        // Reloads the current list after upload and posts "查询本地" so other lists can re-query local
        // data.
        loadMaintainTaskData()
        CommonToast.getInstance("数据上传成功").show()
        EventBus.getDefault().post("查询本地")
        stopLoading()
    }

    companion object {
        private const val statusKey = "status"
        /**
         * The only place statusKey is written, so onCreate's non-null read depends on creating the
         * fragment through this method.
         */
        fun newInstance(status: String): MaintainTasksFragment {
            val args = Bundle()
            val fragment = MaintainTasksFragment()
            args.putString(statusKey, status)
            fragment.arguments = args
            return fragment
        }
    }
}

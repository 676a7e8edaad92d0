/*
 * Shows one status tab of renovation inspection orders and runs the order actions on each row. The
 * status string comes from the fragment arguments and picks both the request and the row
 * behaviour. The three statuses 待接单, 未开始 and 转单待接单 are paged through pageNumber and putData, while
 * 已完成 and 进行中 arrive as one whole list. Row buttons call RenovationInspectionPresenter; its
 * callbacks show a toast and post an InspectionOperationInfo on the default EventBus. List counts
 * go to the host activity only when that activity implements RenovationNumberView.
 */
package com.taldarex.wuye.V2.saas_renovation.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.taldarex.wuye.Base.NetFragment
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.NetWorkUtils
import com.taldarex.wuye.V2.learn.bean.PagingBean
import com.taldarex.wuye.V2.saas_renovation.activity.RenovationInspectionDetailActivity
import com.taldarex.wuye.V2.saas_renovation.activity.RenovationTransferContactListActivity
import com.taldarex.wuye.V2.saas_renovation.adapter.RenovationInspectionListAdapter
import com.taldarex.wuye.V2.saas_renovation.bean.InspectionOperationInfo
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationStatus
import com.taldarex.wuye.V2.saas_renovation.bean.getStatus
import com.taldarex.wuye.V2.saas_renovation.model.RenovationInspectionModel
import com.taldarex.wuye.V2.saas_renovation.model.RenovationRectifyModel
import com.taldarex.wuye.V2.saas_renovation.presenter.RenovationInspectionPresenter
import com.taldarex.wuye.V2.saas_renovation.presenter.RenovationRectifyPresenter
import com.taldarex.wuye.V2.saas_renovation.view.ReceiveDispatchOrderView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationListView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationNumberView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationStartOrderView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationSubmitView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationTransferView
import com.taldarex.wuye.widget.CommonToast

import org.greenrobot.eventbus.EventBus

/**
 * Implements the five view interfaces so that both presenters created in initPresenter can report
 * their results back to this fragment.
 */
class RenovationInspectionFragment : NetFragment<RenovationInspectionPresenter>(), RenovationListView,
    ReceiveDispatchOrderView, RenovationStartOrderView, RenovationTransferView, RenovationSubmitView {

    /**
     * Stays null unless the host activity implements RenovationNumberView, and every count update
     * is skipped while it is null.
     */
    private var renovationNumberView: RenovationNumberView? = null

    /**
     * Holds the server total for paged statuses other than 转单待接单; refreshWaitingList lowers it as
     * rows are removed.
     */
    private var totalSize = 0
    private val TAG = "Renovation"

    private val adapter = RenovationInspectionListAdapter(R.layout.item_renovation_inspection)
    private var status: String = ""

    companion object {
        /**
         * The status must equal one of the strings matched in refreshRenovationList, or no list is
         * ever requested.
         */
        fun newInstance(status: String): RenovationInspectionFragment {
            val fragment = RenovationInspectionFragment()
            val bundle = Bundle()
            bundle.putString("status", status)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The page to request next, where 1 makes putData replace the list instead of appending to it.
     */
    private var pageNumber = 1
    private var pageSize = 15

    /**
     * Its upload observable feeds mPresenter.submitInspectionData, so it must be initialised along
     * with mPresenter in initPresenter.
     */
    private val rectifyPresenter = RenovationRectifyPresenter()
    override fun initView() {
        view!!.findViewById<RecyclerView>(R.id.mRecyclerView).run {
            layoutManager = LinearLayoutManager(requireContext())
        }
        view!!.findViewById<RecyclerView>(R.id.mRecyclerView).run {
            adapter = this@RenovationInspectionFragment.adapter
        }
        // The RecyclerView is passed only for layout params; attachToRoot is false because the
        // adapter shows the view when there is no data.
        val emptyView = LayoutInflater.from(context)
            .inflate(
                R.layout.no_jobs_week_list_record_layout,
                view!!.findViewById(R.id.mRecyclerView)
                , false
            )

        adapter.emptyView = emptyView
        emptyView.visibility = View.VISIBLE
        this.adapter.run {
            setOnItemClickListener { _, _, position ->
                val item = adapter.data[position]
                // Every status rejects a blank beanId here, even 转单待接单, which then sends
                // inspectionId instead.
                if (item.beanId.isNullOrBlank()) {
                    CommonToast.getInstance("id 为空!!!").show()
                    return@setOnItemClickListener
                }
                val intent = Intent(requireContext(), RenovationInspectionDetailActivity::class.java)

                if (status == "转单待接单") {
                    intent.putExtra("id", item.inspectionId)
                } else {
                    intent.putExtra("id", item.beanId)
                }
                intent.putExtra("status", status)
                // The position lets the follow-up screen identify the row, which
                // refreshWaitingList can then remove.
                intent.putExtra("position", position)
                startActivity(intent)
            }
            setOnItemChildClickListener { _, view, i ->
                onItemChildClick(view, i)
            }
        }
        view!!.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).run {
            // For paged statuses, refreshRenovationList resets pageNumber to 1, so putData
            // replaces the list rather than appending.
            setOnRefreshListener { resetToFirstLoad(false); refreshRenovationList(); }
        }

        view!!.findViewById<TextView>(R.id.submit_btn).setOnClickListener { submitInspectionData() }

    }

    override fun initPresenter() {
        mPresenter = RenovationInspectionPresenter()
        mPresenter.initPresenter(RenovationInspectionModel(), this)
        rectifyPresenter.initPresenter(
            RenovationRectifyModel(),
            this
        )
    }

    /**
     * Only 转单待接单 loads here, with load-more off until putData turns it back on after the first
     * page; other statuses wait for refreshRenovationList or a swipe.
     */
    override fun initData() {
        arguments?.let {
            status = it.getString("status") ?: ""
            adapter.status = status
        }

        if (requireActivity() is RenovationNumberView) {
            renovationNumberView = requireActivity() as RenovationNumberView
        }

        if (status == "转单待接单") {
            resetToFirstLoad()
            adapter.setEnableLoadMore(false)
            refreshRenovationList()
        } else {
            resetToFirstLoad(false)
        }

        // Load-more is wired only for paged statuses; 已完成 and 进行中 come back whole through the List
        // overload.
        if (status == "待接单"
            || status == "未开始"
            || status == "转单待接单"
        ) {
            adapter.setOnLoadMoreListener(
                { loadMoreData() },
                view!!.findViewById(R.id.mRecyclerView)
            )
        }

    }

    /**
     * A blank beanId blocks every button. Agree and refuse prefix item.getStatus() to the result
     * label, and transferResult later tests that label for 拒绝. Dispatch sends type 1 with the row
     * position, while transfer sends type 2 without it.
     */
    fun onItemChildClick(view: View, position: Int) {
        val item = adapter.data[position]
        if (item.beanId.isNullOrBlank()) {
            CommonToast.getInstance("id 为空!!!").show()
            return
        }
        when (view.id) {
            R.id.item_renovation_inspection_order_agree -> {
                resetToFirstLoad()
                val map = mapOf("result" to "PASS", "transferId" to "${item.beanId}")
                mPresenter.transferAgreeRefuse(map, item.getStatus() + "转单通过")
            }
            R.id.item_renovation_inspection_order_refused -> {
                resetToFirstLoad()
                val map = mapOf("result" to "NOPASS", "transferId" to "${item.beanId}")
                mPresenter.transferAgreeRefuse(map, item.getStatus() + "转单拒绝")
            }
            R.id.item_renovation_inspection_order_dispatch -> {
                val intent = Intent(requireContext(), RenovationTransferContactListActivity::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("id", item.beanId)
                intent.putExtra("position", position)
                intent.putExtra("status", status)
                startActivity(intent)
            }
            R.id.item_renovation_inspection_order_transfer -> {
                val intent = Intent(requireContext(), RenovationTransferContactListActivity::class.java)
                intent.putExtra("type", 2)
                intent.putExtra("id", item.beanId)
                intent.putExtra("status", status)
                startActivity(intent)
            }
            R.id.item_renovation_inspection_start -> {
                resetToFirstLoad()
                // The blank check above guarantees beanId is non-null at this point.
                mPresenter.startOrder(item.beanId!!)
            }
            R.id.item_renovation_inspection_receive_order -> {
                resetToFirstLoad()
                mPresenter.receiveOrder(item.beanId!!, position)
            }
        }
    }

    /**
     * Any status not listed here sends no request, and 进行中 passes whether the device is online at
     * the moment of the call.
     */
    fun refreshRenovationList() {
        when (status) {
            "待接单" -> {
                pageNumber = 1
                mPresenter.getRenovationList(
                    pageNumber, pageSize, RenovationStatus.MISS_ORDER.name
                )
            }

            "未开始" -> {
                pageNumber = 1
                mPresenter.getRenovationList(
                    pageNumber, pageSize, RenovationStatus.UN_START.name
                )
            }
            "转单待接单" -> {
                pageNumber = 1
                mPresenter.getWaitingListFromTransfer(pageNumber, pageSize)
            }

            "已完成" -> {
                mPresenter.getFinishRenovationList()
            }
            "进行中" -> {
                mPresenter.getInProgressRenovationList(NetWorkUtils.isNetConnected(requireContext()))
            }
        }
    }

    /**
     * Unlike refresh, this keeps the pageNumber that putData advanced, so it asks for the
     * following page.
     */
    private fun loadMoreData() {
        when (status) {
            "待接单" -> {
                mPresenter.getRenovationList(
                    pageNumber, pageSize, RenovationStatus.MISS_ORDER.name
                )
            }

            "未开始" -> {
                mPresenter.getRenovationList(
                    pageNumber, pageSize, RenovationStatus.UN_START.name
                )
            }
            "转单待接单" -> {
                mPresenter.getWaitingListFromTransfer(pageNumber, pageSize)
            }
        }
    }

    fun sycRenovationList() {
        resetToFirstLoad()
        mPresenter.synchronizationRenovation()
    }

    /**
     * The status parameter shadows the field. 转单待接単 pages neither update totalSize nor report a
     * count.
     */
    override fun getRenovationList(data: PagingBean<RenovationInspectionBean>, status: String) {
        putData(data.datas)
        if (status != "转单待接单") {
            totalSize = data.total
            renovationNumberView?.getRenovationListNumber(data.total, status)
        }
    }

    /**
     * Replaces the whole list and reports its size as the count; the submit button is shown only
     * on 已完成 when there are items.
     */
    override fun getRenovationList(data: List<RenovationInspectionBean>, status: String) {
        adapter.setNewData(data)
        renovationNumberView?.getRenovationListNumber(data.size, status)
        if (status == "已完成") {
            view!!.findViewById<TextView>(R.id.submit_btn).run {
                if (data.isNotEmpty()) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    override fun receiveDispatchOrder(data: String?, position: Int) {
        CommonToast.getInstance("接单成功").show()
        InspectionOperationInfo("接单成功").run {
            // The row position travels as a string in info, so listeners know which row was
            // accepted.
            info = mutableMapOf("position" to position.toString())
            EventBus.getDefault().post(this)
        }
    }

    override fun startOrder(data: String?) {
        CommonToast.getInstance("开始成功").show()
        EventBus.getDefault().post(InspectionOperationInfo("开始成功"))
    }

    /**
     * Blank results are dropped. The toast is chosen by substring, so a label ending in 转单拒绝 shows
     * the refusal message.
     */
    override fun transferResult(result: String?) {
        if (result.isNullOrBlank()) {
            return
        }
        if (result.contains("拒绝"))
            CommonToast.getInstance("拒绝转单成功").show()
        else
            CommonToast.getInstance("同意转单成功").show()
        EventBus.getDefault().post(InspectionOperationInfo(result))
    }

    override fun submitResult(result: String?) {
        // The toast is shown even for a blank result, but only a non-blank result is posted.
        CommonToast.getInstance(result).show()
        if (result.isNullOrBlank()) {
            return
        }
        EventBus.getDefault().post(InspectionOperationInfo(result))
    }

    /**
     * Also ends the swipe spinner that the refresh listener started.
     */
    override fun stopLoading() {
        super.stopLoading()
        view!!.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).run {
            if (isRefreshing) {
                isRefreshing = false
            }
        }
    }

    /**
     * With a page size of 15: a first page of 15 items replaces the data, moves pageNumber to 2
     * and completes loading. A next page of 7 appends, moves pageNumber to 3 and calls
     * loadMoreEnd(false). An empty first page leaves pageNumber at 1.
     */
    private fun putData(data: List<RenovationInspectionBean>?) {
        val isNeedToClear = pageNumber == 1
        val dataSize = data?.size ?: 0
        if (dataSize > 0) {
            pageNumber++
        }
        when {
            isNeedToClear -> adapter.setNewData(data)
            dataSize > 0 -> adapter.addData(data!!)
        }

        if (dataSize < pageSize)
            adapter.loadMoreEnd(isNeedToClear)
        else
            adapter.loadMoreComplete()

        if (isNeedToClear) {
            adapter.setEnableLoadMore(true)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_renovation_inspection_layout
    }

    /**
     * Reacts only to the 接单成功 and 派单成功 labels and ignores positions at or past the end of the
     * data. totalSize never drops below zero, so 5 becomes 4 and is reported.
     */
    fun refreshWaitingList(result: String, position: Int) {
        if (TextUtils.equals(result, "接单成功") || TextUtils.equals(result, "派单成功")) {
            adapter.data.run {
                if (size > position) {
                    removeAt(position)
                    adapter.notifyItemRemoved(position)
                    if (totalSize > 0) {
                        totalSize--
                    }
                    renovationNumberView?.getRenovationListNumber(totalSize, status)
                }
            }
        }
    }

    /**
     * The rectify upload observable is built first and then handed to mPresenter, whose outcome
     * arrives in submitResult.
     */
    private fun submitInspectionData() {
        resetToFirstLoad(true)
        val observable = rectifyPresenter.uploadRenovationRectifyDataFromInspection()
        mPresenter.submitInspectionData(observable)
    }

    /**
     * rectifyPresenter is created by this fragment, so it is destroyed here as well.
     */
    override fun onDestroy() {
        super.onDestroy()
        rectifyPresenter.onDestroy()
    }

}

/*
 * Lets the user pick one inspector from a list and either dispatch the inspection bill to them or
 * transfer it to them. Intent extras set the bill ID, the mode, the row position and the status,
 * and for modes 1 and 2 the presenter loads the candidates. The loaded list arrives in
 * getRenovationInspectionPersons, which keeps a full copy so the search box can filter it. Taps
 * keep a single checked item, and confirm calls dispatchOrder for mode 1 or transferOrder
 * otherwise. Each success callback posts an InspectionOperationInfo on EventBus, sets RESULT_OK
 * and finishes.
 */
package com.taldarex.wuye.V2.saas_renovation.activity

import android.app.Activity
import android.content.Context
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.saas_renovation.adapter.RenovationContactListAdapter
import com.taldarex.wuye.V2.saas_renovation.bean.InspectionOperationInfo
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionPersonBean
import com.taldarex.wuye.V2.saas_renovation.model.RenovationInspectionModel
import com.taldarex.wuye.V2.saas_renovation.presenter.RenovationInspectionPresenter
import com.taldarex.wuye.V2.saas_renovation.view.ReceiveDispatchOrderView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationInspectionPersonView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationTransferView
import com.taldarex.wuye.widget.CommonToast

import kotlinx.android.synthetic.main.activity_contact_list.*

import org.greenrobot.eventbus.EventBus

class RenovationTransferContactListActivity : BaseActivity<RenovationInspectionPresenter>(), ReceiveDispatchOrderView, RenovationTransferView, RenovationInspectionPersonView {
    /**
     * Holds the rows currently shown, which may be a filtered subset of contactSourceData.
     */
    private var contactListAdapter = RenovationContactListAdapter(R.layout.item_renovation_inspection_contact)
    /**
     * Mode flag: 1 makes confirm dispatch, any other value makes it transfer, and only 1 and 2
     * trigger loading persons.
     */
    private var type: Int = 0
    /**
     * Carried into dispatchOrder and put back into the event that receiveDispatchOrder posts.
     */
    private var position: Int = 0
    private var inspectionBillId = ""
    /**
     * Sent with transferOrder and put in front of the operation type of the success event.
     */
    private var status = ""
    override fun initPresenter() {
        mPresenter = RenovationInspectionPresenter()
        mPresenter.initPresenter(RenovationInspectionModel(), this)
    }

    override fun initData() {
        inspectionBillId = intent.getStringExtra("id")
        type = intent.getIntExtra("type", 0)
        position = intent.getIntExtra("position", 0)
        status = intent.getStringExtra("status")
        // Any other type leaves the list empty, since no load is requested.
        if (type == 1 || type == 2) {
            mPresenter.getRenovationInspectionPersons(inspectionBillId, type)
        }
    }

    override fun initView() {
        back_btn.setOnClickListener { finish() }
        mRecyclerView.adapter = contactListAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // Keeps a single selection: tapping index 2 of 4 sets checked only on item 2 and clears
        // the rest. A full refresh is needed because both the old and the new row change.
        contactListAdapter.setOnItemClickListener { _, _, position ->
            contactListAdapter.data.forEachIndexed { index, person ->
                person.checked = index == position
            }
            contactListAdapter.notifyDataSetChanged()
        }
        contactListAdapter.setOnItemChildClickListener { _, _, _ ->

        }
        addSearchListener()
        // Pull-to-refresh repeats the same load, and stopLoading clears the spinner.
        mSwipeRefreshLayout.setOnRefreshListener {
            if (type == 1 || type == 2) {
                mPresenter.getRenovationInspectionPersons(inspectionBillId, type)
            }
        }
        btn_confirm.setOnClickListener {
            // Only the first checked item is used; the click handler allows at most one.
            val selectList: List<RenovationInspectionPersonBean> = contactListAdapter.data.filter { it.checked }
            if (selectList.isNotEmpty()) {
                val data = selectList[0]
                val inspectorId = data.inspectorId
                // A null or blank inspector ID is rejected before any request is sent.
                if (inspectorId.isNullOrBlank()) {
                    CommonToast.getInstance("联系人ID不能为空!").show()
                    return@setOnClickListener
                }
                when (type) {
                    1 -> mPresenter.dispatchOrder(inspectionBillId, inspectorId, position)
                    else -> {
                        val params = mutableMapOf<String, String>()
                        params["inspectionBillId"] = inspectionBillId
                        params["receiverId"] = inspectorId
                        params["receiverName"] = data.inspectorName?:""
                        resetToFirstLoad()
                        mPresenter.transferOrder(params, status)
                    }
                }
            } else {
                CommonToast.getInstance("请选择联系人").show()
            }
        }
    }

    /**
     * Unfiltered copy of the last loaded list, used as the search source so filtering never loses
     * rows.
     */
    private val contactSourceData = mutableListOf<RenovationInspectionPersonBean>()
    private fun addSearchListener() {
        // Filtering runs only when the keyboard's search action fires, not on each keystroke.
        search_input_edit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                //关闭软键盘
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                val searchInputContent = search_input_edit.text.toString().trim()
                // Clears every check so that no earlier selection carries into the list shown
                // next.
                contactSourceData.forEach { it.checked = false }
                with(searchInputContent) {
                    if (this.isBlank()) {
                        contactListAdapter.setNewData(contactSourceData)
                    } else {
                        // Case-sensitive substring match on inspectorName, and null names never
                        // match: the query "Li" keeps "Li Ming" but not "li".
                        val filterDatas = contactSourceData.filter { it.inspectorName?.contains(this) == true }
                        contactListAdapter.setNewData(filterDatas)
                    }
                }
            }
            // Returning false leaves the default editor-action handling in place.
            false
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_contact_list
    }

    override fun stopLoading() {
        super.stopLoading()
        // Also ends the pull-to-refresh spinner once a load finishes.
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
    }

    override fun receiveDispatchOrder(data: String?, position: Int) {
        CommonToast.getInstance("派单成功").show()
        val inspectionOperationInfo = InspectionOperationInfo("派单成功")
        val params = mutableMapOf<String, String>()
        // The position goes into the info map as a string, for example 3 becomes "3".
        params["position"] = position.toString()
        inspectionOperationInfo.info = params
        EventBus.getDefault().post(inspectionOperationInfo)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun transferResult(result: String?) {
        val inspectionOperationInfo = InspectionOperationInfo("${status}转单成功")
        EventBus.getDefault().post(inspectionOperationInfo)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Fills the search copy first, then shows the incoming list itself, so a null or empty result
     * leaves contactSourceData empty.
     */
    override fun getRenovationInspectionPersons(data: List<RenovationInspectionPersonBean>) {
        contactSourceData.clear()
        if (!data.isNullOrEmpty()) {
            contactSourceData.addAll(data)
        }
        contactListAdapter.setNewData(data)
    }
}

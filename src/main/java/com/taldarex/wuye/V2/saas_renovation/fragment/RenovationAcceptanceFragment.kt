/*
 * Shows a list of renovation acceptance records for one status, lets the user scan a code to open
 * matching records, and submits finished work. Data flows from RenovationAcceptancePresenter
 * through coroutines on mainScope into acceptanceListAdapter, and initScanAndSubmitButton then
 * sets the scan icon and submit button from the result. Child screens are opened with request
 * codes, and onActivityResult routes their results back into either the scan lookup or an in-place
 * list update. Submitting hands off to the presenter, whose uploadSuccess callback clears the
 * list.
 */
package com.taldarex.wuye.V2.saas_renovation.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.taldarex.wuye.R
import com.taldarex.wuye.Base.NetFragment
import com.taldarex.wuye.CameraView.Capture2Activity
import com.taldarex.wuye.V2.saas_renovation.activity.RenovationAcceptanceEditActivity
import com.taldarex.wuye.V2.saas_renovation.activity.RenovationAcceptanceRectifyActivity
import com.taldarex.wuye.V2.saas_renovation.activity.RenovationAcceptanceScanActivity
import com.taldarex.wuye.V2.saas_renovation.activity.RenovationAcceptanceShowActivity
import com.taldarex.wuye.V2.saas_renovation.adapter.RenovationAcceptanceListAdapter
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationAcceptanceBean
import com.taldarex.wuye.V2.saas_renovation.model.RenovationAcceptanceModel
import com.taldarex.wuye.V2.saas_renovation.presenter.RenovationAcceptancePresenter
import com.taldarex.wuye.V2.saas_renovation.view.RenovationUploadView
import com.taldarex.wuye.widget.CommonToast
import com.taldarex.wuye.widget.SwipeRefreshLayoutStyle
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class RenovationAcceptanceFragment :
    NetFragment<RenovationAcceptancePresenter>(),
    RenovationUploadView {

    companion object {
        private const val status_key = "status"
        /**
         * The status is kept in the arguments, so a fragment built any other way makes initView
         * throw on its non-null reads.
         */
        fun newInstance(status: String): RenovationAcceptanceFragment {
            val fragment = RenovationAcceptanceFragment()
            val bundle = Bundle()
            bundle.putString(status_key, status)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var status: String
    private val acceptanceListAdapter =
        RenovationAcceptanceListAdapter(R.layout.item_renovation_acceptance_bill_layout)
    private lateinit var emptyView: View
    /**
     * Lazily created on first launch and cancelled in onDestroy, so every coroutine in this
     * fragment stops with it.
     */
    private val mainScope: CoroutineScope by lazy { MainScope() }

    override fun initPresenter() {
        mPresenter = RenovationAcceptancePresenter()
        mPresenter.initPresenter(
            RenovationAcceptanceModel(),
            this
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_renovation_acceptance_layout
    }

    override fun initView() {
        status = arguments!!.getString(status_key)!!
        SwipeRefreshLayoutStyle.setColor(view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh))
        view!!.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager =
            LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.mRecyclerView).adapter =
            acceptanceListAdapter
        // Inflated against the RecyclerView without attaching, so it gets that parent's layout
        // params while the adapter owns it.
        emptyView = LayoutInflater
            .from(getContext())
            .inflate(
                R.layout.no_jobs_week_list_record_layout,
                view!!.findViewById<RecyclerView>(R.id.mRecyclerView),
                false
            )
        acceptanceListAdapter.emptyView = emptyView
        // Hidden until the first load finishes, so the empty placeholder does not flash before any
        // data arrives; initScanAndSubmitButton makes it visible again.
        emptyView.visibility = View.GONE
        addListener()
    }

    private fun addListener() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener {
            // isRefresh is true only here, so only a pull-to-refresh stops the spinner in the
            // finally block.
            readRenovationAcceptanceData(null, true)
        }
        view!!.findViewById<ImageView>(R.id.iv_scan_icon).setOnClickListener {
            val intent = Intent(context, Capture2Activity::class.java)
            // The request code must match the branch in onActivityResult that reads the scanned
            // text.
            startActivityForResult(intent, 0x429)
        }
        acceptanceListAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(
                context,
                RenovationAcceptanceShowActivity::class.java
            )
            intent.putExtra("item", acceptanceListAdapter.data[position] as Serializable)
            intent.putExtra("status", status)
            startActivity(intent)
        }

        acceptanceListAdapter.setOnItemChildClickListener { _, _, position ->
            val item = acceptanceListAdapter.data[position] as RenovationAcceptanceBean
            val intent = Intent(
                context,
                RenovationAcceptanceRectifyActivity::class.java
            )
            intent.putExtra("RenovationAcceptanceBean", item as Serializable)
            intent.putExtra("type", "验收")
            // The position is sent out and read back on return so the edited record replaces the
            // same list entry.
            intent.putExtra("position", position)
            startActivityForResult(intent, 0x435)
        }

        view!!.findViewById<Button>(R.id.btn_submit).setOnClickListener {
            // The list is reset before uploading, and uploadSuccess later clears the adapter once
            // the presenter reports success.
            resetToFirstLoad()
            mPresenter.uploadFileAndJson("装修验收")
        }
    }

    override fun firstVisible() {
        readRenovationAcceptanceData()
    }

    /**
     * Both parameters have defaults, so the first visible load reads all records for the status
     * with no filter. On failure the stack trace is printed and the current list stays as it was.
     */
    fun readRenovationAcceptanceData(content: String? = null, isRefresh: Boolean = false) {
        mainScope.launch {
            try {
                val acceptanceData =
                    mPresenter.readRenovationAcceptanceData(status, content)
                setNewRenovationAcceptanceData(acceptanceData)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (isRefresh) {
                    // Uses safe calls because the coroutine can resume after the view is gone, for
                    // example between onDestroyView and onDestroy.
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing =
                        false
                }
            }
        }
    }

    fun setNewRenovationAcceptanceData(acceptanceData: List<RenovationAcceptanceBean>) {
        acceptanceListAdapter.setNewData(acceptanceData)
        initScanAndSubmitButton(acceptanceData)
    }

    /**
     * The submit button is hidden first and shown again only when needed, so it never stays
     * visible from an earlier load. With an empty or null list the scan icon is hidden; with
     * records it is shown; and the submit button appears only when there are records and the
     * status equals "已完成".
     */
    private fun initScanAndSubmitButton(renovationAcceptanceData: List<RenovationAcceptanceBean>?) {
        emptyView.visibility = View.VISIBLE
        view!!.findViewById<Button>(R.id.btn_submit).visibility = View.GONE
        if (!renovationAcceptanceData.isNullOrEmpty()) {
            view!!.findViewById<ImageView>(R.id.iv_scan_icon).visibility = View.VISIBLE
            if (status == "已完成") {
                view!!.findViewById<Button>(R.id.btn_submit).visibility = View.VISIBLE
            }
        } else {
            view!!.findViewById<ImageView>(R.id.iv_scan_icon).visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled screens, or results with no data, are ignored for every request code.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                0x429 -> {
                    bindingCode(data.getStringExtra("sweepJson"))
                }
                0x435 -> {
                    val renovationAcceptanceBean = data.getSerializableExtra("callbackInfo") as RenovationAcceptanceBean
                    // Defaults to 0 if the extra is missing, which would overwrite the first
                    // entry.
                    val position = data.getIntExtra("position", 0)
                    acceptanceListAdapter.data[position] = renovationAcceptanceBean
                    // The whole list is redrawn, not just the changed row.
                    acceptanceListAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The checks run in order, and each one ends the coroutine with a toast when it fails: empty
     * code, no records found, or a single record with no details. A single record that has details
     * opens the edit screen directly. Two or more records open the scan screen with the whole
     * list.
     */
    private fun bindingCode(sweepJson: String?) {
        mainScope.launch {
            try {
                if (sweepJson.isNullOrEmpty()) {
                    CommonToast.getInstance("编码不能为空")
                        .show()
                    return@launch
                }
                val renovationAcceptanceBeans =
                    mPresenter.readAcceptanceDataByScanCode(sweepJson)
                if (renovationAcceptanceBeans.isNullOrEmpty()) {
                    CommonToast.getInstance("未匹配到验收单")
                        .show()
                    return@launch
                }
                if (renovationAcceptanceBeans.size == 1) {
                    if (renovationAcceptanceBeans[0].details.isNullOrEmpty()) {
                        CommonToast.getInstance("未匹配到验收项目")
                            .show()
                        return@launch
                    }
                    startActivity(
                        Intent(getContext(), RenovationAcceptanceEditActivity::class.java)
                            .putExtra("item", renovationAcceptanceBeans[0] as Serializable)
                    )
                    return@launch
                }
                val intent =
                    Intent(getContext(), RenovationAcceptanceScanActivity::class.java)
                startActivity(intent.putExtra("items", renovationAcceptanceBeans as Serializable))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun uploadSuccess() {
        // The callback's UI work is run through mainScope, so it happens on the main dispatcher.
        mainScope.launch {
            try {
                CommonToast.getInstance("提交成功")
                    .show()
                // The list is emptied locally, not reloaded from the presenter, and the submit
                // button is hidden to match.
                acceptanceListAdapter.data.clear()
                acceptanceListAdapter.notifyDataSetChanged()
                view!!.findViewById<Button>(R.id.btn_submit).visibility = View.GONE
                // Finished data is deleted under the same label that the upload used.
                mPresenter.deleteFinishData("装修验收")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending load, scan lookup or upload callback, so none of them touch the
        // fragment after it is destroyed.
        mainScope.cancel()
    }


}

/*
 * Shows the renovation rectification records for one status, taken from the fragment arguments, in
 * a pull-to-refresh list that shows a placeholder view when it is empty. The presenter is built in
 * initPresenter with a model and this fragment as its view. Queries and uploads go through the
 * presenter, which reports back through getRectifyListData, uploadSuccess and stopLoading. The
 * scan icon opens a capture screen, and the scanned code is looked up to open a detail screen or a
 * selection screen. Several members are open so a subclass can swap the adapter, the adapter mode
 * and the query.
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

import com.taldarex.wuye.Base.NetFragment
import com.taldarex.wuye.CameraView.Capture2Activity
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.saas_renovation.activity.RenovationRectifyDetailActivity
import com.taldarex.wuye.V2.saas_renovation.activity.RenovationRectifyScanActivity
import com.taldarex.wuye.V2.saas_renovation.adapter.RenovationRectifyAdapter
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationRectifyBean
import com.taldarex.wuye.V2.saas_renovation.model.RenovationRectifyModel
import com.taldarex.wuye.V2.saas_renovation.presenter.RenovationRectifyPresenter
import com.taldarex.wuye.V2.saas_renovation.view.RenovationRectifyListView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationUploadView
import com.taldarex.wuye.widget.CommonToast
import com.taldarex.wuye.widget.SwipeRefreshLayoutStyle

import java.io.Serializable

open class RenovationRectifyFragment:
        NetFragment<RenovationRectifyPresenter>(), RenovationUploadView, RenovationRectifyListView {

        companion object {
                /**
                 * Key that newInstance writes and initView reads back; both must use the same
                 * value.
                 */
                private const val status_key = "status"

                /**
                 * Use this factory to create the fragment: initView dereferences arguments with
                 * !!, so an instance built without this bundle throws when its view is set up.
                 */
                fun newInstance(status: String): RenovationRectifyFragment {
                        val fragment = RenovationRectifyFragment()
                        val bundle = Bundle()
                        bundle.putString(status_key, status)
                        fragment.arguments = bundle
                        return fragment
                }
        }

        private lateinit var emptyView: View
        /**
         * Assigned in initView; every query and setAdapterStatus read it, so calling them before
         * initView throws UninitializedPropertyAccessException.
         */
        lateinit var status: String
        /**
         * Open so a subclass can supply its own adapter; all uses below go through this property,
         * so an override is what receives the layout manager, the empty view and the data.
         */
        open val renovationAdapter = RenovationRectifyAdapter(R.layout.item_renovation_rectify_layout)

        override fun getLayoutId(): Int = R.layout.fragment_renovation_rectify_layout

        override fun initPresenter() {
                mPresenter = RenovationRectifyPresenter()
                mPresenter.initPresenter(RenovationRectifyModel(), this)
        }

        override fun initView() {
                SwipeRefreshLayoutStyle.setColor(view!!.findViewById(R.id.swipe_refresh))
                status = arguments!!.getString(status_key)
                view!!.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(context)
                view!!.findViewById<RecyclerView>(R.id.mRecyclerView).adapter = renovationAdapter

                // Inflated against the RecyclerView for its layout params but not attached
                // (false), because the adapter itself shows this view whenever its data is empty.
                emptyView =
                        LayoutInflater.from(context).inflate(R.layout.no_jobs_week_list_record_layout,
                            view!!.findViewById<RecyclerView>(R.id.mRecyclerView),
                            false
                        )
                renovationAdapter.setEmptyView(emptyView)
                setAdapterStatus()

                addListener()
        }

        open fun setAdapterStatus() {
                // Only the literal "已完成" switches the adapter to the "end" type; any other status
                // keeps the adapter's default type.
                if (status == "已完成") {
                        renovationAdapter.setFromType("end")
                }
        }

        private fun addListener() {
                // A pull refresh re-queries with no content argument; the spinner is cleared later
                // in stopLoading.
                view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener {
                        queryRectifyData()
                }
                view!!.findViewById<ImageView>(R.id.iv_scan_icon).setOnClickListener { _ ->
                        val intent = Intent(context, Capture2Activity::class.java)
                        // 1009 must match the request code checked in onActivityResult.
                        startActivityForResult(intent, 1009)
                }
                view!!.findViewById<Button>(R.id.btn_submit).setOnClickListener {
                        submitData()
                }
        }

        open fun submitData() {
                resetToFirstLoad()
                // Only the status is handed to the presenter, so no per-item selection is passed
                // from here; on success uploadSuccess reloads the list.
                mPresenter.uploadRenovationRectifyData(status)
        }

        override fun initData() {
                queryRectifyData()
        }

        /**
         * content is passed through unchanged and every call in this file leaves it null; a
         * subclass override inherits this default, so a plain queryRectifyData() still compiles
         * there.
         */
        open fun queryRectifyData(content: String? = null) {
                mPresenter.queryRectifyData(status, content)
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                super.onActivityResult(requestCode, resultCode, data)
                // Cancelled results and other request codes are ignored without feedback.
                if (resultCode == Activity.RESULT_OK) {
                        when (requestCode) {
                                1009 -> {
                                        if (data != null) {
                                                // The scanned text comes back under "sweepJson" and
                                                // may be null; bindingCode handles null and empty.
                                                val bindingCode = data.getStringExtra("sweepJson")
                                                bindingCode(bindingCode)
                                        }
                                }
                        }
                }
        }

        /**
         * The presenter returns the matches directly. With no match it shows a toast, with one
         * match it opens the detail screen with renovationStatus "scan", and with several it opens
         * the scan list screen.
         */
        private fun bindingCode(code: String?) {
                if (code.isNullOrEmpty()) {
                        CommonToast.getInstance("编码不能为空").show()
                        return
                }
                val list = mPresenter.queryRectifyDateByScanCode(code)
                if (list.isNullOrEmpty()) {
                        CommonToast.getInstance("装修点不存在").show()
                } else if (list.size == 1) {
                        startActivity(
                            Intent(
                                context,
                                RenovationRectifyDetailActivity::class.java
                            )
                                .putExtra("renovationStatus", "scan")
                                .putExtra("item", list[0])
                        )
                }
                else {
                        val intent = Intent(context, RenovationRectifyScanActivity::class.java)
                        // The cast fails at runtime if the list returned by the presenter does not
                        // implement Serializable.
                        startActivity(intent.putExtra("items", list as Serializable))
                }
        }

        override fun uploadSuccess() {
                CommonToast.getInstance("提交成功").show()
                // Reloads the list so it shows the state after the submission.
                queryRectifyData()
        }

        override fun getRectifyListData(data: List<RenovationRectifyBean>?) {
                // Scan and submit are hidden when there is nothing listed, and the adapter then
                // shows emptyView.
                if (data.isNullOrEmpty()) {
                        view!!.findViewById<ImageView>(R.id.iv_scan_icon).visibility = View.GONE
                        view!!.findViewById<Button>(R.id.btn_submit).visibility = View.GONE
                }
                else {
                        view!!.findViewById<Button>(R.id.btn_submit).visibility = View.VISIBLE
                        view!!.findViewById<ImageView>(R.id.iv_scan_icon).visibility = View.VISIBLE
                }
                renovationAdapter.setNewData(data)
        }

        override fun stopLoading() {
                super.stopLoading()
                // The check leaves the spinner untouched when the load was not started by a pull
                // refresh.
                if (view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing) {
                        view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
                }
        }
}

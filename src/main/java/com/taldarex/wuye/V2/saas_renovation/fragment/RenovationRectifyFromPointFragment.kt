/*
 * Lists the rectification records tied to one sourceId, reusing the parent fragment's setup but
 * with a different adapter, its own adapter-mode rule and a query keyed by sourceId. The submit
 * button is always hidden, and list results no longer toggle the buttons. For the "本地新增" status, a
 * long press asks for confirmation and then has the presenter delete that local record;
 * deleteResult shows the message and reloads. sourceId must be read in initData before the parent
 * triggers the first query.
 */
package com.taldarex.wuye.V2.saas_renovation.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.saas_renovation.adapter.RenovationExistingRectifyAdapter
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationRectifyBean
import com.taldarex.wuye.V2.saas_renovation.view.RenovationRectifyDeleteView
import com.taldarex.wuye.widget.CommonToast
import com.taldarex.wuye.widget.TwoButtonDialog

class RenovationRectifyFromPointFragment : RenovationRectifyFragment(), RenovationRectifyDeleteView {
        companion object {
                /**
                 * Must equal the parent's private key, because the parent's initView reads status
                 * under it.
                 */
                private const val status_key = "status"
                private const val sourceId_key = "sourceId"

                fun newInstance(status: String, sourceId: String): RenovationRectifyFromPointFragment {
                        val fragment = RenovationRectifyFromPointFragment()
                        val bundle = Bundle()
                        bundle.putString(status_key, status)
                        bundle.putString(sourceId_key, sourceId)
                        fragment.arguments = bundle
                        return fragment
                }
        }

        /**
         * Replaces the parent adapter; the parent's initView attaches this instance and sets its
         * empty view and mode.
         */
        override val renovationAdapter = RenovationExistingRectifyAdapter(R.layout.item_renovation_existing_rectify_layout)
        /**
         * Stays empty until initData; any query before then is refused by the blank check.
         */
        private var sourceId = ""

        override fun initView() {
                super.initView()
                // Hidden after super.initView; getRectifyListData here never makes it visible
                // again.
                view!!.findViewById<Button>(R.id.btn_submit).visibility = View.GONE
                if (status == "本地新增") {
                        // Long-press deletion is only offered for the "本地新增" status.
                        renovationAdapter.setOnItemLongClickListener(object : BaseQuickAdapter.OnItemLongClickListener {
                                override fun onItemLongClick(
                                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                                    view: View,
                                    position: Int
                                ): Boolean {
                                        showDownloadDialog(position)
                                        // Returning true consumes the long press.
                                        return true
                                }
                        })
                }
        }

        override fun initData() {
                // Read before super.initData, which calls queryRectifyData and needs sourceId; a
                // missing argument becomes "".
                sourceId = arguments!!.getString(sourceId_key) ?: ""
                super.initData()
        }

        override fun setAdapterStatus() {
                // "已有整改" maps to "scan" and every other status to "start", so "已完成" no longer
                // selects "end" here.
                renovationAdapter.setFromType(if (status == "已有整改") "scan" else "start")
        }

        override fun queryRectifyData(content: String?) {
                if (sourceId.isBlank()) {
                        CommonToast.getInstance("巡检点ID为空").show()
                        return
                }
                mPresenter.queryRectifyDataFromPoint(sourceId, status, content)
        }

        override fun getRectifyListData(data: List<RenovationRectifyBean>?) {
                // Overrides the parent version so the scan and submit visibility is not changed.
                renovationAdapter.setNewData(data)
        }

        private fun showDownloadDialog(position: Int) {
                TwoButtonDialog(requireContext(), "是否删除本地新增整改单数据?", object : TwoButtonDialog.DialogClickListener {
                        override fun sureBtnClick() {
                                // The cast assumes the adapter's data are RenovationRectifyBean
                                // items.
                                val bean = renovationAdapter.data[position] as RenovationRectifyBean
                                mPresenter.deleteRectifyBeanFromLocal(bean)
                        }

                        override fun negativeClick() {
                        }
                }).showDialog()
        }

        /**
         * Shows the presenter's message, then reloads with the same sourceId and status.
         */
        override fun deleteResult(data: String) {
                CommonToast.getInstance(data).show()
                queryRectifyData()
        }
}

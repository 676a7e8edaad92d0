/*
 * Lists the renovation acceptance records passed in by the caller and lets the user open each one
 * for editing. The list arrives in the launching Intent under "items" and becomes both the
 * adapter's data and the list that edits are written back into. Tapping a row opens
 * RenovationAcceptanceEditActivity with request code 1078 if the record has details. When that
 * screen returns OK, onActivityResult swaps in the returned record by beanId and refreshes the
 * list.
 */
package com.taldarex.wuye.V2.saas_renovation.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.saas_renovation.adapter.RenovationAcceptanceScanListAdapter
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationAcceptanceBean
import com.taldarex.wuye.V2.saas_renovation.presenter.RenovationAcceptancePresenter
import com.taldarex.wuye.widget.CommonToast
import kotlinx.android.synthetic.main.activity_renovation_acceptance_scan.*

class RenovationAcceptanceScanActivity : BaseActivity<RenovationAcceptancePresenter>() {
    private val renovationAdapter = RenovationAcceptanceScanListAdapter(R.layout.item_renovation_rectify_layout)
    // Set in initView; the click handler and onActivityResult both read and change it, so neither
    // may run before initView.
    private lateinit var items: MutableList<RenovationAcceptanceBean>
    override fun initView() {
        // Requires the launching Intent to carry a serializable list of RenovationAcceptanceBean
        // under "items".
        items = intent.getSerializableExtra("items") as MutableList<RenovationAcceptanceBean>
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = renovationAdapter
        renovationAdapter.setNewData(items)
        renovationAdapter.setOnItemClickListener { adapter, view, position ->
            val item = items[position]
            val details = item.details
            // A null or empty details list has nothing to accept, so the editor is skipped and a
            // toast is shown instead.
            if (details!=null && details.isNotEmpty()){
                // 1078 must match the request code checked in onActivityResult.
                this@RenovationAcceptanceScanActivity.startActivityForResult(
                        Intent(this@RenovationAcceptanceScanActivity, RenovationAcceptanceEditActivity::class.java)
                                .putExtra("item", item)
                        , 1078)
            }else{

                CommonToast.getInstance("未匹配到验收项目").show()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_renovation_acceptance_scan
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled edit, or one returned without data, leaves the list unchanged.
        if (requestCode == 1078 && resultCode == Activity.RESULT_OK && data != null) {
            val item = data.getSerializableExtra("RenovationAcceptanceBean") as RenovationAcceptanceBean
            // Every entry with the returned beanId is replaced; for beanIds [A, B, C] and a
            // returned B, only index 1 changes, and an unknown beanId changes nothing.
            items.forEachIndexed { index, renovationAcceptanceBean ->
                if (renovationAcceptanceBean.beanId == item.beanId) {
                    items[index] = item
                }
            }
            renovationAdapter.notifyDataSetChanged()
        }
    }
}

/*
 * Lists rectify beans passed in the intent under "items", with swipe refresh disabled and the
 * adapter set to "scan" mode. When a screen started with request code 1078 returns RESULT_OK
 * together with an "item" extra, every entry that shares its beanId is replaced and the adapter
 * redraws. Other request codes, other results and a null intent are ignored.
 */
package com.taldarex.wuye.V2.saas_renovation.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.Base.BasePresenter
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.saas_renovation.adapter.RenovationRectifyAdapter
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationRectifyBean
import kotlinx.android.synthetic.main.activity_renovation_rectify_scan.*

class RenovationRectifyScanActivity : BaseActivity<BasePresenter<*, *>>() {

    override fun getLayoutId(): Int = R.layout.activity_renovation_rectify_scan


    private val renovationAdapter = RenovationRectifyAdapter(R.layout.item_renovation_rectify_layout)

    private lateinit var items: MutableList<RenovationRectifyBean>

    override fun initView() {
        swipe_refresh.isEnabled = false
        // If the "items" extra is missing, the cast fails with an exception.
        items = intent.getSerializableExtra("items") as MutableList<RenovationRectifyBean>
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = renovationAdapter
        renovationAdapter.setFromType("scan")
        renovationAdapter.setNewData(items)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1078 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val item = data.getSerializableExtra("item") as RenovationRectifyBean
                    // The loop does not stop at the first match, so every duplicate beanId is
                    // replaced; if nothing matches, the list stays unchanged.
                    for (index in 0 until items.size) {
                        if (items[index].beanId == item.beanId) {
                            items[index] = item
                        }
                    }
                    // A full refresh is used because the loop does not track which rows changed.
                    renovationAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}

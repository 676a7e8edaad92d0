/*
 * Reuses the rectify list screen for a single sourceId read from the intent, with two
 * RenovationRectifyFromPointFragment pages and the sync button hidden. initData builds both
 * fragments before calling super.initData, because the base code calls getFragments, which reads
 * these lateinit fields.
 */
package com.taldarex.wuye.V2.saas_renovation.activity

import android.support.v4.app.Fragment
import android.view.View
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.saas_renovation.fragment.RenovationRectifyFromPointFragment
import kotlinx.android.synthetic.main.activity_renovation_rectify_new_layout.*

class RenovationRectifyListFromPointActivity : RenovationRectifyListActivity() {

    override fun initView() {
        super.initView()
        // INVISIBLE hides the button but keeps its space in the layout.
        sync_btn.visibility = View.INVISIBLE
    }

    // The remote tab comes first and the local tab second, matching the order in getFragments.
    override val titles = mutableListOf("已有整改", "本地新增")

    lateinit var remoteRectifyFragment : RenovationRectifyFromPointFragment
    lateinit var localRectifyFragment : RenovationRectifyFromPointFragment

    private var sourceId = ""

    override fun initData() {
        // The caller must supply this sourceId extra, and it is handed to both fragments.
        sourceId = intent.getStringExtra("sourceId")
        remoteRectifyFragment = RenovationRectifyFromPointFragment.newInstance("已有整改", sourceId)
        localRectifyFragment = RenovationRectifyFromPointFragment.newInstance("本地新增", sourceId)
        super.initData()
    }

    override fun getFragments(): List<Fragment> {
        val list = mutableListOf<Fragment>()
        list.add(remoteRectifyFragment)
        list.add(localRectifyFragment)
        return  list
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_renovation_rectify_new_layout
    }
}

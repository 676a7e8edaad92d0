/*
 * Lists the existing rectification records for one source. initData reads sourceId from the intent
 * and asks the presenter to load the records, and getRectifyListData puts the returned list into
 * the adapter that initView attached.
 */
package com.taldarex.wuye.V2.saas_renovation.activity

import android.support.v7.widget.LinearLayoutManager

import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.saas_renovation.adapter.RenovationRectifyAdapter
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationRectifyBean
import com.taldarex.wuye.V2.saas_renovation.model.RenovationInspectionModel
import com.taldarex.wuye.V2.saas_renovation.presenter.RenovationInspectionPresenter
import com.taldarex.wuye.V2.saas_renovation.view.RenovationRectifyListView

import kotlinx.android.synthetic.main.activity_existing_rectify.*

class ExistingRectifyListActivity :BaseActivity<RenovationInspectionPresenter>() ,RenovationRectifyListView{
    override fun initView() {
        mRecyclerView.layoutManager=LinearLayoutManager(this)
        mRecyclerView.adapter=adapter
    }

    override fun initPresenter() {
        mPresenter= RenovationInspectionPresenter()
        mPresenter.initPresenter(RenovationInspectionModel(),this)
    }

    override fun initData() {
        // The value may be null if the extra is absent; it is passed on unchanged.
        val sourceId=intent.getStringExtra("sourceId")
        mPresenter.getRectifyDataById(sourceId)
    }

    override fun getLayoutId() =R.layout.activity_existing_rectify

    // A property initializer, so the adapter exists from construction and initView can attach it
    // even though it is declared further down.
    private val adapter=RenovationRectifyAdapter(R.layout.item_renovation_rectify_layout)

    override fun getRectifyListData(data: List<RenovationRectifyBean>?) {
        // Replaces whatever the adapter held before with this result.
        adapter.setNewData(data)
    }
}

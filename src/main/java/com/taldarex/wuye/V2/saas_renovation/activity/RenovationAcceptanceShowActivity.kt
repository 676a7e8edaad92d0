/*
 * Shows one renovation acceptance record read-only. initView sets up a three-column photo grid
 * backed by picList and a detail list with nested scrolling turned off. initPresenter creates the
 * presenter with its model. initData fills the header text views from the "item" extra, sets the
 * result from the "status" extra, loads the details into the list, and appends the record's photos
 * from the presenter to picList. Because initData uses mPresenter and both adapters, it needs
 * initView and initPresenter to have run first.
 */
package com.taldarex.wuye.V2.saas_renovation.activity

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.saas_renovation.adapter.AddDeleteItemBuilder
import com.taldarex.wuye.V2.saas_renovation.adapter.PhotographAdapter
import com.taldarex.wuye.V2.saas_renovation.adapter.RenovationAcceptanceAdapter
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationAcceptanceBean
import com.taldarex.wuye.V2.saas_renovation.model.RenovationAcceptanceModel
import com.taldarex.wuye.V2.saas_renovation.presenter.RenovationAcceptancePresenter
import com.taldarex.wuye.sas.bean.FileBean
import kotlinx.android.synthetic.main.activity_renovation_acceptance_show.*

//装修验收查看
class RenovationAcceptanceShowActivity :BaseActivity<RenovationAcceptancePresenter>() {

    private val adapter = RenovationAcceptanceAdapter(R.layout.item_renovation_acceptance_layout)
    // Handed to the photo adapter builder through setData; initData appends the record's photos to
    // it.
    private val picList = ArrayList<FileBean>()
    private lateinit var photographAdapter: PhotographAdapter
    override fun getLayoutId(): Int {
        return R.layout.activity_renovation_acceptance_show
    }
    override fun initView() {
        photographAdapter = AddDeleteItemBuilder(this)
                .setItemlayoutResId(R.layout.item_photograph_layout)
                .setData(picList)
                .create(PhotographAdapter::class.java)

        pic_list_view.layoutManager = GridLayoutManager(this,3)
        pic_list_view.adapter = photographAdapter

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter
        mRecyclerView.isNestedScrollingEnabled = false
    }

    override fun initPresenter() {
        mPresenter = RenovationAcceptancePresenter()
        mPresenter.initPresenter(RenovationAcceptanceModel(),this)
    }


    override fun initData() {
        // Requires a serializable RenovationAcceptanceBean under "item"; "status" may be absent.
        val item = intent.getSerializableExtra("item") as RenovationAcceptanceBean
        val type = intent.getStringExtra("status")
        code_tv.text = item.code
        businessDate_tv.text = item.businessDate
        house_code_tv.text = item.houseCode
        runbrand_tv.text = item.runbrand
        type_tv.text = item.type
        roadworkUnit_tv.text = item.constructionName
        builderresponser_tv.text = item.builderresponser
        builderresponserPhone_tv.text = item.builderresponserPhone
        memo_tv.text = item.memo
        // Only the exact status "未完成" shows "否"; any other value, including a missing extra, shows
        // "是".
        if (type =="未完成"){
            acceptance_result_tv.text = "否"
        }else{
            acceptance_result_tv.text = "是"
        }
        val details = item.details
        // With null or empty details the list stays empty and description_tv keeps its layout
        // text; with 4 details it reads "共4个验收项目".
        if (details!=null && details.isNotEmpty()) {
            adapter.setNewData(details)
            description_tv.text = "共${details.size}个验收项目"
        }
        // Photos are looked up by the record's beanId under the "装修验收" category.
        val list = mPresenter.getRenovationFileByBeanId(item.beanId, "装修验收", true)
        picList.addAll(list)
    }
}

/*
 * Shows one rectification record from the "item" extra: a header with its fields and photos, then
 * the list of check entries recorded against it. initView builds the header, footer and list, and
 * initData fills them, so initData needs headerView to be set first. The pass and refuse buttons
 * open AddCheckSituationActivity with request 1124. An OK result from there is passed back to this
 * screen's caller, and the screen closes.
 */
package com.taldarex.wuye.V2.saas_renovation.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.saas_renovation.adapter.AddDeleteItemBuilder
import com.taldarex.wuye.V2.saas_renovation.adapter.PhotographAdapter
import com.taldarex.wuye.V2.saas_renovation.adapter.RectifyCheckedListAdapter
import com.taldarex.wuye.V2.saas_renovation.bean.RectifyCheckSituationBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationRectifyBean
import com.taldarex.wuye.V2.saas_renovation.presenter.RenovationAcceptancePresenter
import com.taldarex.wuye.sas.bean.FileBean
import kotlinx.android.synthetic.main.activity_renovation_rectify_detail_layout.*
import kotlinx.android.synthetic.main.header_renovation_rectify_detail_layout.view.*
import java.util.ArrayList

/**
 * 处置详情页面
 */
class RenovationRectifyDetailActivity : BaseActivity<RenovationAcceptancePresenter>() {
    private lateinit var item: RenovationRectifyBean
    private lateinit var status: String

    private val checkedListAdapter = RectifyCheckedListAdapter(R.layout.item_rectify_checked_list_layout)

    override fun getLayoutId(): Int {
        return R.layout.activity_renovation_rectify_detail_layout
    }
    /**
     * Inflated in initView and added as the list adapter's header, so the record fields scroll
     * together with the check entries.
     */
    private lateinit var headerView: View
    private val pics: ArrayList<FileBean> = ArrayList()

    override fun initView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_renovation_rectify_detail_layout,null)
        checkedListAdapter.addHeaderView(headerView)

        val footer = View(this)
        // The empty footer adds 60 pixels below the last entry.
        val lp = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,60)
        footer.layoutParams = lp
        checkedListAdapter.addFooterView(footer)

        mRecyclerView.run {
            this.adapter = checkedListAdapter
            layoutManager = LinearLayoutManager(this@RenovationRectifyDetailActivity)
        }

        pass_btn.setOnClickListener {
            addCheckSituation(true)
        }

        refuse_btn.setOnClickListener {
            addCheckSituation(false)
        }
    }

    override fun initData() {
        // Only the literal "scan" matters here: together with billState it decides whether the
        // pass and refuse buttons are shown.
        status = intent.getStringExtra("renovationStatus")
        item = intent.getSerializableExtra("item") as RenovationRectifyBean

        headerView.run {
            // A null or blank code is shown as "--"; the other text fields are set as they are.
            tv_renovation_de_code.text = if (item.code.isNullOrBlank()) "--" else item.code
            tv_renovation_de_house_name.text = item.houseCode
            tv_renovation_de_create_time.text = item.createDate
            // The notify-time row is hidden entirely when businessDate is null or blank.
            if (item.businessDate.isNullOrBlank()){
                notify_time_layout.visibility = View.GONE
            }else{
                notify_time_layout.visibility = View.VISIBLE
                v_renovation_de_notify_time.text = item.businessDate
            }
            tv_roadworkUnit.text = item.constructionName
            v_renovation_de_limit_time.text = item.limitedDate
            tv_renovation_de_person_name.text = item.builderresponser
            tv_renovation_de_person_phone.text = item.builderresponserPhone
            tv_renovation_de_content.text = item.concent
            // Photos are added only when fileDocs is non-null and non-empty; otherwise the
            // three-column grid stays empty.
            item.fileDocs.let {
                if (null != it && !it.isEmpty()) {
                    pics.addAll(it)
                }
            }
            val adapter = AddDeleteItemBuilder(this@RenovationRectifyDetailActivity)
                    .setItemlayoutResId(R.layout.item_photograph_layout)
                    .setData(pics)
                    .create(PhotographAdapter::class.java)
            pic_list.layoutManager = GridLayoutManager(this@RenovationRectifyDetailActivity,3)
            pic_list.adapter = adapter

            val infos = item.decorateBillDecreformInspectInfos
            val arr = arrayListOf<RectifyCheckSituationBean>()
            // The entries are listed in reverse, and each keeps its 1-based position from the
            // original list. For example, three entries are shown as indices 3, 2, 1.
            if (null != infos && !infos.isEmpty()) {
                for (i in infos.size-1 downTo 0) {
                    val checked = infos[i]
                    checked.index = i + 1
                    arr.add(checked)
                }
            }
            checkedListAdapter.setNewData(arr)
        }
        // The edit buttons appear only when status is "scan" and billState is exactly "未完成"; any
        // other pair hides them.
        if (status=="scan" && item.billState=="未完成")
            edit_layout.visibility = View.VISIBLE
        else
            edit_layout.visibility = View.GONE
    }

    /**
     * The same record is sent to the next screen, along with whether the user chose pass or
     * refuse.
     */
    private fun addCheckSituation(isPass: Boolean) {
        startActivityForResult(Intent(this, AddCheckSituationActivity::class.java).apply {
            putExtra("isPass", isPass)
            putExtra("item", item)
        }, 1124)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK)
            return
        when (requestCode) {
            1124 -> {
                if (data != null) {
                    // The new screen's result intent is handed on unchanged, so the caller of this
                    // screen receives what AddCheckSituationActivity returned.
                    setResult(Activity.RESULT_OK,data)
                    finish()
                }
            }
        }
    }
}

/*
 * Lists equipment page by page with keyword, scan and filter search, and opens the detail screen
 * for a tapped row. Every query goes through requestData, which builds the request from the shared
 * fields page, nameorcode, projectItem, typeItem and useState. The presenter answers in
 * getEquipmentInformationList, where the adapter takes the rows and yields the next page number.
 * The filter dialog depends on the status options that initData asks dictionaryPresenter to load.
 * The project and type pickers only fill the dialog, and the filter fields change only when the
 * dialog calls confirm.
 */
package com.taldarex.node.equipment.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldarex.base.base.BaseViewBindActivity
import com.taldarex.base.base.PagingBean
import com.taldarex.base.camera.WeChatQRCodeActivity
import com.taldarex.base.codehandler.CodeHandlerUtil
import com.taldarex.base.ktx.putData
import com.taldarex.base.util.CommonToast
import com.taldarex.base.util.WatchSearchUtil
import com.taldarex.node.R
import com.taldarex.node.databinding.ActivityEquipmentInformationBinding
import com.taldarex.node.equipment.adapter.EquipmentInformationListAdapter
import com.taldarex.node.equipment.bean.EquipmentInformation
import com.taldarex.node.equipment.dialog.EquipmentFilterDialog
import com.taldarex.node.equipment.dialog.EquipmentFilterListener
import com.taldarex.node.equipment.model.EquipmentModel
import com.taldarex.node.equipment.presenter.EquipmentPresenter
import com.taldarex.node.equipment.view.EquipmentListView
import com.taldarex.select.activity.EquipmentTypeSelectActivity
import com.taldarex.select.activity.ProjectListActivity
import com.taldarex.select.bean.CheckBean
import com.taldarex.select.bean.TenantDictionaryType
import com.taldarex.select.model.OrganizationTreeModel
import com.taldarex.select.presenter.OrganizationTreePresenter
import com.taldarex.select.view.TenantDictionaryTypeView
import com.taldarex.wuye.V3.check.util.launchActivityForResultData

/**
 * 设备信息列表
 */
class EquipmentInformationActivity : BaseViewBindActivity<ActivityEquipmentInformationBinding, EquipmentPresenter>(),
    EquipmentListView,
    EquipmentFilterListener,
    TenantDictionaryTypeView {
    /**
     * Next page to request. It is reset to 1 before each new search and replaced by the adapter's
     * result after each load.
     */
    private var page = 1
    private var size = 20
    private var adapter = EquipmentInformationListAdapter(R.layout.item_equipment_information_list_layout)
    private var nameorcode = ""
    private lateinit var dictionaryPresenter: OrganizationTreePresenter
    /**
     * Null until loadByTenant runs; while it is null or empty, rightOnClick will not open the
     * filter.
     */
    private var tenantDictionaryTypes: List<TenantDictionaryType>? = null
    /**
     * Created on first use with this activity as its listener, so the same dialog instance is
     * reused each time it opens.
     */
    private val filterDialog: EquipmentFilterDialog by lazy {
        val dialog = EquipmentFilterDialog()
        dialog.setFilterListener(this)
        dialog
    }
    private var projectItem: CheckBean? = null
    private var typeItem: CheckBean? = null
    /**
     * Null means no status filter; a status whose id is blank is also left out of the request.
     */
    private var useState: TenantDictionaryType? = null

    // 注册 ActivityResultLauncher 处理返回结果
    private val selectProjectLauncher = launchActivityForResultData<CheckBean>(this, "checkedItem") {
        // This only fills the dialog, so requests keep the last confirmed project until confirm
        // takes over the dialog's selection.
        filterDialog.putProjectTv(it)
    }

    private val selectTypeLauncher = launchActivityForResultData<CheckBean>(this, "checkedItem") {
        filterDialog.putTypeTv(it)
    }

    private val scanResultLauncher = launchActivityForResultData<String>(this, "sweepJson") {
        // The scanned payload is reduced by CodeHandlerUtil before use. The result is shown in the
        // search box with the cursor at its end and starts a new search from page 1.
        nameorcode = CodeHandlerUtil.getSourceCode(it)
        mViewBinding.searchTv.setText(nameorcode)
        if (nameorcode.isNotBlank()) {
            mViewBinding.searchTv.setSelection(nameorcode.length)
        }
        page = 1
        resetToFirstLoad()
        requestData()
    }

    override fun getmViewBinding(): ActivityEquipmentInformationBinding {
        return ActivityEquipmentInformationBinding.inflate(layoutInflater)
    }

    override fun getTitleLayout(): View {
        return mViewBinding.mTitleLayout
    }

    override fun rightOnClick() {
        // Without status options the dialog has nothing to offer, so the user is told to go back
        // and retry instead.
        if (tenantDictionaryTypes.isNullOrEmpty()) {
            CommonToast.getInstance("未获取到设备状态数据，请返回重试").show()
            return
        }
        filterDialog.show(supportFragmentManager,"EquipmentFilterDialog")
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerView.adapter = adapter
        // Pull-to-refresh restarts from page 1 with the current filters; stopLoading later clears
        // the spinner.
        mViewBinding.swipeRefreshLayout.setOnRefreshListener {
            page = 1
            requestData()
        }
        // Load-more sends page as it was left by the last response.
        adapter.setOnLoadMoreListener({
            requestData()
        }, mViewBinding.recyclerView)

        // 列表点击事件
        adapter.setOnItemClickListener { adapter, view, position ->
            val repair = adapter.data[position] as EquipmentInformation
            val intent = Intent(this@EquipmentInformationActivity, EquipmentDetailActivity::class.java)
            intent.putExtra("id", repair.id)
            startActivity(intent)
        }

        //搜索
        WatchSearchUtil.watchSearch(mViewBinding.searchTv, mViewBinding.btnSearch) {
            // The typed text replaces nameorcode, and the search restarts from page 1 with the
            // other filters kept.
            page = 1
            nameorcode = it
            requestData()
        }

        //扫一扫
        mViewBinding.btnScan.setOnClickListener {
            val intent = Intent(this, WeChatQRCodeActivity::class.java)
            scanResultLauncher.launch(intent)
        }
    }

    override fun initPresenter() {
        mPresenter = EquipmentPresenter()
        mPresenter.initPresenter(EquipmentModel(), this)
        dictionaryPresenter = OrganizationTreePresenter()
        dictionaryPresenter.initPresenter(OrganizationTreeModel(), this)
    }

    override fun initData() {
        page = 1
        requestData()
        // The argument names the dictionary type to load; the result arrives in loadByTenant.
        dictionaryPresenter.loadByTenant("设备状态")
    }

    fun requestData() {
        // Only page and size are always sent, and each filter is added only when set. For example,
        // with nameorcode "A1" and no other filter on the first page, the map is page=1, size=20,
        // nameorcode=A1.
        var map = mutableMapOf<String, String>()
        map["page"] = page.toString()
        map["size"] = size.toString()
        if (nameorcode.isNotBlank()) {
            map["nameorcode"] = nameorcode
        }
        projectItem?.let { project ->
            map["projectId"] = project.treeNodeId
        }
        typeItem?.let { type ->
            map["typeIds"] = type.treeNodeId
        }
        useState?.let { type ->
            if (type.id.isNotBlank()) {
                map["useStateId"] = type.id
            }
        }
        mPresenter.getEquipmentInformationList(map)
    }

    override fun loadByTenant(data: List<TenantDictionaryType>?) {
        tenantDictionaryTypes = data
        // Since filterDialog is lazy, this call creates the dialog if it does not exist yet.
        filterDialog.putStatus(data)
    }

    override fun stopLoading() {
        super.stopLoading()
        if (mViewBinding.swipeRefreshLayout.isRefreshing) {
            mViewBinding.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun getEquipmentInformationList(data: PagingBean<EquipmentInformation>) {
        val datas = data.datas
        // putData gets the current page and size and returns the page number to use next, so
        // load-more continues from there.
        page = adapter.putData(datas, page, size)
    }

    override fun selectType() {
        val intent = Intent(this,EquipmentTypeSelectActivity::class.java)
        selectTypeLauncher.launch(intent)
    }

    override fun selectProject() {
        val intent = Intent(this,ProjectListActivity::class.java)
        selectProjectLauncher.launch(intent)
    }

    /**
     * The dialog's choices replace all three filters at once. A null project or type clears that
     * filter, and the list restarts at page 1.
     */
    override fun confirm(status: TenantDictionaryType, project: CheckBean?, type: CheckBean?) {
        page = 1
        this.useState = status
        this.projectItem = project
        this.typeItem = type
        resetToFirstLoad()
        requestData()
    }
}

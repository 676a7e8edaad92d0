/*
 * Shows one piece of equipment's detail as three label/value lists. initData reads the "id" extra
 * and asks the presenter for the detail. The presenter answers through equipmentDetail, which
 * splits the result into three groups and gives each group to its own RecyclerView adapter as
 * ordered entries. equiId is kept so the title bar's right action can open the record screen for
 * the same equipment.
 */
package com.taldarex.node.equipment.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldarex.base.base.BaseViewBindActivity
import com.taldarex.node.R
import com.taldarex.node.databinding.ActivityEquipmentDetailBinding
import com.taldarex.node.equipment.adapter.EquipmentDetailAdapter
import com.taldarex.node.equipment.bean.EquipmentDetail
import com.taldarex.node.equipment.model.EquipmentModel
import com.taldarex.node.equipment.presenter.EquipmentPresenter
import com.taldarex.node.equipment.view.EquipmentDetailView

/**
 * 设备详情Activity
 */
class EquipmentDetailActivity : BaseViewBindActivity<ActivityEquipmentDetailBinding, EquipmentPresenter>(),EquipmentDetailView {
    /**
     * The three adapters share one item layout. Each is bound to its own list in initView and
     * filled by one put method.
     */
    private val firstAdapter = EquipmentDetailAdapter(R.layout.item_equipment_detail_layout)
    private val secondAdapter = EquipmentDetailAdapter(R.layout.item_equipment_detail_layout)
    private val threeAdapter = EquipmentDetailAdapter(R.layout.item_equipment_detail_layout)
    /**
     * Stays empty if the "id" extra is missing, and then no detail request is sent.
     */
    private var equiId = ""

    override fun getmViewBinding(): ActivityEquipmentDetailBinding {
        return ActivityEquipmentDetailBinding.inflate(layoutInflater)
    }

    override fun getTitleLayout(): View {
        return mViewBinding.mTitleLayout
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.firstList.layoutManager = LinearLayoutManager(this)
        mViewBinding.firstList.adapter = firstAdapter
        mViewBinding.secondList.layoutManager = LinearLayoutManager(this)
        mViewBinding.secondList.adapter = secondAdapter
        mViewBinding.threeList.layoutManager = LinearLayoutManager(this)
        mViewBinding.threeList.adapter = threeAdapter

    }

    override fun initPresenter() {
        mPresenter = EquipmentPresenter()
        mPresenter.initPresenter(EquipmentModel(),this)
    }

    override fun initData() {
        // A missing extra becomes "", so the blank check below skips the request and the lists
        // stay empty.
        equiId = intent.getStringExtra("id") ?: ""
        if (equiId.isNotBlank()) {
            mPresenter.equipmentDetail(equiId)
        }
    }

    override fun rightOnClick() {
        val intent = Intent(this,EquipmentRecordActivity::class.java)
        // Sent as it stands, so it is blank if this screen was opened without an id.
        intent.putExtra("equiId",equiId)
        startActivity(intent)
    }

    /**
     * A null result leaves the lists as they were; otherwise all three groups are refreshed
     * together.
     */
    override fun equipmentDetail(data: EquipmentDetail?) {
        data?.let {
            putFirstData(it)
            putSecondData(it)
            putThreeData(it)
        }
    }

    private fun putFirstData(data: EquipmentDetail) {
        // mutableMapOf keeps insertion order, so rows appear in the order the keys are written
        // here. Each key must be unique, or a later line would replace the earlier value and the
        // row count would drop by one.
        val map = mutableMapOf<String,String>()
        map["设备类别"] = data.typeName ?: "-"
        map["设备编码"] = data.code ?: "-"
        map["设备状态"] = data.useState ?: "-"
        map["设备位置"] = data.publicAreaName ?: "-"

        map["品牌"] = data.brand ?: "-"
        map["使用年限"] = data.ageLimit ?: "-"
        map["数量"] = data.amount ?: "-"
        // No field is read for this row, so it always shows "-". The same holds for 报修截止日期 and 负责人
        // below.
        map["规格型号"] = "-"

        map["报修截止日期"] = "-"
        map["启用日期"] = data.useDate ?: "-"
        map["管理单位"] = data.manageUnit ?: "-"
        map["使用单位"] = data.usedUnit ?: "-"

        map["关联巡检点"] = data.pointName ?: "-"
        map["巡检/保养方式"] = data.inspectionWay ?: "-"
        map["NFC编码"] = data.nfcCode ?: "-"
        map["服务区域"] = data.coverage ?: "-"

        map["技术参数"] = data.technicalParameters ?: "-"
        map["备注"] = data.memo ?: "-"
        map["负责人"] = "-"
        map["位置描述"] = data.localtion ?: "-"
        // The entries are copied into a list in map order, and that list is what the adapter
        // receives.
        val list = ArrayList<MutableMap.MutableEntry<String, String>>()
        list.addAll(map.entries)
        firstAdapter.setNewData(list)
    }

    private fun putSecondData(data: EquipmentDetail) {
        val map = mutableMapOf<String,String>()
        map["生产厂家"] = data.manufacturer ?: "-"
        map["出厂编号"] = data.produceCode ?: "-"
        // Fixed "-", since no field is read for it.
        map["生产日期"] = "-"
        map["质保期限"] = data.warrantyPeriod ?: "-"

        map["厂家联系人"] = data.manufacturerPeople ?: "-"
        map["厂家联系电话"] = data.manufacturerPhone ?: "-"
        map["供应商"] = data.industrySuppliers ?: "-"

        val list = ArrayList<MutableMap.MutableEntry<String, String>>()
        list.addAll(map.entries)
        secondAdapter.setNewData(list)
    }

    private fun putThreeData(data: EquipmentDetail) {
        val map = mutableMapOf<String,String>()
        // A missing value shows as "-" rather than dropping its row, so this group always has four
        // rows.
        map["原值"] = data.oldValue ?: "-"
        map["累计折旧"] = data.depreciation ?: "-"
        map["净值"] = data.netValue ?: "-"
        map["财务资产编码"] =data.chargeAssetCode ?: "-"

        val list = ArrayList<MutableMap.MutableEntry<String, String>>()
        list.addAll(map.entries)
        threeAdapter.setNewData(list)
    }
}

/*
 * Shows and edits the pass or fail result of one acceptance record, which is handed in as a
 * serialized argument. newInstance packs the bean into the arguments bundle, and onCreate reads it
 * back before initView fills the name, radio choice and fail reason. saveData copies the widgets
 * back into the bean and stores it by its id. isNotAcceptance then judges the result on the bean.
 */
package com.taldarex.wuye.V2.saas_renovation.fragment

import android.os.Bundle
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.taldarex.wuye.Base.LazyFragment
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationAcceptanceDetailBean

class AcceptanceProjectFragment : LazyFragment() {
    companion object {
        private const val detailBean_key = "detailBean"
        fun newInstance(detailBean: RenovationAcceptanceDetailBean): AcceptanceProjectFragment {
            val fragment = AcceptanceProjectFragment()
            val bundle = Bundle()
            bundle.putSerializable(detailBean_key, detailBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.fragment_acceptance_project

    lateinit var detailBean: RenovationAcceptanceDetailBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This throws if the fragment was built without the bundle that newInstance supplies.
        detailBean = arguments!!.getSerializable(detailBean_key) as RenovationAcceptanceDetailBean
    }

    override fun initView() {
        view!!.findViewById<TextView>(R.id.acceptName_tv).text = detailBean.acceptName
        val result = detailBean.result
        val unpassreason = detailBean.unpassreason
        if (!result.isNullOrBlank()) {
            // Any other non-blank result, not just "不通过", checks the "no" button. A blank or null
            // result leaves both buttons unchecked.
            if (result == "通过") {
                view!!.findViewById<RadioGroup>(R.id.radio_group).check(com.xinyuan.wuye.R.id.radio_button_yes)
            } else {
                view!!.findViewById<RadioGroup>(R.id.radio_group).check(com.xinyuan.wuye.R.id.radio_button_no)
            }
        }
        if (!unpassreason.isNullOrBlank()) {
            view!!.findViewById<EditText>(R.id.unpassreason_tv).setText(unpassreason)
        }
    }

    /**
     * @return 数据保存的 boolean，用于防止保存失败
     */
    fun saveData(): Boolean {
        val unpassreason = view!!.findViewById<EditText>(R.id.unpassreason_tv).text.toString().trim()
        when {
            view!!.findViewById<RadioButton>(R.id.radio_button_no).isChecked -> {//不通过
                // Returning false leaves the bean unchanged and stores nothing.
                if (unpassreason.isBlank()) return false//验证不通过理由字段
                detailBean.result = "不通过"
            }
            view!!.findViewById<RadioButton>(R.id.radio_button_yes).isChecked -> {//通过
                detailBean.result = "通过"
            }
            else -> {//未选择
                detailBean.result = null
            }
        }
        // The trimmed reason is kept in every branch, even on a pass, and it may be empty.
        detailBean.unpassreason = unpassreason
        detailBean.update(detailBean.id)
        return true
    }

    /**
     * A null, blank or "不通过" result counts as not accepted, so an unanswered item fails too.
     */
    fun isNotAcceptance() = detailBean.result == "不通过" || detailBean.result.isNullOrBlank()

}

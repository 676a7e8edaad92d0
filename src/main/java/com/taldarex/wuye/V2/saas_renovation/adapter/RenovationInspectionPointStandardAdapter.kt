/*
 * Binds each inspection standard row: a numbered title, the requirement, a collapsible detail
 * section and a pass/fail radio group. The host-set `status` and `scan` fields decide whether the
 * group is shown and whether it can be used. The expanded state is kept in the bean's `open` flag
 * rather than in the view. Because convert reads `status` and `scan`, call notifyDataSetChanged
 * after changing them.
 */
package com.taldarex.wuye.V2.saas_renovation.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionStandardBean

class RenovationInspectionPointStandardAdapter(layoutResId: Int) :
    BaseQuickAdapter<RenovationInspectionStandardBean, BaseViewHolder>(layoutResId) {

    /**
     * Read only in the "进行中" branch, where it enables or disables the group and both buttons.
     */
    var scan: Boolean = false
    /**
     * A value that matches no branch below leaves the radio group as a recycled view last had it.
     */
    var status = "待接单"

    override fun convert(helper: BaseViewHolder, item: RenovationInspectionStandardBean) {

        // Numbering is 1-based from the holder position, so position 0 shows "1." before the name.
        helper.setText(R.id.standard_content_tv, "${helper.adapterPosition + 1}." + item.concentName)
        helper.setText(R.id.standard_require_tv, item.requirement)

        val radioGroup: RadioGroup = helper.getView(com.xinyuan.wuye.R.id.radio_group)
        val radioButtonOne: RadioButton = helper.getView(R.id.radio_button_one)
        val radioButtonTwo: RadioButton = helper.getView(R.id.radio_button_two)
        val standardTitleLayout: LinearLayout = helper.getView(R.id.standard_title_layout)
        val standardLayout: LinearLayout = helper.getView(R.id.standard_layout)

        standardLayout.visibility = if (item.open) View.VISIBLE else View.GONE
        // The check is reset from the bean on every bind: true checks the first button, false the
        // second.
        if (item.result) {
            radioGroup.check(R.id.radio_button_one)
        } else {
            radioGroup.check(R.id.radio_button_two)
        }

        standardTitleLayout.setOnClickListener {
            item.open = !item.open
            // Rebinds every row, and the visibility line above then applies the new `open` value.
            notifyDataSetChanged()
        }

        //根据工单状态设置检查结果选项
        when (status) {
            "待接单", "未开始", "转单待接单" -> {
                radioGroup.visibility = View.GONE
            }
            "进行中" -> {
                radioGroup.visibility = View.VISIBLE
                radioGroup.isEnabled = scan
                radioButtonOne.isEnabled = scan
                radioButtonTwo.isEnabled = scan
                // Lets the host's item-child click listener receive taps on the group.
                helper.addOnClickListener(com.xinyuan.wuye.R.id.radio_group)
            }
            "已完成" -> {
                radioGroup.isEnabled = false
                radioGroup.visibility = View.VISIBLE
                // Only the button that matches the result stays visible, so a finished order shows
                // a fixed answer.
                if (item.result) {
                    radioButtonOne.visibility = View.VISIBLE
                    radioButtonTwo.visibility = View.GONE
                } else {
                    radioButtonOne.visibility = View.GONE
                    radioButtonTwo.visibility = View.VISIBLE
                }
            }
        }

    }
}

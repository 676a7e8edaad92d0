/*
 * Shows six line-type check boxes, keeps a single one checked and returns the chosen box's label
 * to the caller. The caller's current choice arrives in the string extra "type". When confirm is
 * pressed, the same key carries the chosen label back with RESULT_OK.
 */
package com.taldarex.wuye.V2.person_position_v2.activity

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.Base.BasePresenter
import com.taldarex.wuye.R

class FilterLineTypeActivity : BaseActivity<BasePresenter<*, *>>() {
    override fun getLayoutId(): Int = R.layout.activity_filter_line_type

    /**
     * The order here fixes the indices used by the click handlers below; the first entry is the
     * box that is checked by default.
     */
    private var checkBoxList = mutableListOf<CheckBox>()
    override fun initView() {
        val type = intent.getStringExtra("type")
        findViewById<ImageView>(R.id.taldarex_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.taldarex_title).text = "过滤器"
        checkBoxList.add(findViewById(R.id.all_type))
        checkBoxList.add(findViewById(R.id.person_line_type))
        checkBoxList.add(findViewById(R.id.inspection_business_type))
        checkBoxList.add(findViewById(R.id.work_bill_type))
        checkBoxList.add(findViewById(R.id.actual_line_tv))
        checkBoxList.add(findViewById(R.id.work_report_line_tv))
        findViewById<CheckBox>(R.id.all_type).isChecked = true
        for (i in checkBoxList.indices) {
            val checkBox = checkBoxList[i]
            // A box starts checked only when its label equals the incoming "type" extra. Without
            // a matching label, the default check set just above is kept.
            checkBox.isChecked = if (checkBoxList.any { it.text == type }) (checkBox.text == type) else checkBox.isChecked

            // Only one type can be selected at a time
            checkBox.setOnClickListener {
                // Clicking box i rewrites every box. Clicking index 2 gives the states false,
                // false, true, false, false, false, and a box that was already checked stays
                // checked.
                for (index in checkBoxList.indices) {
                    checkBoxList[index].isChecked = (index == i)
                }
            }
        }
        findViewById<TextView>(R.id.confirm_btn).setOnClickListener {
            // The first checked box in list order decides the result; the click handlers leave at
            // most one checked.
            val checkList = checkBoxList.filter { it.isChecked }
            val checkType = checkList[0].text
            setResult(Activity.RESULT_OK, Intent().apply { putExtra("type", checkType) })
            finish()
        }
    }
}

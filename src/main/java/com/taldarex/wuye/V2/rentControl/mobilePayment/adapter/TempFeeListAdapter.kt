/*
 * Binds an editable list of temporary fee rows whose delete and selection buttons go out as child
 * click events to the adapter's owner. Typed amounts are written back into the FeeBean list.
 * Touching an amount field stores its row position from the view tag, and gaining focus attaches
 * the one shared TextWatcher. Each later edit then writes into that row's money, and losing focus
 * detaches the watcher. The touch must come before typing, or edits go to the previous row.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.CashierInputFilter
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.FeeBean

class TempFeeListAdapter(data: List<FeeBean>):BaseQuickAdapter<FeeBean, BaseViewHolder>(
        R.layout.item_fees_temp_list_layout, data),View.OnTouchListener,View.OnFocusChangeListener {

    /*选中的EditText位置*/
    private var selectedEditTextPosition = -1
    /**
     * One filter instance is shared by every row's amount field, so the cap set in init applies to
     * all rows.
     */
    private var cashierInputFilter = CashierInputFilter()

    /**
     * 用于EditText监听事件记录数据
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // -1 means no field has been touched yet, so edits made before any touch are not
            // stored.
            if (selectedEditTextPosition != -1) {
                data[selectedEditTextPosition].money = s.toString()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                       after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                                   count: Int) {
        }
    }

    init {
        cashierInputFilter.maxValue = 10000000
    }

    override fun convert(helper: BaseViewHolder, item: FeeBean) {
        val deleteBtn = helper.getView<ImageView>(R.id.delete_btn)
        // The first row has no delete button, so the list always keeps at least one row.
        if (helper.adapterPosition == 0) {
            deleteBtn.visibility = View.GONE
        } else {
            deleteBtn.visibility = View.VISIBLE
        }

        // Registering these ids routes their clicks to the owner's child click listener rather
        // than handling them here.
        helper.addOnClickListener(R.id.delete_btn)
        helper.addOnClickListener(R.id.select_project_btn)
        helper.addOnClickListener(R.id.select_month_tv)
        helper.addOnClickListener(R.id.select_fee_period_btn)

        helper.setText(R.id.tv_project_name, item.projectName)
                .setText(R.id.tv_month, item.month)

        // The period shows only when both ends are non-blank; otherwise it is cleared so a
        // recycled view keeps no stale text.
        if (item.startTime.isNotBlank()&&item.endTime.isNotBlank()) {
            helper.setText(R.id.tv_fee_period, "${item.startTime}至${item.endTime}")
        } else {
            helper.setText(R.id.tv_fee_period, "")
        }

        helper.getView<EditText>(R.id.tv_money).apply {
            setText(item.money)
            // Puts the cursor after the existing amount.
            setSelection(item.money.length)
            setOnTouchListener(this@TempFeeListAdapter)
            // The stored position is read back by onTouch to find which row is being edited.
            tag = helper.adapterPosition
            onFocusChangeListener = this@TempFeeListAdapter
            filters = arrayOf(cashierInputFilter)
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Returning false lets the EditText still handle the touch for focus and cursor placement.
        if (event.action == MotionEvent.ACTION_UP) {
            selectedEditTextPosition = (v as EditText).tag as Int
        }
        return false
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val editText = v as EditText
        // The watcher is attached only to the focused field, so setText during other rows' binding
        // does not write into the selected row.
        if (hasFocus) {
            editText.addTextChangedListener(textWatcher)
        } else {
            editText.removeTextChangedListener(textWatcher)
        }
    }
}

/*
 * Extends OrgPersonActivity so that several people can be ticked and gathered into a list shared
 * across the process. Ticks are stored on each PsnBean's checked flag. Confirming merges the
 * ticked people into saveCheckedList, skipping any pk_psn already there. A grid of chosen people
 * lets an entry be removed by tapping its child view. PersonPositionV2Activity reads the list
 * after RESULT_OK and clears it when it is destroyed.
 */
package com.taldarex.wuye.V2.person_position_v2.activity

import android.app.Activity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.taldarex.wuye.R
import com.taldarex.wuye.V2.person_position.OrgPersonActivity
import com.taldarex.wuye.V2.person_position.bean.PsnBean
import com.taldarex.wuye.V2.person_position.view.OrgPersonView
import com.taldarex.wuye.V2.person_position_v2.adpater.CheckedPersonAdapter
import com.taldarex.wuye.V2.person_position_v2.adpater.PersonListMultiAdapter

class OrgPersonMultiActivity : OrgPersonActivity(), OrgPersonView {

    companion object {
        /**
         * The list lives in the companion, so selections outlive this activity and build up across
         * visits until another screen clears them.
         */
        val saveCheckedList = mutableListOf<PsnBean>()
    }

    override fun getLayoutId(): Int = R.layout.activity_org_person_multi
    override fun getPersonListAdapter(): PersonListMultiAdapter = personListAdapter
    private val personListAdapter = PersonListMultiAdapter()
    private val checkedListAdapter = CheckedPersonAdapter()

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.checked_person_list).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.checked_person_list).adapter = checkedListAdapter
        checkedListAdapter.setNewData(saveCheckedList)
        checkedListAdapter.setOnItemChildClickListener { _, _, position ->
            deletePerson(position)
        }
        findViewById<TextView>(R.id.confirm_btn).setOnClickListener { saveChecked() }
        // Clears the item click listener, so a row changes state only through its check box child
        // view.
        getPersonListAdapter().setOnItemClickListener(null)
    }

    override fun onItemChildClick(view: View, position: Int) {
        super.onItemChildClick(view, position)
        if (view.id == com.xinyuan.wuye.R.id.btn_check_box) {
            val item = getPersonListAdapter().data[position]
            item.checked = !item.checked
            getPersonListAdapter().notifyItemChanged(position)
        }
    }

    private fun saveChecked() {
        val data = getPersonListAdapter().data
        for (item in data){
            if (item.checked){
                // Duplicates are found by pk_psn. If person A was saved on an earlier visit and is
                // ticked again, the filter finds A and A is not added a second time.
                val filterChecked = saveCheckedList.filter { item.pk_psn == it.pk_psn }
                if (filterChecked.isEmpty()){
                    saveCheckedList.add(item)
                }
            }
        }
        checkedListAdapter.notifyDataSetChanged()
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun deletePerson(position: Int) {
        // The adapter position is used directly as an index into saveCheckedList, so both must
        // hold people in the same order.
        saveCheckedList.removeAt(position)
        checkedListAdapter.notifyItemRemoved(position)
    }
}

/*
 * Shows an organisation tree beside a list of its people, searches people by name, and returns the
 * screen's state to the caller so it can be reopened where it was left. Two adapters drive two
 * lists. Org taps, person taps, refresh and search are forwarded to the OrgPersonPresenter
 * singleton, and the view callbacks getOrgAndPersonData and getPersonData fill the lists.
 * initPresenter registers this activity with the presenter, and onDestroy makes the matching
 * presenter call. A SelectOrgPerson snapshot of the org data, selected row and search text travels
 * in the "selectOrgPerson" extra, both when the page opens and when it closes.
 */
package com.taldarex.wuye.V2.person_position

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.Base.BasePresenter
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.Utils
import com.taldarex.wuye.V2.person_position.adapter.OrgListAdapter
import com.taldarex.wuye.V2.person_position.adapter.PersonListAdapter
import com.taldarex.wuye.V2.person_position.bean.OrgPersonBean
import com.taldarex.wuye.V2.person_position.bean.PsnBean
import com.taldarex.wuye.V2.person_position.bean.SelectOrgPerson
import com.taldarex.wuye.V2.person_position.presenter.OrgPersonPresenter
import com.taldarex.wuye.V2.person_position.view.OrgPersonView
import com.taldarex.wuye.widget.ClearEditText

/**
 * Open so a subclass can supply its own person adapter through getPersonListAdapter and override
 * onItemChildClick.
 */
open class OrgPersonActivity : BaseActivity<BasePresenter<*, *>>(), OrgPersonView {

    private val orgListAdapter = OrgListAdapter()

    private val personListAdapter = PersonListAdapter()

    /** The person list's adapter; a screen that picks several people gives its own. */
    open fun getPersonListAdapter(): PersonListAdapter = personListAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_org_person
    }

    override fun initView() {
        findViewById<LinearLayout>(R.id.back_btn).setOnClickListener {
            closePage()
        }

        findViewById<RecyclerView>(R.id.org_list).run {
            layoutManager = LinearLayoutManager(this@OrgPersonActivity)
            adapter = orgListAdapter
            addItemDecoration(DividerItemDecoration(this@OrgPersonActivity, 1))
        }

        findViewById<RecyclerView>(R.id.person_list).run {
            layoutManager = LinearLayoutManager(this@OrgPersonActivity)
            // Goes through getPersonListAdapter rather than the field, so an override's adapter is
            // the one that is shown and wired below.
            adapter = getPersonListAdapter()
            addItemDecoration(DividerItemDecoration(this@OrgPersonActivity, 1))
        }

        getPersonListAdapter().setOnItemClickListener { _, _, position ->
            onItemClick(position)
        }

        getPersonListAdapter().setOnItemChildClickListener { _, view, position ->
            onItemChildClick(view, position)
        }

        orgListAdapter.setOnItemClickListener { _, _, position ->
            findViewById<ClearEditText>(R.id.search_input_edit).setText("")
            OrgPersonPresenter.orgItemOnClick.invoke(orgListAdapter, position, getPersonListAdapter())
        }

        findViewById<TextView>(R.id.refresh_btn).setOnClickListener {
            resetToFirstLoad()
            findViewById<ClearEditText>(R.id.search_input_edit).setText("")
            OrgPersonPresenter.queryOrgAndPsn(true)
        }

        watchSearch()
    }

    override fun initPresenter() {
        OrgPersonPresenter.initView(this)
    }

    override fun initData() {
        // as? gives null when the extra is missing or of another type, which leads to the fresh
        // query below.
        val selectOrgPerson = intent.getSerializableExtra("selectOrgPerson") as? SelectOrgPerson

        // With no snapshot, or one with empty data, everything is loaded again from the presenter.
        if (selectOrgPerson == null || selectOrgPerson.data == null || selectOrgPerson.data.isNullOrEmpty()) {
            OrgPersonPresenter.queryOrgAndPsn(false)
        } else {
            //如果 selectOrgPerson 不是空, 就需要恢复上次选择的状态
            orgListAdapter.selectPosition = selectOrgPerson.selectPosition
            orgListAdapter.setNewData(selectOrgPerson.data)

            if (selectOrgPerson.searchName.isNullOrEmpty()) {
                //如果搜索框的数据是空的, 展示树形结构里面的数据
                val list = orgListAdapter.data[selectOrgPerson.selectPosition].psn
                getPersonListAdapter().setNewData(list)
            } else {
                // 如果搜索的数据不是空的, 就请求搜索, 数据延用上次的
                findViewById<ClearEditText>(R.id.search_input_edit).setText(selectOrgPerson.searchName)
                // The !! rests on the isNullOrEmpty check above. The previous search runs again,
                // while the org tree keeps the restored data.
                OrgPersonPresenter.queryPersonByName(selectOrgPerson.searchName!!)
            }
        }
    }

    override fun getOrgAndPersonData(data: MutableList<OrgPersonBean>) {
        // A fresh load always selects the first org and shows its people. An empty result clears
        // the org list but leaves the person list as it was.
        orgListAdapter.selectPosition = 0
        orgListAdapter.setNewData(data)

        if (data.isNotEmpty()) {
            getPersonListAdapter().setNewData(data[0].psn)
        }
    }

    override fun getPersonData(data: MutableList<PsnBean>) {
        getPersonListAdapter().setNewData(data)
    }

    private fun watchSearch() {
        findViewById<ClearEditText>(R.id.search_input_edit).setOnEditorActionListener { v, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    v.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
                //记录搜索关键值 再点击 组织的时候要清空 搜索框的值; 打开activity的时候 , 如果有个搜索的关键值 ,就要展示搜索的条目,  否则就是正常情况
                val searchText = findViewById<ClearEditText>(R.id.search_input_edit).text.toString().trim()
                // After trimming, blank input empties the person list without querying. For
                // example, "  " shows nothing, while " Li " searches for "Li".
                if (searchText.isBlank()) {
                    // 搜索条件是空的, 就把页面展示的数据清空
                    getPersonListAdapter().setNewData(emptyList())
                } else {
                    resetToFirstLoad()
                    OrgPersonPresenter.queryPersonByName(searchText)
                }
                true
            } else
                false
        }
    }

    override fun onBackPressed() {
        closePage()
    }

    /**
     * 保存当前的信息, 到一个对象中去
     */
    private fun saveSelect(): SelectOrgPerson {
        val selectOrgPerson = SelectOrgPerson()
        // Stored trimmed. When the page is reopened, a non-empty value sends initData down the
        // search branch instead of the tree branch.
        selectOrgPerson.searchName = findViewById<ClearEditText>(R.id.search_input_edit).text.toString().trim()
        selectOrgPerson.data = orgListAdapter.data
        selectOrgPerson.selectPosition = orgListAdapter.selectPosition
        return selectOrgPerson
    }

    private fun closePage() {
        val selectOrgPerson = saveSelect()

        val intent = Intent()
        intent.putExtra("selectOrgPerson", selectOrgPerson)
        // The result code is always RESULT_CANCELED, so a caller restores state from the data
        // intent rather than from the code.
        setResult(Activity.RESULT_CANCELED, intent)

        finish()
    }

    private fun onItemClick(position: Int) {
        val selectOrgPerson = saveSelect()
        // The snapshot goes along with the tapped position so the presenter also receives the
        // current screen state.
        OrgPersonPresenter.personItemOnClick.invoke(getPersonListAdapter(), this, position, selectOrgPerson)
    }

    open fun onItemChildClick(view: View, position: Int) {
        // Clicks on btn_call_phone arrive here because PersonListAdapter registers that child view
        // with addOnClickListener.
        if (view.id == R.id.btn_call_phone) {
            Utils.makeingCall(this, getPersonListAdapter().data[position].phone)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        OrgPersonPresenter.onDestroy()
    }
}

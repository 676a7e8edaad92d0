/*
 * Shows renovation rectify records on two pager tabs of RenovationRectifyFragment pages, with a
 * search box that queries the visible tab and a sync button that downloads data after the user
 * confirms. initView registers the activity with EventBus and wires the listeners, and initData
 * fills fragmentList through the overridable getFragments. Search, EventBus events and the
 * presenter callback all index into fragmentList, so they depend on initData having run first.
 * Each of those refresh paths calls queryRectifyData on the pages. Subclasses reuse this layout by
 * overriding titles and getFragments.
 */
package com.taldarex.wuye.V2.saas_renovation.activity

import android.content.Context
import android.support.v4.app.Fragment
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.TabUtils
import com.taldarex.wuye.Adapter.PagerAdapter
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationRectifyBean
import com.taldarex.wuye.V2.saas_renovation.fragment.RenovationRectifyFragment
import com.taldarex.wuye.V2.saas_renovation.model.RenovationRectifyModel
import com.taldarex.wuye.V2.saas_renovation.presenter.RenovationRectifyPresenter
import com.taldarex.wuye.V2.saas_renovation.view.RenovationRectifyListView
import com.taldarex.wuye.widget.TwoButtonDialog
import kotlinx.android.synthetic.main.activity_renovation_rectify_new_layout.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class RenovationRectifyListActivity : BaseActivity<RenovationRectifyPresenter>(), RenovationRectifyListView {

    /**
     * Set in initData, and reading it earlier throws UninitializedPropertyAccessException; index 0
     * is the first tab and index 1 the second.
     */
    lateinit var fragmentList: List<Fragment>

    /**
     * These titles label the tabs in order, so their order must match the order of the pages that
     * getFragments returns.
     */
    open val titles = mutableListOf("未完成", "已完成")

    val incomplete = RenovationRectifyFragment.newInstance("未完成")

    val complete = RenovationRectifyFragment.newInstance("已完成")

    override fun initView() {
        // This registration is paired with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this)
        back_btn.setOnClickListener { finish() }
        addListener()
    }

    override fun initData() {
        fragmentList = getFragments()
        mViewPager.adapter = PagerAdapter(supportFragmentManager, fragmentList)

        // This binds the tab indicator to the same pager, so the tab at position i labels the page
        // at fragmentList[i].
        TabUtils.initTab(this, titles, mViewPager, magic_indicator)
    }

    /**
     * The base version returns incomplete first, so pager position 0 is that page and position 1
     * is complete.
     */
    open fun getFragments(): List<Fragment> {
        val list = mutableListOf<Fragment>()
        list.add(incomplete)
        list.add(complete)
        return  list
    }

    override fun initPresenter() {
        mPresenter = RenovationRectifyPresenter()
        mPresenter.initPresenter(RenovationRectifyModel(), this)
    }

    private fun addListener() {
        search_input_edit.setOnEditorActionListener {
            v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is closed before the query runs, using the editor's window token.
                manager.hideSoftInputFromWindow(v.windowToken, 0)
                // The trimmed text is passed on even when it is empty.
                val etkey = search_input_edit.text.toString().trim()
                // Position 0 queries the first page and any other position queries the second, so
                // each tab searches only its own page.
                if (mViewPager.currentItem == 0) {
                    (fragmentList[0] as RenovationRectifyFragment).queryRectifyData(etkey)
                } else {
                    (fragmentList[1] as RenovationRectifyFragment).queryRectifyData(etkey)
                }

            }
            // Returning false leaves the editor action unconsumed, so default handling still runs.
            false
        }

        sync_btn.setOnClickListener {
            showDownloadDialog()
        }
    }

    /**
     * This is open so subclasses can change it; resetToFirstLoad runs before the presenter
     * download starts.
     */
    open fun downloadRectifyData() {
        resetToFirstLoad()
        mPresenter.downloadRectifyData()
    }

    private fun showDownloadDialog(){
        // Only the confirm button starts the download; the negative button just dismisses the
        // dialog.
        val dialog = TwoButtonDialog(this, "同步将删除本地未提交的数据,是否继续?", object : TwoButtonDialog.DialogClickListener {
            override fun sureBtnClick() {
                downloadRectifyData()
            }
            override fun negativeClick() {
            }
        })
        dialog.showDialog()
    }

    /**
     * These strings are posted as EventBus payloads and are matched in refreshFragment.
     */
    companion object {
        //        装修整改类型
        const val Renovation_Rectify_Type = "装修整改"
        //        装修整改完成
        const val Renovation_Rectify_Finish = "装修整改完成"
        //        装修整改编辑(装修整改被修改了)
        const val Renovation_Rectify_Edit = "装修整改修改"
    }

    /**
     * Delivery on the main thread lets the fragments be queried safely from any posting thread;
     * every String posted on the default bus arrives here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshFragment(statusType: String) {
        // A finish event reloads both pages and an edit event reloads only page 0; any other
        // string, Renovation_Rectify_Type included, does nothing.
        when (statusType) {
            Renovation_Rectify_Finish -> {
                (fragmentList[0] as RenovationRectifyFragment).queryRectifyData()
                (fragmentList[1] as RenovationRectifyFragment).queryRectifyData()
            }
            Renovation_Rectify_Edit -> {
                (fragmentList[0] as RenovationRectifyFragment).queryRectifyData()
            }
        }
    }

    /**
     * The downloaded list is not used here; both pages reload through queryRectifyData with no
     * search key instead.
     */
    override fun getRectifyListData(data: List<RenovationRectifyBean>?) {
        (fragmentList[0] as RenovationRectifyFragment).queryRectifyData()
        (fragmentList[1] as RenovationRectifyFragment).queryRectifyData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered check limits the unregister call to a registered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_renovation_rectify_new_layout
}

/*
 * Lists renovation acceptance records in two tabbed pages, unfinished and finished, each backed by
 * one fragment instance kept for the life of the activity. The sync button asks for confirmation,
 * then the presenter downloads the records and calls back downloadAcceptanceData, which saves them
 * and refreshes both pages on the main coroutine scope. Search text goes to whichever page is
 * showing, and a string event on EventBus reloads both pages. The activity subscribes in initView
 * and unsubscribes and cancels its scope in onDestroy.
 */
package com.taldarex.wuye.V2.saas_renovation.activity

import android.content.Context
import android.support.v4.app.Fragment
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.support.v4.view.ViewPager

import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.TabUtils
import com.taldarex.wuye.Adapter.PagerAdapter
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationAcceptanceBean
import com.taldarex.wuye.V2.saas_renovation.fragment.RenovationAcceptanceFragment
import com.taldarex.wuye.V2.saas_renovation.model.RenovationAcceptanceModel
import com.taldarex.wuye.V2.saas_renovation.presenter.RenovationAcceptancePresenter
import com.taldarex.wuye.V2.saas_renovation.view.RenovationAcceptanceListView
import com.taldarex.wuye.widget.ClearEditText
import com.taldarex.wuye.widget.CommonToast
import com.taldarex.wuye.widget.TwoButtonDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RenovationAcceptanceActivity : BaseActivity<RenovationAcceptancePresenter>(),
    RenovationAcceptanceListView {

    companion object {
        const val Renovation_Acceptance_Type = "装修验收"
        const val Renovation_Acceptance_Finish = "装修验收完成"
    }

    private val titles = listOf("未完成", "已完成")
    /**
     * Created once as fields, so the search, sync and event handlers call into the same fragments
     * that the pager shows.
     */
    private val incomplete = RenovationAcceptanceFragment.newInstance("未完成")
    private val complete = RenovationAcceptanceFragment.newInstance("已完成")
    /**
     * Lazy, so the scope is only created when first used; onDestroy cancels it, which stops any
     * save or page update still running.
     */
    private val mainScope: CoroutineScope by lazy { MainScope() }
    override fun getLayoutId(): Int {
        return R.layout.activity_renovation_acceptance_layout
    }

    override fun initView() {
        // Paired with the unregister in onDestroy; refreshFragment only receives events between
        // the two calls.
        EventBus.getDefault().register(this)
        findViewById<LinearLayout>(R.id.back_btn).setOnClickListener {
            finish()
        }
        val fragmentList = mutableListOf<Fragment>()
        fragmentList.add(incomplete)
        fragmentList.add(complete)
        val adapter =
            PagerAdapter(supportFragmentManager, fragmentList)
        findViewById<ViewPager>(R.id.mViewPager).adapter = adapter
        // With only two pages, this keeps both fragments retained, so either can be told to reload
        // while it is off screen.
        findViewById<ViewPager>(R.id.mViewPager).offscreenPageLimit = 2
        TabUtils.initTab(
            this@RenovationAcceptanceActivity,
            titles,findViewById(R.id.mViewPager),findViewById(R.id.magic_indicator)
        )
        addListener()
    }

    override fun initPresenter() {
        mPresenter = RenovationAcceptancePresenter().apply {
            initPresenter(RenovationAcceptanceModel(), this@RenovationAcceptanceActivity)
        }
    }

    private fun addListener() {
        findViewById<ImageView>(R.id.sync_btn).setOnClickListener {
            showDownloadDialog()
        }
        // Only the search action is handled, and it is consumed by returning true; other actions
        // return false and get the default handling.
        findViewById<ClearEditText>(R.id.search_input_edit).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    v.windowToken,
                    0
                )
                val searchName =
                    findViewById<ClearEditText>(R.id.search_input_edit).text.toString()
                    .trim()
                // Whitespace-only input is rejected with a toast, and the action is still consumed
                // so nothing else handles it.
                if (searchName.isBlank()) {
                    CommonToast.getInstance("请输入搜索内容").show()
                    return@setOnEditorActionListener true
                }
                // Index 0 is the unfinished tab, matching the order in which the fragments were
                // added; any other index goes to the finished tab.
                val currentCheckFragment =
                    if (findViewById<ViewPager>(R.id.mViewPager).currentItem == 0) {
                        incomplete
                    } else {
                        complete
                    }
                currentCheckFragment.readRenovationAcceptanceData(searchName)
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun showDownloadDialog() {
        TwoButtonDialog(
            this@RenovationAcceptanceActivity,
            "同步将删除本地未提交的数据,是否继续?",
            object : TwoButtonDialog.DialogClickListener {
                override fun sureBtnClick() {
                    // Runs before the download request; the negative button does nothing, so local
                    // data stays as it was.
                    resetToFirstLoad()
                    mPresenter.downloadAcceptanceData()
                }

                override fun negativeClick() {
                }
            }
        )
            .showDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshFragment(statusType: String) {
        // Any other string posted on the bus is ignored here.
        if (statusType == Renovation_Acceptance_Finish) {
            // 刷新两个fragment的数据
            incomplete.readRenovationAcceptanceData()
            complete.readRenovationAcceptanceData()
        }

    }
    override fun downloadAcceptanceData(list: List<RenovationAcceptanceBean>) {
        // The list is saved before either page is updated. If any step throws, the remaining steps
        // are skipped, the error is printed and the user is told the sync failed.
        mainScope.launch {
            try {
                mPresenter.saveRenovationAcceptanceData(list)
                // The unfinished page is given the downloaded list directly, while the finished
                // page reloads through its own read.
                incomplete.setNewRenovationAcceptanceData(list)
                complete.readRenovationAcceptanceData()
            }catch (e:Exception){
                e.printStackTrace()
                CommonToast.getInstance("同步失败,请重试").show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mainScope.cancel()
        // Checked first so that unregister is only called while this activity is actually
        // subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}

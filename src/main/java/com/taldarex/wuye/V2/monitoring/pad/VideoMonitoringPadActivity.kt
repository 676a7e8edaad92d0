/*
 * Shows one camera's live video next to a paged list of visitors. A shared QueryVideoConfigManager
 * answers requests through update(), and this activity listens as its Observer. At startup the
 * activity asks for the project list, plays the first project's first camera, and loads page 0 of
 * the visitors. EquipInfo events from EventBus switch to another camera. The fields pageNum, sn
 * and mState make up the query for every visitor request, and setData moves pageNum forward only
 * after a non-empty page arrives.
 */
package com.taldarex.wuye.V2.monitoring.pad

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.MainThreadPostUtils
import com.taldarex.wuye.V2.monitoring.EquipInfo
import com.taldarex.wuye.V2.monitoring.QueryVideoConfigManager
import com.taldarex.wuye.V2.monitoring.VideoConfigBean
import com.taldarex.wuye.V2.monitoring.VideoConfigOutBean
import com.taldarex.wuye.V2.visitor.bean.VisitorListInfo
import com.taldarex.wuye.V2.visitor.bean.VisitorListOutInfo
import com.taldarex.wuye.widget.CommonToast
import com.taldarex.wuye.widget.LoadingDialog
import com.taldarex.wuye.widget.RecycleViewItemDeRection
import com.midarel.aicamera.player.MidarelVideoPlayer

import java.util.Observable
import java.util.Observer

import kotlinx.android.synthetic.main.activity_video_pad.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoMonitoringPadActivity:AppCompatActivity(),Observer {
    /**
     * Page index sent with each visitor request. Refresh, a filter change and a camera change
     * reset it to 0, and only setData increments it.
     */
    var pageNum = 0
    var uid = ""
    var pwd = ""
    /**
     * Serial of the current camera. It goes to the player, filters visitor requests and decides
     * which equipment resetChoiceEquipment marks as chosen.
     */
    private var sn = ""
    var mProjectName = ""
    var mEquipemtName = ""
    var mControl: PadPlayerControl? = null
    var manager: QueryVideoConfigManager? = null
    var mDialog: LoadingDialog? = null
    var data: List<VideoConfigBean>? = null
    var mVisitorAdapter: PadVisitorVAdapter? = null
    /**
     * Visitor state filter, switched between the two strings by getVisitor.
     */
    var mState = "已接待"
    var mVisitors = mutableListOf<VisitorListInfo>()
    /**
     * A returned page shorter than this tells the adapter there is nothing more to load.
     */
    var pageSize = 10
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_pad)
        initView()
    }

    private fun initView() {
        pad_swipe_refresh.setColorSchemeResources(R.color.text_16cb9e)
        pad_swipe_refresh.setProgressBackgroundColorSchemeResource(R.color.white)
        // Registered so changeEquip runs on the main thread; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        manager = QueryVideoConfigManager.getInstance()
        // The observer is added before requestProjectList so the reply reaches update().
        manager!!.addObserver(this)
        manager!!.requestProjectList()
        mDialog = LoadingDialog(this).createLoadingDialog("数据加载中...")
        // update() closes this dialog on an error or an empty project list; otherwise initVideo
        // closes it after a delay.
        showAtDialog()
        pad_swipe_refresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                pageNum = 0
                // Reloads page 0 with the current sn and mState; update() stops the spinner when
                // the reply arrives.
                manager!!.requestPadVisitor(pageNum.toString(), pageSize.toString(), sn,mState)
            }

        })
        pad_play_back.setOnClickListener { finish() }
        rg_choice_reception.setOnCheckedChangeListener { group, _ ->
            when (group.checkedRadioButtonId) {
                R.id.rb_reception -> {
                    getVisitor(true)
                }
                R.id.rb_no_reception -> {
                    getVisitor(false)
                }
            }
        }
        mVisitorAdapter = PadVisitorVAdapter(R.layout.item_pad_visitor_v_layout, mVisitors)
        recycler_pad_visitor.layoutManager = LinearLayoutManager(this)
        recycler_pad_visitor.addItemDecoration(RecycleViewItemDeRection(this, LinearLayout.VERTICAL))
        recycler_pad_visitor.adapter = mVisitorAdapter
        mVisitorAdapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Requests the pageNum that setData already advanced, so pages follow each other
                // without repeats.
                manager!!.requestPadVisitor(pageNum.toString(), pageSize.toString(), sn,mState)
            }
        }, recycler_pad_visitor)
        mControl = PadPlayerControl(this)
        mControl!!.setRecyclerView(play_projects_recycler)
        sensor_pad_video_play.setController(mControl!!)
    }

    /**
     * Restarting at page 0 makes setData clear the old list before adding the new results.
     */
    private fun getVisitor(hasCome: Boolean) {
        mState = if(hasCome) "已接待" else "未接待"
        pageNum = 0
        manager!!.requestPadVisitor(pageNum.toString(), pageSize.toString(), sn,mState)
    }

    /**
     * Uses data, which update() fills before the first call and which stays set for later
     * changeEquip calls.
     */
    private fun initVideo() {
        pageNum = 0
        manager!!.requestPadVisitor(pageNum.toString(), pageSize.toString(), sn,mState)
        sensor_pad_video_play.initPlayer(sn, uid, pwd)
        sensor_pad_video_play.startPlay()
        if (mControl != null) {
            mControl!!.setProjectDate(data!!)
        }
        if (mControl != null)
            // The third argument is true only when data holds more than one project.
            mControl!!.setPlayEquipmentName(mProjectName, mEquipemtName, data!!.size > 1)
        // Closes the dialog after a fixed 2000 ms, whether or not playback has started.
        MainThreadPostUtils.postDelayed(Runnable { dismissAtDialog() }, 2000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeEquip(equip: EquipInfo) {
        uid = equip.uid
        pwd = equip.pwd
        sn = equip.sn
        mProjectName = equip.projectName
        mEquipemtName = equip.name
        showAtDialog()
        mControl?.stopPlay()
        initVideo()
        resetChoiceEquipment()
    }

    private fun resetChoiceEquipment() {
        // Every entry whose sn matches the new one becomes chosen and all others are cleared;
        // projects with a null equiinfo are skipped.
        for (bean in data!!) {
            for (info in bean.equiinfo ?: continue) {
                info.isChoice = info.sn == sn
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // uid stays empty until a camera has been set, so resuming before that starts nothing.
        if (!TextUtils.isEmpty(uid))
            sensor_pad_video_play.startPlay()
    }

    override fun onPause() {
        super.onPause()
        sensor_pad_video_play.stopPlay()
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        dismissAtDialog()
        super.onDestroy()
        sensor_pad_video_play.onDestroy()
        // Removing the observer stops the manager from calling update() on this destroyed
        // activity.
        manager!!.deleteObserver(this)

    }

    /**
     * Branches on the argument type: a VideoConfigOutBean is the camera list, a String is an error
     * that closes the screen, and a VisitorListOutInfo is one page of visitors.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (o is QueryVideoConfigManager) {
            if (arg is VideoConfigOutBean) {
                val bean = arg as VideoConfigOutBean
                if ((bean.data?.size ?: 0) > 0) {
                    // The first project's first equipment becomes the default camera. If that
                    // project has no equipment, uid, pwd and sn become empty strings.
                    uid = bean.data!![0].equiinfo?.getOrNull(0)?.uid ?: ""
                    pwd = bean.data!![0].equiinfo?.getOrNull(0)?.pwd ?: ""
                    sn = bean.data!![0].equiinfo?.getOrNull(0)?.sn ?: ""
                    mProjectName = bean.data!![0].project_name
                    mEquipemtName = bean.data!![0].equiinfo?.getOrNull(0)?.name ?: ""
                    bean.data!![0].equiinfo?.getOrNull(0)?.isChoice = true
                    data = bean.data!!
                    initVideo()
                } else {
                    dismissAtDialog()
                    CommonToast.getInstance(R.string.no_equipment_hint).show()
                }
            } else if (arg is String) {
                CommonToast.getInstance(arg as String).show()
                dismissAtDialog()
                finish()
            } else if (arg is VisitorListOutInfo) {
                val bean = arg as VisitorListOutInfo
                setData(bean)
            }
        }
        // Runs after every notification, including ones whose argument type matched no branch.
        pad_swipe_refresh.isRefreshing = false
    }

    /**
     * Example with pageSize 10: a page of 10 calls loadMoreComplete and moves pageNum from 0 to 1,
     * while a page of 7 calls loadMoreEnd. When pageNum is 0, the list is replaced rather than
     * appended to.
     */
    private fun setData(bean: VisitorListOutInfo) {
        if (bean.data != null && bean.data!!.size > 0) {
            if (bean.data!!.size < pageSize) {
                mVisitorAdapter!!.loadMoreEnd()
            } else {
                mVisitorAdapter!!.loadMoreComplete()
            }
            if (pageNum == 0) {
                mVisitors.clear()
            }
            mVisitors.addAll(bean.data!!)
            mVisitorAdapter!!.notifyDataSetChanged()
            pageNum++
        } else {
            // An empty first page clears the list. An empty later page keeps the items already
            // shown and only stops further loading.
            if (pageNum == 0) {
                mVisitors.clear()
                mVisitorAdapter!!.notifyDataSetChanged()
            }
            mVisitorAdapter!!.loadMoreEnd()
        }
    }

    fun showAtDialog() {
        // Skips showing once the activity is destroyed, for example when changeEquip arrives late.
        if (mDialog != null) if (!mDialog!!.isShowing && !isDestroyed) mDialog!!.show()
    }

    fun dismissAtDialog() {
        if (mDialog != null) if (mDialog!!.isShowing) mDialog!!.dismiss()
    }
}

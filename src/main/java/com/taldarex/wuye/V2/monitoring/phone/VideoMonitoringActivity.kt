/*
 * A screen that plays a live camera feed. It asks QueryVideoConfigManager for projects and
 * receives the result through the Observer update, then plays the first device of the first
 * project. If the manager sends a String instead, the screen shows it and closes. Device switches
 * arrive later as EquipInfo EventBus events on the main thread. These stop the current stream,
 * store the new credentials, restart playback and mark the chosen device. The shared uid, pwd and
 * sn fields decide what initVideo and onResume play.
 */
package com.taldarex.wuye.V2.monitoring.phone

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.MainThreadPostUtils
import com.taldarex.wuye.V2.monitoring.EquipInfo
import com.taldarex.wuye.V2.monitoring.QueryVideoConfigManager
import com.taldarex.wuye.V2.monitoring.VideoConfigBean
import com.taldarex.wuye.V2.monitoring.VideoConfigOutBean
import com.taldarex.wuye.widget.CommonToast
import com.taldarex.wuye.widget.LoadingDialog

import java.util.Observable
import java.util.Observer

import kotlinx.android.synthetic.main.activity_video_monitoring_activity.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoMonitoringActivity : AppCompatActivity(), Observer {

    /**
     * sn, uid and pwd describe the selected device; they stay empty until the first update or
     * EquipInfo.
     */
    private var sn: String = ""
    /**
     * The project list from the last successful update; initVideo and resetChoiceEquipment use
     * data!!, so it must be set first.
     */
    var data: MutableList<VideoConfigBean>? = null

    var manager: QueryVideoConfigManager? = null

    var mControl: MyMidarelPlayerControl? = null
    var uid: String = ""
    var pwd: String = ""
    var mProjectName = ""
    var mEquipemtName = ""

    internal var mDialog: LoadingDialog? = null

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_monitoring_activity)

        EventBus.getDefault().register(this)
        manager = QueryVideoConfigManager.getInstance()
        manager!!.addObserver(this)
        // The result arrives later in update, not as a return value.
        manager!!.requestProjectList()

        mDialog = LoadingDialog(this@VideoMonitoringActivity).createLoadingDialog("数据加载中...")

        showAtDialog()

        play_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        // This is created after the request; the calls on mControl in initVideo are null-safe if
        // update comes first.
        mControl = MyMidarelPlayerControl(this)
        sensor_video_play.setController(mControl!!)
    }


    private fun initVideo() {
        //初始化
        sensor_video_play.initPlayer(sn, uid, pwd)
        // Playback starts before the controller gets the list and title.
        sensor_video_play.startPlay()
        Log.d("MyPlayerControl", "开始")
        mControl?.setProjectDate(data!!)
        // The project name is shown only with more than one project. Example: two projects give
        // "Project:Cam", one gives "Cam".
        mControl?.setPlayEquipmentName(mProjectName, mEquipemtName, data!!.size > 1)
        mControl?.closeAnimation()
        // The dialog closes after a fixed 2000 ms, not on a player state change.
        MainThreadPostUtils.postDelayed(object : Runnable {
            override fun run() {
                dismissAtDialog()
            }
        }, 2000)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeEquip(equip: EquipInfo) {
        uid = equip.uid
        pwd = equip.pwd
        sn = equip.sn
        mProjectName = equip.projectName
        mEquipemtName = equip.name

        //停止播放
        sensor_video_play.stopPlay()
        Log.d("MyPlayerControl", "切换设备：uid：$uid" + "  sn：$sn")
        showAtDialog()
        initVideo()
        resetChoiceEquipment()
    }

    private fun resetChoiceEquipment() {
        for (bean in data!!) {
            // Projects whose equiinfo is null are skipped by continue; each device gets isChoice
            // true only if its sn equals the new sn.
            for (it in bean.equiinfo ?: continue) {
                it.isChoice = it.sn == sn
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // An empty uid means no device has been chosen yet, so there is nothing to resume.
        if (!TextUtils.isEmpty(uid)) {
            sensor_video_play.startPlay()
            Log.d("MyPlayerControl", "onResume")
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d("MyPlayerControl", "onPause")
        sensor_video_play.stopPlay()
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        dismissAtDialog()
        super.onDestroy()
        //销毁
        sensor_video_play.onDestroy()
        // After this, the manager no longer calls update on this finished activity.
        manager!!.deleteObserver(this)
    }

    override fun update(observable: Observable?, data: Any?) {
        if (observable is QueryVideoConfigManager) {
            if (data is VideoConfigOutBean) {
                // A null or empty list takes the no-equipment branch.
                if ((data.data?.size ?: 0) > 0) {
                    // getOrNull(0) covers a first project with no devices; uid, pwd and sn then
                    // fall back to "".
                    this.uid = data.data!![0].equiinfo?.getOrNull(0)?.uid ?: ""
                    this.pwd = data.data!![0].equiinfo?.getOrNull(0)?.pwd ?: ""
                    this.sn = data.data!![0].equiinfo?.getOrNull(0)?.sn ?: ""

                    mProjectName = data.data!![0].project_name
                    mEquipemtName = data.data!![0].equiinfo?.getOrNull(0)?.name ?: ""
                    // Marks the first device as the initial choice, which is the state
                    // resetChoiceEquipment would produce for this sn.
                    data.data!![0].equiinfo?.getOrNull(0)?.isChoice = true
                    this.data = data.data
                    initVideo()
                } else {
                    dismissAtDialog()
                    CommonToast.getInstance(R.string.no_equipment_hint).show()
                }

            } else if (data is String) {
                // A String result is an error message: it is shown, the dialog closes and the
                // screen finishes.
                CommonToast.getInstance(data as String).show()
                dismissAtDialog()
                finish()
            }
        }
    }

    fun showAtDialog() {
        if (mDialog != null) {
            // Checking isDestroyed keeps show() from running on a destroyed activity window.
            if (!mDialog!!.isShowing && !isDestroyed) {
                mDialog!!.show()
            }
        }
    }

    fun dismissAtDialog() {
        if (mDialog != null) {
            if (mDialog!!.isShowing) {
                mDialog!!.dismiss()
            }
        }
    }
}

/*
 * A player overlay that, once bound to a MidarelVideoPlayer, sets that player to mute, hides face
 * marks, selects HD and turns it by 90, then builds a sliding list of projects. Horizontal drags
 * on rl_play_projects that pass the touch slop open the list when leftward and close it when
 * rightward, and a click on ll_point_open opens it. The isClosing flag connects the two animations
 * so that a reopen during a slide-out keeps the list visible. The host fills the list through
 * setProjectDate and sets the title through setPlayEquipmentName.
 */
package com.taldarex.wuye.V2.monitoring.phone

import android.content.Context
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import com.taldarex.wuye.R
import com.taldarex.wuye.V2.monitoring.PlayProjectAdapter
import com.taldarex.wuye.V2.monitoring.VideoConfigBean
import com.midarel.aicamera.player.DeviceConnectionState
import com.midarel.aicamera.player.DeviceSoundState
import com.midarel.aicamera.player.DeviceState
import com.midarel.aicamera.player.IMidarelVideoPlayerController
import com.midarel.aicamera.player.PlayState
import com.midarel.aicamera.player.PlayWindowMode
import com.midarel.aicamera.player.Resolution
import com.midarel.aicamera.player.MidarelVideoPlayer

import kotlinx.android.synthetic.main.sensoro_player_control_layout.view.*

class MyMidarelPlayerControl(mContext: Context) : IMidarelVideoPlayerController(mContext) {

    val mContext: Context
    // The adapter gets this same instance, so setProjectDate changes it in place and the adapter
    // does not need to be rebuilt.
    var list: MutableList<VideoConfigBean> = ArrayList()
    var adpter: PlayProjectAdapter? = null
    // Set while a slide-out runs; openAnimation clears it so that the pending onAnimationEnd does
    // not hide the list.
    private var isClosing = false

    init {
        this.mContext = mContext
        // attachToRoot is true, so the layout's children become children of this view and the
        // synthetic references below resolve inside it.
        LayoutInflater.from(context).inflate(R.layout.midarel_player_control_layout, this, true)
    }


    override fun onDeviceConnectionStateChanged(deviceConnectionState: DeviceConnectionState?) {

    }

    override fun onDeviceStateChanged(deviceState: DeviceState?) {

    }

    override fun onPlayWindowModeChanged(playWindowMode: PlayWindowMode) {

    }

    override fun onSoundStateChanged(deviceSoundState: DeviceSoundState) {

    }

    // Only playing and paused show a toast; every other state is ignored.
    override fun onPlayerStateChanged(state: PlayState) {
        if (state == PlayState.STATE_PLAYING) {
            Log.d("MyPlayerControl", "state:$state")
            Toast.makeText(mContext, "开始播放", Toast.LENGTH_SHORT).show()
        } else if (state == PlayState.STATE_PAUSED) {
            Toast.makeText(mContext, "停止播放", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onVideoPlayerBind(midarelVideoPlayer: MidarelVideoPlayer) {
        super.onVideoPlayerBind(midarelVideoPlayer)
        // initView runs only from here, so the adapter and the listeners exist only after a player
        // has been bound.
        initView()
    }

    private fun initView() {
        //设置静音
        mVideoPlayer?.setDeviceSoundState(DeviceSoundState.MUTE)
        //隐藏人脸识别
        mVideoPlayer?.setShowFace(false)
        //设置分辨率
        mVideoPlayer?.changeResolution(Resolution.HD)
        //设置播放窗口方向
        mVideoPlayer?.changeOrientation(90)

        play_projects_recycler.layoutManager = LinearLayoutManager(mContext)
        play_projects_recycler.itemAnimator = DefaultItemAnimator()
        adpter = PlayProjectAdapter(R.layout.item_play_choice_project, list)
        play_projects_recycler.adapter = adpter
        setListener()
    }

    private fun setListener() {
        // The listener captures this value, so it keeps the x of the last ACTION_DOWN across later
        // move events.
        var downX = 0f
        rl_play_projects.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        closeAnimation()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Negative dx means a leftward drag. Example: down at 300, move to 250
                        // gives dx -50, so 50 is passed with isLeftD true.
                        val dx = event.x - downX
                        showProjectList(Math.abs(dx), dx < 0)
                    }
                }
                // Consumes the touch only while the list is not visible.
                return play_projects_recycler.visibility != View.VISIBLE
            }

        })

        ll_point_open.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openAnimation()
            }
        })
    }

    fun startPlay() {
        mVideoPlayer?.startPlay(true)
    }

    fun stopPlay() {
        mVideoPlayer?.stopPlay()
    }

    private fun showProjectList(dx: Float, isLeftD: Boolean) {
        val viewCfg = ViewConfiguration.get(mContext)
        // Drags within the system touch slop count as taps, so small jitter never toggles the
        // list.
        if (dx > viewCfg.scaledTouchSlop) {
            if (isLeftD) {
                openAnimation()
            } else {
                closeAnimation()
            }

        }
    }

    private fun openAnimation() {
        // Also passes during a slide-out, when visibility is still VISIBLE; clearing isClosing
        // then cancels the hide at its end.
        if (play_projects_recycler.visibility == View.GONE || isClosing) {
            isClosing = false
            var animation: Animation = AnimationUtils.loadAnimation(mContext, R.anim.push_left_in)
            play_projects_recycler.visibility = View.VISIBLE
            play_projects_recycler.startAnimation(animation)
        }

    }

    fun closeAnimation() {
        // The list stays VISIBLE for the whole slide-out and becomes GONE only in onAnimationEnd.
        if (play_projects_recycler.visibility == View.VISIBLE) {
            var animation: Animation = AnimationUtils.loadAnimation(mContext, R.anim.push_right_out)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // False here means openAnimation interrupted the close, so the list stays
                    // shown.
                    if (isClosing) {
                        isClosing = false
                        play_projects_recycler.visibility = View.GONE
                    }
                }

                override fun onAnimationStart(animation: Animation?) {
                }

            })
            isClosing = true
            play_projects_recycler.startAnimation(animation)
        }
    }

    // The list must already exist, so this needs initView to have run (a bound player); before
    // that, adpter!! throws.
    fun setProjectDate(data: List<VideoConfigBean>) {
        list.clear()
        list.addAll(data)
        adpter!!.notifyDataSetChanged()
    }

    fun setPlayEquipmentName(packageName: String?, mEquipmentName: String, isShowProjectName: Boolean) {
        var text: String = mEquipmentName
        // Example: "Park" and "Cam1" give "Park:Cam1". A null packageName is printed as "null" by
        // the string template.
        if (isShowProjectName) {
            text = "$packageName:$mEquipmentName"
        }
        tv_play_equipment_name.text = text
    }

}

/*
 * A player control overlay that inflates its own layout and configures the bound player. It mutes
 * sound, shows faces, requests HD and rotates to 90 degrees. A face checkbox toggles face display.
 * It also keeps one project list that it shares with a RecyclerView adapter. setRecyclerView must
 * run before setProjectDate, because only setRecyclerView creates the adapter that setProjectDate
 * refreshes.
 */
package com.taldarex.wuye.V2.monitoring.pad

import android.content.Context
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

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

class PadPlayerControl @JvmOverloads constructor(private val mContext: Context) : IMidarelVideoPlayerController(mContext) {

    var adpter: PlayProjectAdapter? = null
    /**
     * This same list instance is handed to the adapter, so it must be changed in place and never
     * reassigned.
     */
    var list: MutableList<VideoConfigBean> = mutableListOf()

    init {
        LayoutInflater.from(context).inflate(R.layout.midarel_pad_control_layout, this, true)
    }

    /**
     * Setup runs here, after super.onVideoPlayerBind, rather than in init, because the player only
     * arrives through this call.
     */
    override fun onVideoPlayerBind(midarelVideoPlayer: MidarelVideoPlayer) {
        super.onVideoPlayerBind(midarelVideoPlayer)
        initView()
    }

    /**
     * These state callbacks are empty, so the overlay does not react to playback, sound,
     * connection, window-mode or device changes.
     */
    override fun onPlayerStateChanged(state: PlayState) {

    }

    override fun onSoundStateChanged(deviceSoundState: DeviceSoundState) {
    }

    override fun onDeviceConnectionStateChanged(deviceConnectionState: DeviceConnectionState?) {
    }

    override fun onPlayWindowModeChanged(playWindowMode: PlayWindowMode) {
    }


    override fun onDeviceStateChanged(deviceState: DeviceState?) {
    }


    private fun initView() {
        mVideoPlayer?.setDeviceSoundState(DeviceSoundState.MUTE)
        mVideoPlayer?.setShowFace(true)
        mVideoPlayer?.changeResolution(Resolution.HD)
        mVideoPlayer?.changeOrientation(90)
        findViewById<LinearLayout>(R.id.ll_point_open).visibility = View.GONE
        addListener()
    }


    private fun addListener() {
        val cbFace = findViewById<CheckBox>(R.id.play_face_checkbox)
        cbFace.setOnCheckedChangeListener { _, isChecked ->
            mVideoPlayer?.setShowFace(isChecked)
        }
    }


    /**
     * Anything other than HD switches to HD, so SD goes to HD and HD goes to SD.
     */
    private fun changeResolution() {
        if (mVideoPlayer?.currentResolution === Resolution.HD) {
            mVideoPlayer?.changeResolution(Resolution.SD)
        } else {
            mVideoPlayer?.changeResolution(Resolution.HD)
        }
    }

    fun startPlay() {
        // Every call on mVideoPlayer uses ?., so before binding the call does nothing.
        mVideoPlayer?.startPlay(true)
    }

    fun stopPlay() {
        mVideoPlayer?.stopPlay()
    }


    /**
     * If data is this same list, clear() empties it first and the list ends up empty.
     */
    fun setProjectDate(data: List<VideoConfigBean>) {
        list.clear()
        list.addAll(data)
        // If setRecyclerView has not run yet, adpter is null and !! throws.
        adpter!!.notifyDataSetChanged()
    }

    fun setPlayEquipmentName(packageName: String?, mEquipmentName: String, isShowProjectName: Boolean) {
        var mEquipmentName = mEquipmentName
        // For example, "A", "Cam1" and true give "A:Cam1". A null packageName is rendered as
        // "null:Cam1".
        mEquipmentName = if (isShowProjectName) "$packageName:$mEquipmentName" else mEquipmentName
        val tvPlayEquipment = findViewById<TextView>(R.id.tv_play_equipment_name)
        tvPlayEquipment.text = mEquipmentName
    }

    fun setRecyclerView(recyclerView: RecyclerView){
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.itemAnimator = DefaultItemAnimator()
        adpter = PlayProjectAdapter(
            R.layout.item_play_choice_project,
            list
        )
        recyclerView.adapter = adpter
    }
}

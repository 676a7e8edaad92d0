/*
 * Shows a networked camera's live or recorded video inside a FrameLayout and plays its audio. The
 * camera's listener callbacks feed frames into frameQueue, and one ThreadDecodeVideo pulls them
 * off and sends video through a MediaCodec onto the TextureView surface. The same thread sends AAC
 * audio through a second MediaCodec into an AudioTrack. State changes made on callback or decoder
 * threads reach the UI only through post() of the runnable classes. Call initPlayer first, then
 * setController, then startPlay. A start that is missing a connected device or a ready surface is
 * remembered in playPending and replayed by the connection callback or the surface callback.
 */
package com.midarel.aicamera.player

import video.player.post.runnable.CallingStateRunnable
import video.player.post.runnable.CaptureRunnable
import video.player.post.runnable.ConnectionStateRunnable
import video.player.post.runnable.ErrorRunnable
import video.player.post.runnable.FaceUpdateRunnable
import video.player.post.runnable.FrameTimeRunnable
import video.player.post.runnable.IoCtrlRunnable
import video.player.post.runnable.MessagePostRunnable
import video.player.post.runnable.OfflineRunnable
import video.player.post.runnable.PlaybackEndRunnable
import video.player.post.runnable.PlayStateRunnable
import video.player.post.runnable.RefreshRunnable
import video.player.post.runnable.SoundStateRunnable
import video.player.post.runnable.VideoSizeRunnable
import video.player.post.runnable.WindowModeRunnable
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.audiofx.AcousticEchoCanceler
import android.media.audiofx.NoiseSuppressor
import android.os.Build
import android.os.SystemClock
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.galaxy.ai_camera.data.AudioInfo
import com.galaxy.ai_camera.data.FaceInfo
import com.galaxy.ai_camera.data.FrameInfo
import com.galaxy.ai_camera.data.VideoInfo
import com.midarel.aicamera.Log.LogUtil
import com.midarel.aicamera.p2p.AVFrameInfoQueue
import com.midarel.aicamera.p2p.DeviceStateCallbackInterface
import com.midarel.aicamera.p2p.IRegisterIOTCListener
import java.io.IOException
import java.nio.ByteBuffer

/**
 * Implements three callback roles: camera listener for frames, IO control, errors, faces and
 * speaking; surface listener for the TextureView; and device-state callback. Callbacks can arrive
 * off the UI thread, so they change fields directly and post runnables for anything visible.
 */
class MidarelVideoPlayer(
    mContext: Context,
    attrs: AttributeSet? = null
) : FrameLayout(mContext, attrs), IRegisterIOTCListener,
    TextureView.SurfaceTextureListener, DeviceStateCallbackInterface {

    /**
     * Holds, from bottom to top, the texture view at index 0, the face view and the controller. It
     * is the view that changeOrientation moves between parents for full screen.
     */
    private val container: FrameLayout =
        FrameLayout(mContext).apply { isClickable = true; setBackgroundColor(Color.BLACK) }

    //视频帧视图
    private var textureView: NiceTextureView? = null
    /**
     * Kept from the first onSurfaceTextureAvailable call only. initVideoDecoder wraps it in a
     * Surface as the decoder's output, so the decode thread must not build a decoder before it is
     * set.
     */
    private var surfaceTexture: SurfaceTexture? = null

    //ai提示人脸视图
    private val faceView: FaceView = FaceView(mContext)

    //摄像机设备
    private var camera: Camera? = null

    /**==========音频相关==========**/
    private var audioSessionId: Int = -1
    /**
     * Created lazily by the decode thread on the first unmuted audio frame and released by
     * releaseCodecs. It is read once per frame with a null fallback because other threads can
     * clear it.
     */
    private var audioTrack: AudioTrack? = null
    /**
     * Created together with noiseSuppressor on the first CALLING report that carries a session id,
     * and released when a later report drops the id back to -1.
     */
    private var echoCanceler: AcousticEchoCanceler? = null
    private var noiseSuppressor: NoiseSuppressor? = null
    /**
     * AAC decoder. It is assigned only after configure and start succeed, so a non-null value is a
     * started codec unless another thread has since released it.
     */
    private var audioDecoder: MediaCodec? = null
    private var audioManager: AudioManager? = null
    /**
     * Scratch copy of one decoded output buffer. decodeAudio resets it per call and reallocates it
     * per output buffer.
     */
    private var decodedAudio: ByteArray? = null
    /**
     * Holds the numeric value reported with each CALLING update in receiveOnSpeakChanged.
     */
    private var currentVolume: Double = 0.0
    /**
     * Starts as MUTE, and the decode thread drops every audio frame while it stays MUTE, so audio
     * plays only after setDeviceSoundState changes it or a call switches it to VOCAL.
     */
    private var soundState: DeviceSoundState = DeviceSoundState.MUTE

    /**==========视频相关==========**/
    private var videoDecoder: MediaCodec? = null
    /**
     * Both arrays are filled by findCsd from the first key frame, just before the video decoder is
     * built.
     */
    private var sps: ByteArray? = null
    private var pps: ByteArray? = null
    /**
     * Last size passed to notifyVideoSize. stopThread resets both fields to 0 so the next decoder
     * start reports the size again.
     */
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0

    /**
     * A var because decodeVideo replaces the thread with a fresh one after a codec failure.
     */
    private var decodeThread: ThreadDecodeVideo = ThreadDecodeVideo()
    /**
     * Written by receiveFrameData on the camera callback thread and drained only by the decode
     * thread.
     */
    private val frameQueue: AVFrameInfoQueue = AVFrameInfoQueue()

    /**==========状态相关==========**/
    private var showFace: Boolean = false
    /**
     * Copied into the texture view when it is created, so changes after initPlayer have no effect
     * here.
     */
    private var centerCrop: Boolean = false
    /**
     * Read only in addTextureView, so enableScale must be called before initPlayer to reach the
     * texture view.
     */
    private var scaleEnabled: Boolean = false

    /**
     * While true, decodeVideo keeps decoding but does not switch playState to PLAYING. The
     * playback branch of startPlay clears it.
     */
    private var paused: Boolean = false
    /**
     * Besides the resume check in startPlay, this also stops the decode thread's two-second idle
     * check from demoting PLAYING to PREPARING.
     */
    private var pauseByManual: Boolean = false
    /**
     * Only read by the tap handler, where true suppresses taps.
     */
    private var recording: Boolean = false
    /**
     * One-shot flag: the first successfully decoded frame sets it and triggers a
     * CONNSTATUS_SHOWVIDEO callback. Nothing in this class clears it.
     */
    private var playingNotified: Boolean = false
    /**
     * Set by startPlay for playback when the device is off or offline and a local H.265 URL is
     * known.
     */
    private var isPlayLocalURL: Boolean = false

    /**
     * Set once the texture reports available. startPlay refuses to proceed until then.
     */
    private var surfaceAvailable = false
    /**
     * Records a startPlay that had to wait. The CONNECTED callback and onSurfaceTextureAvailable
     * clear it and call startPlay again.
     */
    private var playPending = false

    /**
     * Changed through setPlayState or updatePlayerState, which post only on change.
     * setConnectionState also forces it to IDLE directly unless it is COMPLETED.
     */
    private var playState: PlayState = PlayState.STATE_IDLE
    private var windowMode: PlayWindowMode = PlayWindowMode.NORMAL
    /**
     * Chooses which AV channels receiveFrameData accepts and which start or stop commands go to
     * the camera.
     */
    private var streamType: StreamType = StreamType.LIVE
    /**
     * Updated only by the currentStreamType setter. startPlay uses it to decide whether a live
     * stream must be stopped before playback.
     */
    private var lastStreamType: StreamType = StreamType.LIVE
    private var callingState: CallingState = CallingState.IDLE

    //综合设备连接状态、播放状态、设备网络状态，确定展示的状态
    private var connectionState: DeviceConnectionState? = null
    /**
     * Cleared by connectCamera and set to OFFLINE by the offline callback. startPlay checks it to
     * choose between a device channel and a local URL.
     */
    private var deviceState: DeviceState? = null
    /**
     * Only read here: the offline callback skips its notice when it equals NO_NETWORK.
     */
    private var networkState: NetState? = null
    private var controller: IMidarelVideoPlayerController? = null

    private var playbackH265Url: String? = null
    /**
     * Playback channel index, where -1 means none is known. A live start resets it to -1, and
     * resume, restart and NoVIDEO handling all test it.
     */
    private var channel: Int = -1
    private var playbackFileName: String? = null
    /**
     * startPlay resumes on the device only when this equals playbackFileName and a channel is
     * known; otherwise it requests the channel again.
     */
    private var resumeFileName: String? = null

    /**
     * The container fills this view and holds every child, so full-screen moves can reparent
     * everything at once.
     */
    init {
        addView(
            container,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.CENTER
            })
    }

    /**
     * Builds the texture view before the camera exists, then registers both callbacks. Until this
     * runs, every camera?. call elsewhere does nothing. The connection state is seeded only when
     * the camera is already connected; otherwise it waits for the callback.
     */
    fun initPlayer(sn: String, uid: String, pwd: String) {
        addTextureView()
        camera = Camera(sn, uid, pwd)
        camera?.registerListener(this)
        camera?.setDeviceStateCallback(this)
        if (camera?.isConnected == true) {
            connectionState = DeviceConnectionState.CONNECTED
        }
        initAudioManager()
    }

    private fun addTextureView() {
        textureView = NiceTextureView(context)
        textureView?.surfaceTextureListener = this
        textureView?.isCenterCrop = centerCrop
        LogUtil.e(THIS_FILE, camera?.mDeviceSn + "-->addTextureView")
        container.removeView(textureView)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER)
        container.addView(textureView, 0, params)
        textureView?.enableScale = scaleEnabled
        // A single tap goes to the controller unless recording or a call is active. Returning
        // false leaves the event unconsumed.
        textureView?.mGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                // 录像或通话中不响应点击
                if (!recording && callingState != CallingState.CALLING) {
                    controller?.onTabUp()
                }
                return false
            }
        })
        postRefresh()
    }

    /**
     * On API 21 and higher it switches to communication mode, otherwise to normal mode, and in
     * both cases routes sound to the speaker for calls.
     */
    private fun initAudioManager() {
        LogUtil.e(THIS_FILE, camera?.mDeviceSn + " initAudioManager")
        if (audioManager == null) {
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            audioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
        } else {
            audioManager?.mode = AudioManager.MODE_NORMAL
        }
        audioManager?.isSpeakerphoneOn = true
    }

    private fun postMessage(msg: String) {
        post(MessagePostRunnable(this, msg))
    }

    /**
     * Acts only on an actual change. It resets playState to IDLE without posting
     * PlayStateRunnable, keeping COMPLETED. For example, RECONNECTION to CONNECTED while PLAYING
     * leaves playState IDLE and posts only ConnectionStateRunnable.
     */
    private fun setConnectionState(connectionState: DeviceConnectionState) {
        if (this.connectionState != connectionState) {
            this.connectionState = connectionState
            if (playState != PlayState.STATE_COMPLETED) {
                playState = PlayState.STATE_IDLE
            }
            post(ConnectionStateRunnable(this))
        }
    }

    private fun postRefresh() {
        post(RefreshRunnable(this))
    }

    /**
     * Posts WindowModeRunnable only when the mode actually changes.
     */
    private fun setWindowMode(mode: PlayWindowMode) {
        if (this.windowMode != mode) {
            this.windowMode = mode
            post(WindowModeRunnable(this))
        }
    }

    /**
     * Same comparison-then-post pattern as setWindowMode, so repeated calls from each decoded
     * frame post at most once per transition.
     */
    private fun setPlayState(playState: PlayState) {
        if (this.playState != playState) {
            this.playState = playState
            post(PlayStateRunnable(this))
        }
    }

    /**
     * Synchronized, and it posts on every call even when the state is unchanged, so observers see
     * repeated speak reports.
     */
    @Synchronized
    private fun setCallingState(callingState: CallingState) {
        this.callingState = callingState
        post(CallingStateRunnable(this, callingState))
    }

    /**
     * Keeps only the frames of the current stream: LIVE accepts channel 0 only, and PLAYBACK
     * accepts anything except channel 0. For example, avChannel 1 while LIVE is dropped, and
     * avChannel 0 while PLAYBACK is dropped.
     */
    override fun receiveFrameData(avChannel: Int, frameInfo: FrameInfo?) {
        if ((streamType == StreamType.PLAYBACK && avChannel == 0)
            || (streamType == StreamType.LIVE && avChannel != 0)
        ) {
            return
        }
        frameQueue.addLast(avChannel, frameInfo)
    }

    /**
     * Runs the capture on a new thread each call, so concurrent captures are possible.
     */
    fun capture(path: String) {
        Thread(CaptureRunnable(this, path)).start()
    }

    val cameraSn: String?
        get() = camera?.mDeviceSn
    val cameraUid: String?
        get() = camera?.uid
    val currentDeviceState: DeviceState?
        get() = deviceState
    private val currentNetworkState: NetState?
        get() = networkState
    val currentSoundState: DeviceSoundState
        get() = soundState
    val currentCallingState: CallingState
        get() = callingState
    val currentPlayState: PlayState
        get() = playState
    val currentPlayWindowMode: PlayWindowMode
        get() = windowMode
    /**
     * Falls back to HD when no camera has been created.
     */
    val currentResolution: Resolution
        get() = camera?.currentResolution ?: Resolution.HD

    /**
     * Clearing deviceState first lets the offline callback act again and lets startPlay treat the
     * device as reachable. start(0) is sent whether or not a connect was needed.
     */
    private fun connectCamera() {
        camera?.run {
            deviceState = null
            if (!isConnected) {
                connect()
            }
            start(0)
        }
    }

    /**
     * Sends the request only while PLAYING. A true result means the request was sent, not that the
     * resolution has changed.
     */
    fun changeResolution(resolution: Resolution): Boolean {
        return if (playState == PlayState.STATE_PLAYING) {
            camera?.changeResolution(resolution)
            true
        } else {
            LogUtil.e(THIS_FILE, "非播放状态")
            false
        }
    }

    /**
     * The old controller and face view are removed before re-adding so neither appears twice. The
     * face view is added before the controller so the controller draws above it.
     */
    fun setController(controller: IMidarelVideoPlayerController) {
        container.removeView(this.controller)
        container.removeView(faceView)
        this.controller = controller
        controller.setMVideoPlayer(this)
        this.controller?.onVideoPlayerBind(this)
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        }
        container.addView(faceView, layoutParams)
        container.addView(this.controller, layoutParams)
        setWindowMode(windowMode)
    }

    /**
     * autoPlay false ends the session instead of starting: it drops queued frames if the device is
     * offline, or tells the camera to stop playback, then marks COMPLETED. Otherwise it marks
     * PREPARING and may defer through playPending.
     */
    fun startPlay(autoPlay: Boolean? = true) {
        if (autoPlay == false) {
            if (deviceState == DeviceState.OFFLINE) {
                frameQueue.removeAll()
            } else {
                camera?.sendPlaybackStop(0)
            }
            setPlayState(PlayState.STATE_COMPLETED)
            return
        }
        setPlayState(PlayState.STATE_PREPARING)
        camera?.let {
            // Only a live stream waits for the connection here; playback continues and connects
            // later in its own branch.
            if (!it.isConnected && streamType == StreamType.LIVE) {
                playPending = true
                connectCamera()
                return
            }
        }
        // Runs after the connection check, so a live start can be deferred twice: first for the
        // device, then for the surface.
        if (!surfaceAvailable) {
            playPending = true
            return
        }
        when (streamType) {
            StreamType.LIVE -> {
                // Forgets any playback channel and file names so a later playback starts from a
                // fresh channel request.
                channel = -1
                playbackFileName = null
                resumeFileName = null
                LogUtil.e(THIS_FILE, camera?.mDeviceSn + "开始直播")
                paused = false
                pauseByManual = false
                streamType = StreamType.LIVE
                connectCamera()
            }
            StreamType.PLAYBACK -> {
                if (paused || pauseByManual) {
                    paused = false
                    pauseByManual = false
                    // A resume is sent only for the same file with a known channel; anything else
                    // falls through to a fresh channel request.
                    if (playbackFileName == resumeFileName && channel != -1) {
                        camera?.sendPlaybackResume(0)
                        resumeFileName = null
                        return
                    }
                }
                // Stops the live stream when the last stream type recorded by the
                // currentStreamType setter was LIVE.
                if (lastStreamType == StreamType.LIVE) {
                    stopLive()
                }
                LogUtil.e(THIS_FILE, "开始播放回放")
                LogUtil.e(THIS_FILE, "没有channel，去获取")
                paused = false
                // When the device is reachable it asks for the file's channel, and the answer
                // arrives through camera callbacks. Otherwise it only flags local playback when a
                // URL is set.
                if (deviceState != DeviceState.OFFLINE && deviceState != DeviceState.OFF) {
                    if (camera?.isConnected == false) {
                        connectCamera()
                    }
                    camera?.sendRecordChannel(playbackFileName, 0)
                } else if (playbackH265Url != null) {
                    isPlayLocalURL = true
                }
            }
            else -> {
            }
        }
    }

    /**
     * Repeats the start for the current stream without the deferral checks of startPlay.
     */
    fun retry() {
        setPlayState(PlayState.STATE_PREPARING)
        when (streamType) {
            StreamType.LIVE -> {
                connectCamera()
            }
            StreamType.PLAYBACK -> {
                paused = false
                camera?.sendRecordChannel(playbackFileName, 0)
            }
            else -> {
            }
        }
    }

    fun enableScale() {
        scaleEnabled = true
    }

    /**
     * Stops device playback, then stops the decode thread; the thread's exit path releases the
     * video and audio decoders. Queued frames are dropped and both camera callbacks are removed,
     * so no further frames arrive.
     */
    fun onDestroy() {
        when (streamType) {
            StreamType.PLAYBACK -> {
                camera?.sendPlaybackStop(0)
            }
            else -> {
            }
        }
        decodeThread.apply {
            interrupt()
            stopThread()
        }
        frameQueue.removeAll()
        camera?.apply {
            unregisterListener(this@MidarelVideoPlayer)
        }
        camera?.clearDeviceStateCallback()
    }

    fun setShowFace(showFace: Boolean) {
        this.showFace = showFace
    }

    val isFaceViewShowing: Boolean
        get() = showFace

    fun setFaceView(faceRes: Int) {
        faceView.setFaceDrawable(faceRes)
    }

    /**
     * Leaving LIVE stops the live stream. Staying in playback with a different file drops queued
     * frames of the old file. The same file keeps them. streamType is set directly, so
     * lastStreamType is left unchanged.
     */
    fun setPlaybackFileName(playbackFileName: String) {
        when {
            streamType == StreamType.LIVE -> {
                stopLive()
            }
            this.playbackFileName != playbackFileName -> {
                frameQueue.removeAll()
            }
        }
        this.playbackFileName = playbackFileName
        streamType = StreamType.PLAYBACK
    }

    /**
     * Records the previous type in lastStreamType and clears the file name, so a playback file
     * must be set again after switching.
     */
    private var currentStreamType
        get() = streamType
        set(streamType) {
            lastStreamType = this.streamType
            this.streamType = streamType
            this.playbackFileName = null
        }

    private val currentPlaybackFileName
        get() = playbackFileName

    private var currentPlaybackH265Url
        get() = playbackH265Url
        set(playbackH265Url) {
            this.playbackH265Url = playbackH265Url
        }

    /**
     * 按旋转角度进入或退出全屏
     * 90、270 进入全屏，0、180 退出全屏
     */
    fun changeOrientation(angel: Int) {
        // Angles other than 0, 90, 180 and 270 are ignored, and 0 or 180 act only while
        // FULLSCREEN. For example, 90 hides the action bar, requests landscape, moves the
        // container into this view's parent and posts FULLSCREEN.
        when (angel) {
            0, 180 -> {
                if (windowMode == PlayWindowMode.FULLSCREEN) {
                    NiceUtil.showActionBar(context)
                    val activity = NiceUtil.scanForActivity(context)
                    if (activity != null) {
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                    val variedVg = container.parent as ViewGroup
                    variedVg.removeView(container)
                    val lpFull = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    variedVg.addView(container, lpFull)
                    setWindowMode(PlayWindowMode.NORMAL)
                    textureView?.exitFullScreen()
                    postRefresh()
                }
            }
            90 -> {
                NiceUtil.hideActionBar(context)
                NiceUtil.scanForActivity(context)?.run {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }

                // The cast throws if the player is not attached to a ViewGroup parent, so this
                // must run while the view is attached.
                val variedVg = parent as ViewGroup
                variedVg.removeView(container)

                val lpFull = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                try {
                    // A failed addView is only printed; the window mode and texture scaling still
                    // switch to full screen.
                    variedVg.addView(container, lpFull)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                setWindowMode(PlayWindowMode.FULLSCREEN)
                textureView?.enterFullScreen()
                postRefresh()

            }
            270 -> {
                NiceUtil.hideActionBar(context)
                NiceUtil.scanForActivity(context)?.run {
                    requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                }

                val variedVg = parent as ViewGroup
                variedVg.removeView(container)

                val lpFull = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                try {
                    variedVg.addView(container, lpFull)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                setWindowMode(PlayWindowMode.FULLSCREEN)
                textureView?.enterFullScreen()
                postRefresh()

            }
            else -> {
            }
        }
    }

    /**
     * Copies fixed-size slices from the start of the frame, so the frame data must hold at least
     * 47 + 17 = 64 bytes or arraycopy throws on the decode thread.
     */
    internal fun findCsd(videoFrame: VideoInfo) {
        val frameData = videoFrame.Data

        // 帧头依次为SPS(47字节)和PPS(17字节)
        val spsSize = 47
        sps = ByteArray(spsSize)
        val ppsSize = 17
        pps = ByteArray(ppsSize)
        System.arraycopy(frameData, 0, sps, 0, sps!!.size)

        System.arraycopy(frameData, sps!!.size, pps, 0, pps!!.size)
    }

    /**
     * Marks only PREPARING; CALLING arrives later through receiveOnSpeakChanged.
     */
    fun startCall() {
        setCallingState(CallingState.PREPARING)
        camera?.startSpeaking(0)
    }

    /**
     * Sets callingState without posting CallingStateRunnable. It releases the audio decoder and
     * track, which the decode thread rebuilds on the next audio frame unless the sound is muted.
     */
    fun stopCall() {
        callingState = CallingState.IDLE
        camera?.stopSpeaking()
        releaseCodecs()
    }

    /**
     * @param width 视频宽
     * @param height 视频高
     * @param isH264 是否为H.264编码，否则按H.265解码
     */
    private fun initVideoDecoder(width: Int, height: Int, isH264: Boolean) {
        // The decode thread passes true when the frame's EncType is 0, so any other value selects
        // HEVC.
        val mime = if (isH264) {
            MediaFormat.MIMETYPE_VIDEO_AVC
        } else {
            MediaFormat.MIMETYPE_VIDEO_HEVC
        }
        try {
            // createDecoderByType throws IOException when no codec exists. That is the only case
            // caught, and videoDecoder then stays null, so the next frame with FrameType 0
            // retries.
            videoDecoder = MediaCodec.createDecoderByType(mime)
            val mediaFormat = MediaFormat.createVideoFormat(mime, width, height)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                videoDecoder!!.reset()
            }
            // Output goes straight to the TextureView's surface, which is why decodeVideo renders
            // instead of copying output buffers.
            videoDecoder!!.configure(mediaFormat, Surface(surfaceTexture), null, 0)
            videoDecoder!!.start()
        } catch (noCodecFound: IOException) {
            noCodecFound.printStackTrace()
        }
    }

    /**
     * Builds a mono 8000 Hz AAC LC decoder that expects ADTS input. It returns true only when the
     * codec started.
     */
    private fun initAudioDecoder(): Boolean {
        var result = false
        // Any earlier decoder is stopped and released first, so two AAC codecs are never held at
        // once.
        if (audioDecoder != null) {
            try {
                audioDecoder!!.stop()
                audioDecoder!!.release()
                audioDecoder = null
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        try {
            val decoder = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
            val mediaFormat = MediaFormat()
            mediaFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC)
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128000)
            mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1)
            mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, 8000)
            mediaFormat.setInteger(MediaFormat.KEY_IS_ADTS, 1)
            mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
            val csd: ByteBuffer = ByteBuffer.wrap(byteArrayOf(0x15, 0x88.toByte()))
            mediaFormat.setByteBuffer("csd-0", csd)
            decoder.configure(mediaFormat, null, null, 0)
            decoder.start()
            // Set only once started, as mute and the end of a call release it from other threads.
            audioDecoder = decoder
            result = true
        } catch (noCodecFound: IOException) {
            noCodecFound.printStackTrace()
            try {
                audioDecoder!!.release()
            } catch (ee: Exception) {
                noCodecFound.printStackTrace()
            }
            // Leaving the field null makes the decode thread try again on the next audio frame.
            audioDecoder = null
            LogUtil.e(
                THIS_FILE,
                camera?.mDeviceSn + "->" + "initAudioDecoder fail info:" + noCodecFound.localizedMessage
            )
        }
        return result
    }

    /**
     * Creates the track only once: mono, 16-bit PCM at 8000 Hz, a 2048-byte streaming buffer. Once
     * a call has reported an audio session id, the track joins that session, the same one the echo
     * canceler and noise suppressor were created on.
     */
    private fun initAudioTrack() {
        if (audioTrack == null) {
            AudioTrack.getMinBufferSize(
                8000,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT
            )
            if (audioSessionId == -1) {
                audioTrack = AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    8000,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    2048,
                    AudioTrack.MODE_STREAM)
            } else {
                audioTrack = AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    8000,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    2048,
                    AudioTrack.MODE_STREAM,
                    audioSessionId)
            }
            // A failed play() is only printed; the track stays assigned, so no new one is built.
            try {
                audioTrack?.play()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Queues one compressed frame, waiting without limit for an input slot. It then drains every
     * ready output with a 10000 µs (10 ms) wait per poll and writes each one into the given track.
     * Empty frames return at once.
     */
    fun decodeAudio(audioFrame: AudioInfo, audioTrack: AudioTrack) {
        if (audioFrame.Data.size == 0) {
            return
        }
        // Mute and the end of a call release the decoder and clear the field from other threads, so
        // it is read once here; one released meanwhile throws IllegalStateException, handled below.
        val decoder = audioDecoder ?: return
        try {
            val bufferInfo = MediaCodec.BufferInfo()
            val inputBufferIndex = decoder.dequeueInputBuffer(-1)
            if (inputBufferIndex < 0) {
                return
            }
            var inputBuffer: ByteBuffer? = null
            decodedAudio = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                inputBuffer = decoder.getInputBuffer(inputBufferIndex)
            } else {
                val inputBuffers = decoder.inputBuffers
                inputBuffer = inputBuffers?.get(inputBufferIndex)
            }
            inputBuffer?.clear()
            inputBuffer?.put(audioFrame.Data, 0, audioFrame.Data.size)
            decoder.queueInputBuffer(
                inputBufferIndex,
                0,
                audioFrame.Data.size,
                audioFrame.PTS,
                0
            )
            // The loop ends on the first negative index, which includes the timeout as well as
            // format or buffer change notices.
            var outputBufferIndex = decoder.dequeueOutputBuffer(bufferInfo, 10000)
            while (outputBufferIndex >= 0) {
                var outputBuffer: ByteBuffer? = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    outputBuffer = decoder.getOutputBuffer(outputBufferIndex)
                    if (outputBuffer == null) {
                        throw NullPointerException()
                    }
                } else {
                    val outputBuffers = decoder.outputBuffers
                    outputBuffer = outputBuffers?.get(outputBufferIndex)
                }
                // Sized from bufferInfo so only the valid decoded bytes are copied out of the
                // output buffer.
                decodedAudio = ByteArray(bufferInfo.size)
                outputBuffer?.get(decodedAudio)
                outputBuffer?.clear()
                if (decodedAudio != null && decodedAudio!!.isNotEmpty()) {
                    audioTrack.write(
                        decodedAudio!!,
                        bufferInfo.offset,
                        bufferInfo.offset + bufferInfo.size
                    )
                }
                // Each output buffer goes back to the codec after its bytes are copied; otherwise
                // the codec runs out of output slots.
                decoder.releaseOutputBuffer(outputBufferIndex, false)
                outputBufferIndex = decoder.dequeueOutputBuffer(bufferInfo, 10000)
            }
        } catch (e: IllegalStateException) {
            LogUtil.e(THIS_FILE, camera?.mDeviceSn + "  audioCodec---->IllegalStateException")
            // Releases the shared decoder and clears the field so the decode thread builds a new
            // one on the next audio frame.
            if (audioDecoder != null) {
                try {
                    audioDecoder!!.stop()
                    audioDecoder!!.release()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

                audioDecoder = null
            }
            LogUtil.e(
                THIS_FILE,
                camera?.mDeviceSn + "->" + "decodeAudio exception:" + e.toString()
            )
        }
    }

    /**
     * Marks PLAYING unless paused. It then feeds one frame, waiting without limit for an input
     * slot, and renders every ready output to the surface. A null decoder throws inside the try
     * and takes the recovery path below.
     */
    fun decodeVideo(videoFrame: VideoInfo) {
        if (videoFrame.Data.size == 0) {
            return
        }
        if (!paused) {
            setPlayState(PlayState.STATE_PLAYING)
        }
        try {
            // 获取可用输入缓冲区的索引
            val buffer = videoDecoder!!.dequeueInputBuffer(-1)
            if (buffer < 0) {
                LogUtil.e(THIS_FILE, camera?.mDeviceSn + "inputBufferIndex: $buffer")
                return
            }
            var vBuffer: ByteBuffer? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                vBuffer = videoDecoder!!.getInputBuffer(buffer)
            } else {
                vBuffer = videoDecoder!!.inputBuffers[buffer]
            }
            if (vBuffer == null) {
                return
            }
            // 把输入的数据放进返回ByteBuffer数组中
            vBuffer.clear()
            // A failed copy or queue drops only this frame and keeps the decoder.
            try {
                vBuffer.put(videoFrame.Data, 0, videoFrame.Data.size)
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            try {
                videoDecoder!!.queueInputBuffer(buffer, 0, videoFrame.Data.size, videoFrame.PTS, 0)
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            //获取输出的buffer得index
            val bufferInfo = MediaCodec.BufferInfo()
            var outIndex = videoDecoder!!.dequeueOutputBuffer(bufferInfo, 10000)
            while (outIndex >= 0) {
                // Passing true renders the buffer to the decoder's output surface rather than
                // returning the data.
                videoDecoder!!.releaseOutputBuffer(outIndex, true)
                outIndex = videoDecoder!!.dequeueOutputBuffer(bufferInfo, 10000)
            }
        } catch (e: Exception) {
            LogUtil.e(THIS_FILE, camera?.mDeviceSn + "  videoCodec---->异常了")
            e.printStackTrace()
            // Recovery releases the codec and flags the current thread to stop; it sees running
            // false once this call returns. It then drops queued frames and starts a new thread,
            // which rebuilds the decoder from the next FrameType 0 frame. stopThread also zeroes
            // the size, so the size is posted again.
            try {
                videoDecoder!!.stop()
                videoDecoder!!.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            videoDecoder = null
            decodeThread.stopThread()
            frameQueue.removeAll()
            setPlayState(PlayState.STATE_PREPARING)
            decodeThread = ThreadDecodeVideo()
            decodeThread.start()
            LogUtil.e(THIS_FILE, camera?.mDeviceSn + " decodeVideo exception:$e")
            return
        }
        // Reports the first decoded frame through this class's own device callback, where the
        // SHOWVIDEO case only logs.
        if (!playingNotified) {
            playingNotified = true
            onDeviceStateCallbackInterface(camera?.mDeviceSn, Camera.CONNSTATUS_SHOWVIDEO)
        }
    }

    /**
     * Releases only the audio side and leaves the video decoder running. It is used by mute, call
     * end, and the CALLING state dropping its session.
     */
    private fun releaseCodecs() {
        if (audioDecoder != null) {
            try {
                audioDecoder!!.stop()
                audioDecoder!!.release()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            audioDecoder = null
        }
        if (audioTrack != null) {
            try {
                audioTrack?.stop()
                audioTrack?.release()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            audioTrack = null
        }
    }

    /**
     * The single consumer of frameQueue. It owns decoder creation and all decoding calls, and its
     * run loop ends when running is cleared or the thread is interrupted.
     */
    inner class ThreadDecodeVideo : Thread() {
        /**
         * Volatile because stopThread is called from other threads while run polls it.
         */
        @Volatile
        internal var running = false
        /**
         * Counts consecutive empty polls in milliseconds. It is reset whenever a frame is
         * available.
         */
        var idleMillis = 0
        /**
         * Index of the last accepted video frame, used to detect gaps between non-key frames.
         */
        var lastCamIndex: Long = 0

        init {
            name = "ThreadDecodeVideo: ${Math.random()}"
        }

        override fun run() {
            LogUtil.e(THIS_FILE, camera?.mDeviceSn + "-->" + "开始解码音视频")
            running = true
            while (running && !interrupted()) {
                // Each empty poll sleeps 5 ms, so 400 consecutive empty polls reach 2000 ms. At
                // that point PLAYING drops to PREPARING unless it was paused manually, and the
                // count restarts.
                if (frameQueue.count <= 0) {
                    SystemClock.sleep(5)
                    idleMillis += 5

                    // 2秒钟没有输入画面
                    if (idleMillis >= 2000) {
                        idleMillis = 0
                        if (playState === PlayState.STATE_PLAYING && !pauseByManual) {
                            updatePlayerState(PlayState.STATE_PREPARING)
                        }
                    }
                    continue
                }
                idleMillis = 0
                val info = frameQueue.removeHead()
                if (info != null) {
                    val videoFrame = info.videoInfo
                    val audioFrame = info.audioInfo
                    if (videoFrame != null) {
                        // Face info is posted for every video frame, including ones skipped just
                        // below.
                        receiveFaceUpdate(info.faceInfos)

                        //不是关键帧时看帧序号是否挨着，不是挨着的跳过
                        if (!videoFrame.isIFrame &&
                            videoFrame.cam_index - lastCamIndex != 1L
                        ) {
                            continue
                        }
                        lastCamIndex = videoFrame.cam_index

                        val width = videoFrame.Weight.toInt()
                        val height = videoFrame.Height.toInt()
                        //数据为空时跳过
                        if (videoFrame.Data == null) {
                            continue
                        }

                        // The frame time is posted before the decoder exists, so time updates
                        // appear even for frames skipped for lack of a decoder.
                        postFrameTime(camera, info.time)
                        // With no decoder, frames are skipped until one with FrameType 0 arrives.
                        // That frame supplies the parameter sets and the size, and the codec is
                        // built at its width and height.
                        if (videoDecoder == null) {
                            if (videoFrame.FrameType != 0L) { //判断帧类型
                                continue
                            }
                            findCsd(videoFrame)
                            if (videoWidth != width && videoHeight != height) {
                                videoWidth = width
                                videoHeight = height
                                notifyVideoSize(width, height)
                            }
                            initVideoDecoder(width, height, videoFrame.EncType == 0L)
                        }
                        decodeVideo(videoFrame)
                    } else if (audioFrame != null && soundState !== DeviceSoundState.MUTE) {
                        if (audioDecoder == null || audioTrack == null) {
                            if (audioDecoder == null) {
                                initAudioDecoder()
                            }
                            if (audioTrack == null) {
                                initAudioTrack()
                            }
                            // Skips the frame when the decoder could not be built or the frame
                            // holds no data.
                            if (audioDecoder == null || audioFrame.DataLen <= 0) {
                                continue
                            }
                            // The field is read once; if another thread has cleared it, this frame
                            // is skipped instead of passing null.
                            decodeAudio(audioFrame, audioTrack ?: continue)
                        } else {
                            decodeAudio(audioFrame, audioTrack ?: continue)
                        }
                    }
                }
            }
            // Exit path: releases both decoders so a new thread starts from scratch. The audio
            // track is left to releaseCodecs.
            LogUtil.e(THIS_FILE, "-----解码音视频线程退出------")
            if (videoDecoder != null) {
                try {
                    videoDecoder!!.stop()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                videoDecoder!!.release()
                videoDecoder = null
            }
            if (audioDecoder != null) {
                try {
                    audioDecoder!!.stop()
                    audioDecoder!!.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                audioDecoder = null
            }
            System.gc()
        }

        /**
         * Only clears the flag, so a sleep or decode already in progress finishes before the loop
         * ends. It also zeroes the stored size so the next decoder reports its size again.
         */
        fun stopThread() {
            running = false
            videoWidth = 0
            videoHeight = 0
        }
    }

    /**
     * Same change-then-post pattern as setPlayState, used by the decode thread's idle check.
     */
    private fun updatePlayerState(playerState: PlayState) {
        if (playState !== playerState) {
            playState = playerState
            post(PlayStateRunnable(this))
        }
    }

    private fun notifyVideoSize(videoWidth: Int, videoHeight: Int) {
        post(VideoSizeRunnable(this, videoWidth, videoHeight))
    }

    private fun postFrameTime(cam: Camera?, time: Long) {
        post(FrameTimeRunnable(this, cam, time))
    }

    /**
     * This and the other listener callbacks below only post runnables, so their work runs on the
     * UI thread in arrival order.
     */
    override fun receiveIOCtrlData(avChannel: Camera.AVChannel?, type: Int, data: ByteArray?) {
        post(IoCtrlRunnable(this, type, avChannel, data))
    }

    override fun receiveErrorState(step: String, error: Int) {
        post(ErrorRunnable(this, step, error))
    }

    override fun receiveFaceUpdate(faceInfos: ArrayList<FaceInfo>?) {
        post(FaceUpdateRunnable(this, faceInfos))
    }

    override fun receivePlaybackEnd() {
        post(PlaybackEndRunnable(this))
    }

    /**
     * Stores the new session id at the end, so every branch compares against the previous report.
     * For example, CALLING with id 5 while the stored id is -1 creates the effects and switches to
     * VOCAL. A later IDLE with id -1 releases the effects and audio codecs. ERROR and BUSY end the
     * call outright.
     */
    override fun receiveOnSpeakChanged(state: CallingState, audioSessionId: Int, code: Double) {
        setCallingState(state)
        if (state == CallingState.CALLING) {
            if (this.audioSessionId == -1 && audioSessionId != -1) {
                if (echoCanceler == null) {
                    echoCanceler = AcousticEchoCanceler.create(audioSessionId)
                    if (AcousticEchoCanceler.isAvailable()) {
                        echoCanceler?.setEnabled(true)
                    }
                }
                if (noiseSuppressor == null) {
                    noiseSuppressor = NoiseSuppressor.create(audioSessionId)
                    if (NoiseSuppressor.isAvailable()) {
                        noiseSuppressor?.setEnabled(true)
                    }
                }
                setDeviceSoundState(DeviceSoundState.VOCAL)
            }
            currentVolume = code
        } else if (state == CallingState.ERROR || state == CallingState.BUSY) {
            stopCall()
        } else {
            if (this.audioSessionId != -1 && audioSessionId == -1) {
                echoCanceler?.let {
                    it.setEnabled(false)
                    it.release()
                    echoCanceler = null
                }
                noiseSuppressor?.let {
                    it.setEnabled(false)
                    it.release()
                    noiseSuppressor = null
                }
                releaseCodecs()
            }
        }
        this.audioSessionId = audioSessionId
    }

    /**
     * Posts SoundStateRunnable only on change, but MUTE releases the audio decoder and track on
     * every call, even when the sound is already muted.
     */
    fun setDeviceSoundState(state: DeviceSoundState) {
        if (soundState !== state) {
            soundState = state
            post(SoundStateRunnable(this))
        }
        if (state == DeviceSoundState.MUTE) {
            releaseCodecs()
        }
    }

    /**
     * Maps camera status codes onto connection and play states. Failed connections, unknown
     * devices and wrong passwords also disconnect the camera.
     */
    override fun onDeviceStateCallbackInterface(did: String?, state: Int) {
        when (state) {
            Camera.CONNSTATUS_CONNECTING -> setConnectionState(DeviceConnectionState.CONNECTING)
            Camera.CONNSTATUS_CONNECTION_FAILED -> {
                setConnectionState(DeviceConnectionState.CONNECTION_FAILED)
                camera?.disconnect()
            }
            Camera.CONNSTATUS_CONNECTED -> {
                setConnectionState(DeviceConnectionState.CONNECTED)
                // Completes a start that was deferred until the device connected. The flag is
                // cleared first, so a start that startPlay defers again to the surface stays pending.
                if (playPending) {
                    playPending = false
                    startPlay()
                }
            }
            Camera.CONNSTATUS_DISCONNECTED -> setConnectionState(
                DeviceConnectionState.DISCONNECTED
            )
            Camera.CONNSTATUS_UNKOWN_DEVICE -> {
                setConnectionState(DeviceConnectionState.UNKNOWN_DEVICE)
                camera?.disconnect()
            }
            Camera.CONNSTATUS_WRONG_PASSWORD -> {
                setConnectionState(DeviceConnectionState.WRONG_PASSWORD)
                camera?.disconnect()
            }
            Camera.CONNSTATUS_RECONNECTION -> setConnectionState(DeviceConnectionState.RECONNECTION)
            // When a stream channel comes up: playback shows the known channel or asks again for
            // the file's channel, and live shows channel 0.
            Camera.CONNSTATUS_STARTDEVICECLIENT, Camera.CONNSTATUS_RECORDSTART -> {
                LogUtil.e(THIS_FILE, "播放通道启动:" + streamType)
                when {
                    streamType === StreamType.PLAYBACK -> {
                        LogUtil.e(THIS_FILE, "正在播放录像")
                        if (channel != -1) {
                            camera?.startShow(channel)
                        } else {
                            camera?.sendRecordChannel(playbackFileName, 0)
                        }
                    }
                    streamType === StreamType.LIVE -> {
                        LogUtil.e(THIS_FILE, camera?.mDeviceSn + "正在播放直播")
                        camera?.startShow(0)
                    }
                    else -> {
                    }
                }
            }
            Camera.CONNSTATUS_SHOWVIDEO -> LogUtil.e(THIS_FILE, "正在播放中")
            // Resets to IDLE only when a playback channel is known.
            Camera.CONNSTATUS_NoVIDEO -> {
                if (channel != -1) {
                    setPlayState(PlayState.STATE_IDLE)
                }
            }
            // Acts only on the first transition to OFFLINE. Since deviceState has just become
            // OFFLINE, the inner test reduces to the stream type, so OfflineRunnable is posted
            // only outside playback and only when networkState is not NO_NETWORK.
            Camera.CONNSTATUS_OFFLINE -> {
                if (deviceState !== DeviceState.OFFLINE) {
                    deviceState = DeviceState.OFFLINE
                    if (networkState != NetState.NO_NETWORK) {
                        if ((deviceState == DeviceState.OFFLINE ||
                                    deviceState == DeviceState.OFF) &&
                            streamType == StreamType.PLAYBACK
                        ) {
                            return
                        }
                        post(OfflineRunnable(this))
                        return
                    }
                    return
                }
                return
            }
        }
    }

    fun stopLive() {
        camera?.stopLive()
    }

    /**
     * Sends the stop matching the current stream type.
     */
    fun stopPlay() {
        if (streamType == StreamType.LIVE) {
            stopLive()
        } else {
            camera?.sendPlaybackStop(0)
        }
    }

    /**
     * Keeps the first texture and starts the decode thread if its running flag is not yet set. A
     * COMPLETED state drops any pending start. Otherwise a pending start is replayed only once the
     * device is connected.
     */
    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        LogUtil.e(THIS_FILE, "${camera?.mDeviceSn}-->onSurfaceTextureAvailable $texture")
        if (surfaceTexture == null) {
            surfaceTexture = texture
        }
        if (decodeThread.running.not()) {
            decodeThread.start()
        }
        val playing = playState === PlayState.STATE_PLAYING || playState === PlayState.STATE_COMPLETED
        surfaceAvailable = true
        if (playState == PlayState.STATE_COMPLETED) {
            playPending = false
            return
        }
        if (playPending && connectionState == DeviceConnectionState.CONNECTED) {
            playPending = false
            startPlay()
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        LogUtil.e(THIS_FILE, camera?.mDeviceSn + "-->onSurfaceTextureSizeChanged: $width $height")

    }

    /**
     * Returning false keeps the SurfaceTexture alive instead of letting the TextureView release
     * it, so the stored texture stays usable for the decoder.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        LogUtil.e(THIS_FILE, "${camera?.mDeviceSn}-->onSurfaceTextureDestroyed $surface")
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        LogUtil.e(THIS_FILE, "${camera?.mDeviceSn}-->onSurfaceTextureUpdated $surface")
    }

    companion object {
        const val SAVE_MEDIA_SUFFIX = "mp4"
        /**
         * Tag for every log line from this class.
         */
        private const val THIS_FILE = "MidarelVideoPlayer"
    }
}

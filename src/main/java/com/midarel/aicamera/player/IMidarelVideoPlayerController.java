package com.midarel.aicamera.player;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The controls laid over a MidarelVideoPlayer. The player binds itself with setMVideoPlayer and
 * onVideoPlayerBind, then reports its states through the on...Changed calls; a tap on the video
 * comes as onTabUp.
 */
public abstract class IMidarelVideoPlayerController extends FrameLayout {

    protected MidarelVideoPlayer mVideoPlayer;

    public IMidarelVideoPlayerController(Context context) {
        super(context);
    }

    public void setMVideoPlayer(MidarelVideoPlayer videoPlayer) {
        this.mVideoPlayer = videoPlayer;
    }

    public void onVideoPlayerBind(MidarelVideoPlayer videoPlayer) {
    }

    /**
     * A tap on the video; the controls here have nothing to toggle on it.
     */
    public void onTabUp() {
    }

    public abstract void onPlayerStateChanged(PlayState state);

    public abstract void onPlayWindowModeChanged(PlayWindowMode playWindowMode);

    public abstract void onSoundStateChanged(DeviceSoundState deviceSoundState);

    public abstract void onDeviceConnectionStateChanged(DeviceConnectionState deviceConnectionState);

    public abstract void onDeviceStateChanged(DeviceState deviceState);
}

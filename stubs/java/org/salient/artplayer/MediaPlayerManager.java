// Stand-in for ArtPlayer (org.salient.artplayer), not served by the registry: no decoding; the player keeps its URL and state.
package org.salient.artplayer;

import android.content.Context;

import org.salient.artplayer.exo.ExoPlayer;

public class MediaPlayerManager {
    private static final MediaPlayerManager INSTANCE = new MediaPlayerManager();

    private ExoPlayer mediaPlayer;
    private VideoView current;
    private boolean playing;

    public static MediaPlayerManager instance() {
        return INSTANCE;
    }

    public void setMediaPlayer(ExoPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    void play(VideoView videoView) {
        current = videoView;
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    /** True when it consumed the back press (leaving full screen); videos never go full screen here. */
    public boolean backPress() {
        return false;
    }

    public void releasePlayerAndView(Context context) {
        playing = false;
        current = null;
    }
}

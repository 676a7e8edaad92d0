// Stand-in for the Midarel AI-camera vendor player runnables (video.player.post.runnable), not published: with a
// camera that is never online these UI hooks carry nothing to show; they keep what they are given and do nothing.
package video.player.post.runnable;

import android.view.View;

public class FrameTimeRunnable implements Runnable {
    final View player;
    final Object camera;
    final long time;

    public FrameTimeRunnable(View player, Object camera, long time) {
        this.player = player;
        this.camera = camera;
        this.time = time;
    }

    @Override
    public void run() {
    }
}

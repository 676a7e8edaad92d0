// Stand-in for the Midarel AI-camera vendor player runnables (video.player.post.runnable), not published: with a
// camera that is never online these UI hooks carry nothing to show; they keep what they are given and do nothing.
package video.player.post.runnable;

import android.view.View;

public class VideoSizeRunnable implements Runnable {
    final View player;
    final int width;
    final int height;

    public VideoSizeRunnable(View player, int width, int height) {
        this.player = player;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
    }
}

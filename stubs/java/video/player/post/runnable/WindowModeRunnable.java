// Stand-in for the Midarel AI-camera vendor player runnables (video.player.post.runnable), not published: with a
// camera that is never online these UI hooks carry nothing to show; they keep what they are given and do nothing.
package video.player.post.runnable;

import android.view.View;

public class WindowModeRunnable implements Runnable {
    final View player;

    public WindowModeRunnable(View player) {
        this.player = player;
    }

    @Override
    public void run() {
    }
}

// Stand-in for the Midarel AI-camera vendor player runnables (video.player.post.runnable), not published: with a
// camera that is never online these UI hooks carry nothing to show; they keep what they are given and do nothing.
package video.player.post.runnable;

import android.view.View;

public class ErrorRunnable implements Runnable {
    final View player;
    final String step;
    final int error;

    public ErrorRunnable(View player, String step, int error) {
        this.player = player;
        this.step = step;
        this.error = error;
    }

    @Override
    public void run() {
    }
}

// Stand-in for the Midarel AI-camera vendor player runnables (video.player.post.runnable), not published: with a
// camera that is never online these UI hooks carry nothing to show; they keep what they are given and do nothing.
package video.player.post.runnable;

import android.view.View;

public class MessagePostRunnable implements Runnable {
    final View player;
    final String message;

    public MessagePostRunnable(View player, String message) {
        this.player = player;
        this.message = message;
    }

    @Override
    public void run() {
    }
}

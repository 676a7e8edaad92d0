// Stand-in for the Midarel AI-camera vendor player runnables (video.player.post.runnable), not published: with a
// camera that is never online these UI hooks carry nothing to show; they keep what they are given and do nothing.
package video.player.post.runnable;

import android.view.View;

public class IoCtrlRunnable implements Runnable {
    final View player;
    final int type;
    final Object avChannel;
    final byte[] data;

    public IoCtrlRunnable(View player, int type, Object avChannel, byte[] data) {
        this.player = player;
        this.type = type;
        this.avChannel = avChannel;
        this.data = data;
    }

    @Override
    public void run() {
    }
}

// Stand-in for the Midarel AI-camera vendor player runnables (video.player.post.runnable), not published: with a
// camera that is never online these UI hooks carry nothing to show; they keep what they are given and do nothing.
package video.player.post.runnable;

import android.view.View;

import com.galaxy.ai_camera.data.FaceInfo;

import java.util.List;

public class FaceUpdateRunnable implements Runnable {
    final View player;
    final List<FaceInfo> faceInfos;

    public FaceUpdateRunnable(View player, List<FaceInfo> faceInfos) {
        this.player = player;
        this.faceInfos = faceInfos;
    }

    @Override
    public void run() {
    }
}

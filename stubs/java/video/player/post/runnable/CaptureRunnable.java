// Stand-in for the Midarel AI-camera vendor player runnables (video.player.post.runnable), not published: the
// capture writes what the player view shows (with a camera that is never online, its black background) as a JPEG.
package video.player.post.runnable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

public class CaptureRunnable implements Runnable {
    final View player;
    final String path;

    public CaptureRunnable(View player, String path) {
        this.player = player;
        this.path = path;
    }

    @Override
    public void run() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, player.getWidth()), Math.max(1, player.getHeight()),
                Bitmap.Config.ARGB_8888);
        player.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

package com.taldarex.wuye.device;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: {@code mvn -B -q test -Dtest=StartApp -Dsteps=FILE}. Starts the server stand-in and the
 * app, then runs the steps of FILE (see {@link Device}), printing the screen after each. Not a test of its own:
 * its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StartApp.PictureCamera.class)
public class StartApp {
    /** The camera stand-in's shot as a picture the native graphics decode (Robolectric's own gives no bytes). */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        @RealObject private Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            super.takePicture(shutter, raw, null);
            ByteArrayOutputStream picture = new ByteArrayOutputStream();
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picture);
            if (jpeg != null) jpeg.onPictureTaken(picture.toByteArray(), camera);
        }
    }

    @Test
    public void start() throws Exception {
        Device.freshServer();
        // as a user who taps 允许: the permissions the manifest asks for are granted (the tests grant or deny their own)
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Device device = new Device();
        device.services = new java.util.HashMap<>();
        device.launch();
        System.out.println("start: " + device.describe());
        String steps = System.getProperty("steps");
        List<String> lines = steps == null ? java.util.Collections.emptyList() : Files.readAllLines(Paths.get(steps));
        for (String line : lines) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            device.run(line);
            System.out.println(line.trim() + ": " + device.describe());
        }
    }
}

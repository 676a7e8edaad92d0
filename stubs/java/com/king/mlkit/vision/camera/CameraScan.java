// Stand-in for MLKit camera core (com.king.mlkit.vision.camera), not usable here (androidx CameraX based): no camera;
// the "scanned" text is the system property {@value SCAN_TEXT_PROPERTY}, handed over when the camera starts.
package com.king.mlkit.vision.camera;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

/**
 * startCamera() hands, on the main thread, the text of the system property
 * {@value #SCAN_TEXT_PROPERTY} to the callback as a one-item result, if image analysis is on
 * (nothing when the property is unset, as with no code in view).
 */
public class CameraScan {
    public static final String SCAN_TEXT_PROPERTY = "scan.text";

    public interface OnScanResultCallback {
        void onScanResultCallback(AnalyzeResult<List<String>> result);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OnScanResultCallback callback;
    private boolean analyzeImage = true;
    private boolean torchEnabled;

    private final Runnable analyze = new Runnable() {
        @Override
        public void run() {
            String text = System.getProperty(SCAN_TEXT_PROPERTY);
            if (text != null && analyzeImage) {
                callback.onScanResultCallback(new AnalyzeResult<List<String>>(Collections.singletonList(text)));
            }
        }
    };

    public CameraScan(OnScanResultCallback callback) {
        this.callback = callback;
    }

    public void startCamera() {
        handler.removeCallbacks(analyze);
        handler.post(analyze);
    }

    public void release() {
        handler.removeCallbacks(analyze);
    }

    public CameraScan setVibrate(boolean vibrate) {
        return this;
    }

    public CameraScan setAnalyzeImage(boolean analyze) {
        analyzeImage = analyze;
        return this;
    }

    public boolean isTorchEnabled() {
        return torchEnabled;
    }

    public void enableTorch(boolean torch) {
        torchEnabled = torch;
    }
}

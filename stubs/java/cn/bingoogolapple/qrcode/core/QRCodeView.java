// Stand-in for BGAQRCode-Android ZBar (cn.bingoogolapple.qrcode), not served by the registry (native zbar upstream): no camera;
// the "scanned" text is the system property {@value SCAN_TEXT_PROPERTY}, handed to the delegate when spotting starts.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * startSpotAndShowRect() "opens the camera" and, on the main thread, hands the text of the system
 * property {@value #SCAN_TEXT_PROPERTY} to the delegate once (nothing when the property is unset,
 * as with no code in view). stopCamera() cancels a pending delivery.
 */
public abstract class QRCodeView extends RelativeLayout {
    public static final String SCAN_TEXT_PROPERTY = "scan.text";

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ScanBoxView scanBoxView;
    private Delegate delegate;

    private final Runnable spot = new Runnable() {
        @Override
        public void run() {
            String text = System.getProperty(SCAN_TEXT_PROPERTY);
            if (text != null && delegate != null) {
                delegate.onScanQRCodeSuccess(text);
            }
        }
    };

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startSpotAndShowRect() {
        handler.removeCallbacks(spot);
        handler.post(spot);
    }

    public void stopCamera() {
        handler.removeCallbacks(spot);
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }
}

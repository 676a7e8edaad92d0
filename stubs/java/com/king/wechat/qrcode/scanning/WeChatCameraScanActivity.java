// Stand-in for WeChatQRCode (com.king.wechat.qrcode), not served by the registry (OpenCV native upstream): no detector;
// the scan screen asks for the camera permission and its CameraScan hands over the text set in "scan.text".
package com.king.wechat.qrcode.scanning;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import com.king.mlkit.vision.camera.AnalyzeResult;
import com.king.mlkit.vision.camera.CameraScan;
import com.king.mlkit.vision.camera.util.PermissionUtils;

import java.util.List;

/**
 * onCreate sets getLayoutId() as content and calls initUI(), which calls initCameraScan() and
 * startCamera(). startCamera() starts the CameraScan when the camera permission is granted and asks
 * for it otherwise; the answer goes to requestCameraPermissionResult.
 */
public abstract class WeChatCameraScanActivity extends AppCompatActivity implements CameraScan.OnScanResultCallback {
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 0x86;

    private CameraScan cameraScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initUI();
    }

    public abstract int getLayoutId();

    public void initUI() {
        initCameraScan();
        startCamera();
    }

    public void initCameraScan() {
        cameraScan = new CameraScan(this);
    }

    public CameraScan getCameraScan() {
        return cameraScan;
    }

    public void startCamera() {
        if (PermissionUtils.checkPermission(this, Manifest.permission.CAMERA)) {
            cameraScan.startCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    CAMERA_PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            requestCameraPermissionResult(permissions, grantResults);
        }
    }

    public void requestCameraPermissionResult(String[] permissions, int[] grantResults) {
        if (PermissionUtils.requestPermissionsResult(Manifest.permission.CAMERA, permissions, grantResults)) {
            startCamera();
        } else {
            finish();
        }
    }

    @Override
    public abstract void onScanResultCallback(AnalyzeResult<List<String>> result);

    @Override
    protected void onDestroy() {
        if (cameraScan != null) {
            cameraScan.release();
        }
        super.onDestroy();
    }
}

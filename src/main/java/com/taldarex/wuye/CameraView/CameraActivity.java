/*
 * Takes a photo, lets the user draw on it, and saves it as a JPEG at the path given in the
 * "phone_filepath" extra. The camera follows the preview surface: it opens in surfaceCreated and
 * is released in surfaceDestroyed. Taking a picture decodes the image, releases the camera, and
 * swaps the camera layout for the edit layout, where CanvasView shows the photo. delete_edit swaps
 * back and reopens the camera, and save_phone writes the annotated image, sets RESULT_OK and
 * finishes. mCameraId and mFlashOn stay the same across reopens.
 */
package com.taldarex.wuye.CameraView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.io.FileOutputStream;
import java.io.IOException;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 拍照：预览中拍下一张，可在照片上画线标注，保存到调用方给的路径（extra "phone_filepath"）后以 RESULT_OK 返回
 */
public class CameraActivity extends TaldarexBaseActivity implements SurfaceHolder.Callback {

    SurfaceView mSurfaceView;
    RelativeLayout mEdtiLayout;
    RelativeLayout mCameraLayout;
    ImageView mFlashSwitch;
    ImageView mCleanEdit;
    CanvasView mCanvasView;
    FocusView mFocusView;

    private Unbinder mUnbinder;
    private Camera mCamera;
    /**
     * Starts with the back camera. change_camera toggles between the back and front cameras and
     * reopens.
     */
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean mFlashOn;
    private String mFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        mUnbinder = ButterKnife.bind(this);
        mFilePath = getIntent().getStringExtra("phone_filepath");
        mSurfaceView.getHolder().addCallback(this);
        // Tap to focus: when the finger lifts, the focus box is drawn at the touch point and
        // autofocus starts. The box is hidden in the callback whether or not focusing succeeded.
        // Returning true consumes the DOWN event, which is needed for the UP event to arrive here.
        mSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && mCamera != null) {
                    mFocusView.show(event.getX(), event.getY());
                    mCamera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            mFocusView.hide();
                        }
                    });
                }
                return true;
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void openCamera() {
        // Any camera already held is released first. Switching cameras, or coming back from the
        // edit screen, reopens without the old one still open.
        releaseCamera();
        try {
            mCamera = Camera.open(mCameraId);
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            // On failure the half-opened camera is released, and mCamera stays null. The flash and
            // focus taps then do nothing, and the shutter shows "相机不可用".
            releaseCamera();
            CommonToast.getInstance("相机不可用").show();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The preview is stopped before the camera is released; mCamera is then cleared so the
            // other methods can see that no camera is open.
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_camera) {
            finish();
        } else if (id == R.id.flash_switch) {
            switchFlash();
        } else if (id == R.id.change_camera) {
            // Back becomes front and front becomes back. openCamera then replaces the open camera
            // with the newly selected one.
            mCameraId = mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                    ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            openCamera();
        } else if (id == R.id.camera_start) {
            takePicture();
        } else if (id == R.id.clear_edit) {
            mCanvasView.clear();
        } else if (id == R.id.delete_edit) {
            mEdtiLayout.setVisibility(View.GONE);
            mCameraLayout.setVisibility(View.VISIBLE);
            openCamera();
        } else if (id == R.id.save_phone) {
            savePhoto();
        }
    }

    private void switchFlash() {
        if (mCamera == null) {
            return;
        }
        mFlashOn = !mFlashOn;
        Camera.Parameters parameters = mCamera.getParameters();
        // Torch mode keeps the light on continuously, not only at the moment of capture.
        parameters.setFlashMode(mFlashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameters);
        mFlashSwitch.setSelected(mFlashOn);
    }

    private void takePicture() {
        if (mCamera == null) {
            CommonToast.getInstance("相机不可用").show();
            return;
        }
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // Missing data and bytes that cannot be decoded both count as failure. The camera
                // stays open in that case, so the user can shoot again.
                Bitmap photo = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (photo == null) {
                    CommonToast.getInstance("拍照失败").show();
                    return;
                }
                // The preview is no longer needed once the photo is taken, so the camera is
                // released here; delete_edit reopens it.
                releaseCamera();
                mCanvasView.setPhoto(photo);
                mCameraLayout.setVisibility(View.GONE);
                mEdtiLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void savePhoto() {
        // Try-with-resources closes the file even when writing fails. RuntimeException also covers
        // cases such as a missing path. The image is compressed as JPEG at quality 90.
        try (FileOutputStream out = new FileOutputStream(mFilePath)) {
            mCanvasView.getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException | RuntimeException e) {
            CommonToast.getInstance("照片保存失败").show();
            return;
        }
        // RESULT_OK is set only after the file has been written; the caller then reads the photo
        // from the path it supplied.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The camera is released before the superclass's onDestroy runs, in case the surface
        // callback has not already done so.
        releaseCamera();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}

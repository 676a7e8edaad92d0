/*
 * Runs a camera QR scan screen that uses the WeChat QR detector. The layout hook starts OpenCV and
 * the detector, and decoded frames arrive in onScanResultCallback. The first decoded string goes
 * back to the caller as the "sweepJson" extra with RESULT_OK, and the screen closes. If camera
 * permission is missing, startCamera shows an explanation dialog. The permission result callback
 * then dismisses that dialog and either restarts the camera or closes the screen with a toast.
 */
package com.taldarex.base.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast

import com.king.mlkit.vision.camera.AnalyzeResult
import com.king.mlkit.vision.camera.util.PermissionUtils
import com.king.wechat.qrcode.WeChatQRCodeDetector
import com.king.wechat.qrcode.scanning.WeChatCameraScanActivity
import com.taldarex.base.R
import com.taldarex.base.dialog.PermissionsDialogFragment
import com.taldarex.base.permission.PermissionDescriptionConfig

import org.opencv.OpenCV

class WeChatQRCodeActivity : WeChatCameraScanActivity() {

  private lateinit var btnBack: View

  private lateinit var ivFlashlight: View

    // 相机权限请求Dialog
    private val permissionsDialogFragment: PermissionsDialogFragment by lazy {
        PermissionsDialogFragment()
    }

    /**
     * OpenCV and the detector are initialised as a side effect before the layout resource is
     * returned, so this setup runs whenever the base class asks for the layout.
     */
    override fun getLayoutId(): Int {
        initOpenCV()
        return R.layout.activity_we_chat_q_r_code
    }

    /**
     * 初始化OpenCV
     */
    private fun initOpenCV(){
        OpenCV.initAsync(this)
        WeChatQRCodeDetector.init(this)
    }

    override fun initCameraScan() {
        super.initCameraScan()
        // Enables vibration feedback on the scanner after the base class has set up cameraScan.
        cameraScan.setVibrate(true)
    }

    /*
     * 解码成功回调
     * */
    override fun onScanResultCallback(result: AnalyzeResult<List<String>>) {
        // An empty result list is ignored, so scanning goes on until something is decoded.
        // Analysis is switched off first so later frames cannot deliver a second result while the
        // activity finishes, and only the first string is returned when one frame holds several
        // codes.
        if (result.result.isNotEmpty()) {
            //识别成功处理逻辑...
            cameraScan.setAnalyzeImage(false)
            val sweepJson = result.result[0]

            val intent = Intent()
            intent.putExtra("sweepJson", sweepJson)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

  override fun initUI() {
    btnBack = findViewById(R.id.btn_back)
    ivFlashlight = findViewById(R.id.ivFlashlight)

    btnBack.setOnClickListener {
      finish()
    }

    ivFlashlight.setOnClickListener {
      toggleTorchState()
    }

    super.initUI()
  }

  /**
   * Reads the current torch state and flips it, copying the new state into the button's selected
   * flag; when cameraScan is null nothing changes.
   */
  private fun toggleTorchState() {
    cameraScan?.let {
      val isTorch = cameraScan.isTorchEnabled
      cameraScan.enableTorch(!isTorch)
      ivFlashlight.isSelected = !isTorch
    }

  }

    /**
     * 开始相机前事件回调
     */
    override fun startCamera() {
        super.startCamera()
        // The base class runs first, and the explanation dialog is shown only when CAMERA is not
        // yet granted; its title and text come from PermissionDescriptionConfig for that
        // permission array.
        if (!PermissionUtils.checkPermission(this, Manifest.permission.CAMERA)) {
            val description = PermissionDescriptionConfig.getDescription(
                arrayOf(
                    Manifest.permission.CAMERA
                )
            )
            permissionsDialogFragment.show(
                supportFragmentManager,
                description.title,
                description.conent
            )
        }
    }

    /**
     * 请求相机权限结果回调
     */
    override fun requestCameraPermissionResult(permissions: Array<out String>, grantResults: IntArray) {
        // The explanation dialog is closed whichever way the user answered. A grant calls
        // startCamera again, which now passes the check and shows no dialog; a denial shows a
        // toast and closes the screen without setting a result.
        if (permissionsDialogFragment.isVisible) {
            permissionsDialogFragment.dismiss()
        }
        if (PermissionUtils.requestPermissionsResult(
                Manifest.permission.CAMERA,
                permissions,
                grantResults
            )
        ) {
            startCamera()
        } else {
            Toast.makeText(this, "请您在权限设置页面允许相机权限!", Toast.LENGTH_SHORT).show()
            this.finish()
        }
    }

    companion object {
        const val TAG = "OpenCV"
    }
}

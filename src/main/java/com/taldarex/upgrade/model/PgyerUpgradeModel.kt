/*
 * Hands the version check to PgyerSDKManager.checkVersionUpdate and turns its three callbacks into
 * UpgradeAppView calls. startLoad runs before the SDK call and each callback ends with stopLoad,
 * so the manager's isRequest flag clears whatever the outcome. A newer version is mapped to
 * AppVersionInfo and passed on only while the weakly held activity is still alive. Manual checks
 * show a toast when nothing newer exists or the lookup fails.
 */
package com.taldarex.upgrade.model

import android.app.Activity
import android.widget.Toast
import com.taldarex.upgrade.bean.AppVersionInfo
import com.taldarex.upgrade.upgrade_app.view.UpgradeAppView
import com.pgyer.pgyersdk.PgyerSDKManager
import com.pgyer.pgyersdk.callback.CheckoutCallBack
import com.pgyer.pgyersdk.model.CheckSoftModel
import java.lang.ref.WeakReference

class PgyerUpgradeModel : IUpgradeAppModel {
    private var weakReference: WeakReference<Activity>? = null
    override fun checkVersionUpdate(
        activity: Activity,
        upgradeAppView: UpgradeAppView,
        isAuto: Boolean
    ) {
        // Held weakly so the SDK callback does not keep the activity alive; replaced on every
        // check.
        weakReference = WeakReference(activity)
        upgradeAppView.startLoad()
        PgyerSDKManager.checkVersionUpdate(activity, object : CheckoutCallBack {
            override fun onNewVersionExist(checkSoftModel: CheckSoftModel) {
                weakReference?.get()?.let {
                    if (!it.isFinishing && !it.isDestroyed) {
                        // The activity passed on is the one from the weak reference, so nothing is
                        // reported once it is gone.
                        upgradeAppView.getAppVersionInfo(it, mapVersionInfo(checkSoftModel))
                    }
                }
                upgradeAppView.stopLoad()
            }

            override fun onNonentityVersionExist(message: String) {
                // Automatic checks stay silent when the app is already current.
                if (!isAuto) {
                    Toast.makeText(activity, "您已是最新版本!", Toast.LENGTH_SHORT).show()
                }
                upgradeAppView.stopLoad()
            }

            override fun onFail(fail: String) {
                if (!isAuto) {
                    weakReference?.get()?.let {
                        if (!it.isFinishing && !it.isDestroyed) {
                            it.runOnUiThread {
                                Toast.makeText(
                                    activity,
                                    "版本信息获取失败!请稍后再试", Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
                upgradeAppView.stopLoad()
            }
        })
    }

    private fun mapVersionInfo(checkSoftModel: CheckSoftModel): AppVersionInfo {
        val upgradeInfo = AppVersionInfo(
            checkSoftModel.buildVersionNo,
            checkSoftModel.buildVersion, checkSoftModel.downloadURL ?: "",
            checkSoftModel.buildUpdateDescription
        )
        // A null short URL becomes empty, which makes verificationVersion skip the dialog because
        // webUrl is blank.
        upgradeInfo.webUrl = checkSoftModel.buildShortcutUrl ?: ""
        upgradeInfo.forcedUpdate = checkSoftModel.isNeedForceUpdate
        return upgradeInfo
    }
}

/*
 * Coordinates in-app update checks. The public static entry points choose an automatic or manual
 * check. A lazily created model fetches the latest version and reports back through the
 * UpgradeAppView callbacks this object implements. A newer version leads to the upgrade dialog.
 * The model is chosen on the first check from UpgradeSDKInit.isUseAPI and then reused. startLoad
 * and stopLoad toggle the shared isRequest flag, which blocks repeated manual checks. The last
 * reported AppVersionInfo is kept so installNow can resume installing when the install-permission
 * screen returns. Automatic checks are throttled by a timestamp stored through SPUtil and the
 * durationTime interval in hours.
 */
package com.taldarex.upgrade

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.widget.Toast
import com.taldarex.upgrade.bean.AppVersionInfo
import com.taldarex.upgrade.listener.DefaultUpgradeDialogUI
import com.taldarex.upgrade.listener.IDownloadTask
import com.taldarex.upgrade.listener.IUpgradeDialogUI
import com.taldarex.upgrade.listener.WebDownloadTask
import com.taldarex.upgrade.model.IUpgradeAppModel
import com.taldarex.upgrade.model.PgyerUpgradeApiModel
import com.taldarex.upgrade.model.PgyerUpgradeModel
import com.taldarex.upgrade.upgrade_app.view.UpgradeAppView
import com.taldarex.upgrade.util.SPUtil
import com.taldarex.upgrade.util.UpgradeAppUtil
import com.taldarex.upgrade.util.UpgradeSDKInit
import java.io.File
import kotlin.jvm.JvmStatic

/**
 * Describe: 升级更新 app配置类
 */
object UpgradeAppManager : UpgradeAppView {
    const val TAG = "upgradeApp"

    /**
     * 保存版本信息的模型对象引用，用于分开检测app版本更新
     */
    private var _upgradeAppModel: IUpgradeAppModel? = null

    /**
     * Last version info passed to getAppVersionInfo, possibly null. installNow reads its
     * apkFilePath, which verificationVersion fills in only when a newer version is found.
     */
    private var appVersionInfo: AppVersionInfo? = null

    /**
     * 网络请求标志量
     */
    @Volatile
    private var isRequest = false

    /**
     * 是否显示下载进度框的标志量
     */
    internal var isShowProgress = false

    /**
     * 应用更新升级弹框配置，默认[DefaultUpgradeDialogUI]
     */
    private var upgradeDialogUI: IUpgradeDialogUI = DefaultUpgradeDialogUI()

    /**
     * 外部需更改的检测时间间隔[24(h*1)]
     * 间隔时间内，不重新检测版本
     */
    private var durationTime = 24

    /**
     * 根据文件下载路径创建下载任务模型，可以根据项目需求配置自定义下载任务模型配置
     */
    internal fun getDownloadTask(activity: Activity): IDownloadTask {
        // A new WebDownloadTask bound to the given activity is built on every call, and nothing is
        // cached.
        return WebDownloadTask(activity)
    }

    /**
     * 创建版本信息获取模型
     */
    private fun getUpgradeAppModel(activity: Activity): IUpgradeAppModel {
        // The model is created once and kept for the life of this singleton, so later changes to
        // what isUseAPI returns have no effect.
        if (_upgradeAppModel == null) {
            _upgradeAppModel = if (UpgradeSDKInit.isUseAPI(activity)) {
                PgyerUpgradeApiModel()
            } else {
                PgyerUpgradeModel()
            }
        }
        return _upgradeAppModel!!
    }

    /**
     * 初始化检测版本的网络请求参数
     */
    @JvmStatic
    fun initUpgradeSDK(context: Context) {
        UpgradeSDKInit.initUpgradeSDK(context)
    }

    /**
     * 修改更新版本时是否显示下载进度对话框参数。
     *
     * @param show true：显示；false：不显示
     */
    @JvmStatic
    fun showProgressDialog(show: Boolean) {
        isShowProgress = show
    }

    /**
     * 重置检测间隔时间
     */
    @JvmStatic
    fun resetCheckInterval(hours: Int) {
        durationTime = hours
    }

    /**
     * 自动检测app版本并根据最新版本信息更新app
     */
    @JvmStatic
    fun checkVersionUpdateAuto(activity: Activity) {
        checkVersion(activity, true)
    }

    /**
     * 检测app版本并根据最新版本信息更新app
     */
    @JvmStatic
    fun checkVersionUpdate(activity: Activity) {
        checkVersion(activity, false)
    }

    /**
     * 检测app版本并根据最新版本信息更新app
     */
    private fun checkVersion(activity: Activity, isAuto: Boolean) {
        /**
         * 根据时间自动检测app版本信息
         */
        if (isAuto) {
            if (isCheckEnable(activity)) {
                getUpgradeAppModel(activity).checkVersionUpdate(activity, this, true)
                // The time is saved as soon as checkVersionUpdate returns, whatever the outcome,
                // so a failed automatic check still waits a full interval before the next one.
                SPUtil.saveUpgradeCheckTime(activity, System.currentTimeMillis())
            }
        }
        /**
         * 主动获取app版本信息
         */
        else {
            // isRequest is true only between the model's startLoad and stopLoad, so a second
            // manual call in that window just shows a toast. Automatic checks never consult it.
            if (isRequest) {
                Toast.makeText(activity, "请勿频繁请求!", Toast.LENGTH_SHORT).show()
            } else {
                getUpgradeAppModel(activity).checkVersionUpdate(activity, this, false)
            }
        }
    }

    /**
     * Returns true when no time is stored or when at least durationTime whole hours have passed
     * since the stored time.
     */
    private fun isCheckEnable(activity: Activity): Boolean {
        val lastTime = SPUtil.getUpgradeCheckTime(activity)
        if (lastTime <= 0L) {
            // 没有检测版本记录，允许检测
            return true
        }
        val currentTime = System.currentTimeMillis()
        // abs makes a stored time that lies in the future count as elapsed time as well.
        val timeDifference = Math.abs(currentTime - lastTime)
        // Integer division drops partial hours. For example, 25.5 h is 91,800,000 ms / 3,600,000 =
        // 25, so the check runs with the default of 24. A gap of 23.9 h gives 23, so the check is
        // skipped.
        val hourDifference = timeDifference / (60 * 60 * 1000)
        return hourDifference >= durationTime
    }

    /**
     * 从授权安装页面返回后，若安装包仍存在则继续安装
     */
    @JvmStatic
    fun installNow(activity: Activity, requestCode: Int, resultCode: Int) {
        // Only requestCode 1001 together with RESULT_OK proceeds; any other combination is
        // ignored.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                appVersionInfo?.let {
                    // Installs only if UpgradeAppUtil still finds the APK described by the stored
                    // info.
                    if (UpgradeAppUtil.checkIfTheApkExists(it)) {
                        UpgradeAppUtil.installAPK(activity, it.apkFilePath)
                    }
                }
            }
        }
    }

    override fun startLoad() {
        isRequest = true
    }

    /**
     * 上传更新数据
     */
    override fun getAppVersionInfo(activity: Activity, appVersionInfo: AppVersionInfo?) {
        // Stored even when null, so a null report clears what installNow would use.
        this.appVersionInfo = appVersionInfo
        if (appVersionInfo != null) {
            verificationVersion(activity, appVersionInfo)
        }
    }

    override fun stopLoad() {
        isRequest = false
    }

    /**
     * 版本更新验证
     */
    private fun verificationVersion(activity: Activity, appVersionInfo: AppVersionInfo) {
        // The name joins the package name and the version string, e.g. com.example.app.12.apk for
        // version "12", so each version gets its own file.
        val tempFileName = getApkFileName(activity, appVersionInfo)
        val tempFilePath = getApkFilePath(activity, tempFileName)
        // An empty path means getExternalFilesDir returned null.
        if (tempFilePath.isEmpty()) {
            Toast.makeText(activity, "外部存储不可用，不支持下载", Toast.LENGTH_SHORT).show()
            return
        }
        // 对新版本的版本信息非空校验
        if (appVersionInfo.webUrl.isBlank() || appVersionInfo.apkUrl.isBlank()) {
            return
        }
        // version must parse as a number; toLong throws NumberFormatException otherwise.
        val checkVersion = appVersionInfo.version.toLong()
        val currentVersion = UpgradeAppUtil.getVersionCode(activity)
        // 版本信息检测的有效性验证
        if (currentVersion <= 0L || checkVersion <= 0L) {
            return
        }

        /**
         * 弹框展示更新信息取决于最新版本信息中的code即：code>当前app的code时，才进行版本信息更新通知界面的显示
         */
        if (currentVersion >= checkVersion) {
            // 当前app版本是线上最新版本，无需重新更新，也不用进行其他提示
        } else {
            // Name and path are written onto the info object only here, so the dialog and a later
            // installNow see them.
            appVersionInfo.apkFileName = tempFileName
            appVersionInfo.apkFilePath = tempFilePath
            showUpgradeDialog(activity, appVersionInfo)
        }
    }

    /**
     * 弹框展示应用更新信息
     */
    private fun showUpgradeDialog(activity: Activity, appVersionInfo: AppVersionInfo) {
        upgradeDialogUI.showUpgradeDialog(
            activity, appVersionInfo, UpgradeDialogCallback(
                activity, appVersionInfo
            )
        )
    }

    private fun getApkFileName(activity: Activity, appVersionInfo: AppVersionInfo): String {
        return "${activity.packageName}.${appVersionInfo.version}.apk"
    }

    private fun getApkFilePath(activity: Activity, apkFileName: String): String {
        val storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?: return ""
        if (!storageDir.exists()) {
            storageDir.mkdirs()
        }
        return storageDir.absolutePath + File.separator + apkFileName
    }
}

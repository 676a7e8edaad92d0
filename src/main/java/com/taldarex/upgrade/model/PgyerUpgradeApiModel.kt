/*
 * Fetches the latest version over HTTP. It posts the API key and app key from the application's
 * meta-data with OkHttp, then parses the JSON reply with Gson into CheckVersionResult. The view
 * gets startLoad before the call and stopLoad after either callback, so the manager's isRequest
 * flag spans the whole request. Results go to the UI thread through runOnUiThread, and only while
 * the weakly held activity is still alive. A newer build is mapped to AppVersionInfo; otherwise a
 * manual check shows a toast.
 */
package com.taldarex.upgrade.model

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.google.gson.Gson
import com.taldarex.upgrade.bean.AppVersionInfo
import com.taldarex.upgrade.bean.CheckVersionData
import com.taldarex.upgrade.bean.CheckVersionResult
import com.taldarex.upgrade.upgrade_app.view.UpgradeAppView
import com.taldarex.upgrade.util.UpgradeAppUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.lang.ref.WeakReference

class PgyerUpgradeApiModel : IUpgradeAppModel {
    /**
     * Weak so the pending network callback does not keep the activity alive; replaced on every
     * check.
     */
    private var weakReference: WeakReference<Activity>? = null
    override fun checkVersionUpdate(
        activity: Activity,
        upgradeAppView: UpgradeAppView,
        isAuto: Boolean
    ) {
        weakReference = WeakReference(activity)
        // A missing meta-data bundle or a blank key returns before startLoad, so no loading state
        // is left set.
        val applicationMeteData =
            UpgradeAppUtil.getApplicationMeteData(activity.application) ?: return
        val apiKey = applicationMeteData.getString("PGYER_API_KEY")
        val appKey = applicationMeteData.getString("PGYER_APP_KEY")
        if (apiKey.isNullOrBlank()) {
            return
        }
        if (appKey.isNullOrBlank()) {
            return
        }
        upgradeAppView.startLoad()
        // A new client is built for every check.
        val client = OkHttpClient.Builder()
            .build()
        val formBody = FormBody.Builder()
        formBody.add("_api_key", apiKey)
        formBody.add("appKey", appKey)
        val request = Request.Builder().url("https://www.pgyer.com/apiv2/app/check")
            .post(formBody.build()).build()
        // enqueue runs the call off the main thread, which is why the results below are posted
        // back with runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                requestFail(isAuto)
                upgradeAppView.stopLoad()
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // finally makes sure stopLoad runs even if parsing throws, e.g. on malformed JSON.
                try {
                    requestSuccess(response, upgradeAppView, isAuto)
                } finally {
                    upgradeAppView.stopLoad()
                }
            }
        })
    }

    /**
     * 拉新版本信息失败
     */
    fun requestFail(isAuto: Boolean) {
        // Automatic checks fail silently. Manual ones show a toast only if the activity is not
        // finishing or destroyed.
        if (!isAuto) {
            weakReference?.get()?.let {
                if (it.isFinishing || it.isDestroyed) {
                    return
                }
                it.runOnUiThread {
                    val context: Context = it
                    Toast.makeText(context, "版本信息获取失败!请稍后再试", Toast.LENGTH_SHORT).show()
                }
            }

        }
    }

    /**
     * 拉新版本信息成功
     */
    @Throws(IOException::class)
    fun requestSuccess(response: Response, upgradeAppView: UpgradeAppView, isAuto: Boolean) {
        // A non-2xx status closes the response and stops without telling the user.
        if (!response.isSuccessful) {
            response.close()
            return
        }
        val responseInfo = response.body() ?: return
        // string() reads the whole body and closes it, so the body can be consumed only once.
        val info = responseInfo.string()
        val checkVersionResult = Gson().fromJson(
            info,
            CheckVersionResult::class.java
        )
        // Any non-zero code in the JSON ends the check without a message.
        if (checkVersionResult.code != 0) {
            return
        }
        val data = checkVersionResult.data
        if (data == null) {
            return
        }
        weakReference?.get()?.let {
            if (it.isFinishing || it.isDestroyed) {
                return
            }
            val currentAppBuildVersion =
                UpgradeAppUtil.getVersionCode(it)
            // The server build number is compared numerically with the installed version code. For
            // example, "15" against an installed 14 goes on to the dialog path, while "14" against
            // 14 takes the up-to-date branch.
            if (data.buildVersionNo.toLong() > currentAppBuildVersion) {
                it.runOnUiThread {
                    upgradeAppView.getAppVersionInfo(it, mapVersionInfo(data))
                }
            } else {
                if (!isAuto) {
                    it.runOnUiThread {
                        val context: Context = it
                        Toast.makeText(context, "当前版本是最新版本!", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private fun mapVersionInfo(checkSoftModel: CheckVersionData): AppVersionInfo {
        // A null download URL or description becomes an empty string. appURl is copied as given
        // into webUrl, which verificationVersion requires to be non-blank.
        val upgradeInfo = AppVersionInfo(
            checkSoftModel.buildVersionNo,
            checkSoftModel.buildVersion, checkSoftModel.downloadURL ?: "",
            checkSoftModel.buildUpdateDescription ?: ""
        )
        upgradeInfo.webUrl = checkSoftModel.appURl
        upgradeInfo.forcedUpdate = checkSoftModel.needForceUpdate
        return upgradeInfo
    }

}

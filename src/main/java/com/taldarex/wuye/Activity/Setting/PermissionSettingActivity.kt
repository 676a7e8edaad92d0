/*
 * Shows three advisory setting rows and links to the system screens that change them. initView
 * fills settingData in a fixed order, and initData binds that list to the adapter, then checks the
 * battery-optimization whitelist to relabel the second row's button. Child clicks inside a row go
 * through itemClick by position: row 1 asks the system to exempt the app from battery
 * optimization, and row 2 hands off to BackStageManagerUtil. When the whitelist request returns
 * RESULT_OK, the status is read again and the row is redrawn. The three top buttons open
 * DemonstrateActivity with position 1, 2 or 3.
 */
package com.taldarex.wuye.Activity.Setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.support.annotation.RequiresApi
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Toast

import com.taldarex.wuye.Activity.bean.SettingBean
import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.BackStageManagerUtil
import com.taldarex.wuye.V2.works.TreeDataView.adapter.SettingListAdapter

import kotlinx.android.synthetic.main.activity_permission_setting.*

/**
 * Description:权限设置界面
 */
class PermissionSettingActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_permission_setting
    }

    private lateinit var settingListAdapter: SettingListAdapter
    // This list is filled by initView, shown by the adapter, and read or updated by index in
    // initWhiteListPermission and itemClick. Index 1 must be the battery-whitelist row and index 2
    // the background-run row, so the order of the adds below matters.
    private val settingData: MutableList<SettingBean> = ArrayList<SettingBean>()

    override fun initView() {
        taldarex_back.setOnClickListener { finish() }

        taldarex_right_icon.visibility = View.VISIBLE
        taldarex_right_icon.setImageResource(R.mipmap.setting_icon)
        taldarex_right_icon.setOnClickListener {
            goApplicationDetail()
        }

        btn_view01.setOnClickListener { goDemonstrateActivity(1) }
        btn_view02.setOnClickListener { goDemonstrateActivity(2) }
        btn_view03.setOnClickListener { goDemonstrateActivity(3) }

        // This can be null if the label lookup fails. Kotlin string concatenation then puts the
        // text "null" into the tips and the descriptions.
        val appName = this.getAppName(this)
        taldarex_title.text = "应用权限设置"
        tips_tv.text = "为保证"+appName+"更好的运行，建议您进行如下设置:"
        // The first row gets no button text, and itemClick has no branch for position 0.
        val bean01 = SettingBean()
        bean01.title = "请勿开启 [省电模式]"
        bean01.describe = "如果开启了省电模式,将可能导致后台定位功能被限制,建议开启后台定位过程中关闭省电模式"

        val bean02 = SettingBean()
        bean02.title = "电池优化白名单"
        bean02.describe = "系统为了省电,可能会在定位过程中误杀进程,需要您将"+appName+"加入保护名单中"
        bean02.button = "快速设置"

        val bean03 = SettingBean()
        bean03.title = "选择后台运行权限"
        bean03.describe = "设置"+appName+"可以后台运行,防止系统限制定位服务,导致定位功能无法使用"
        bean03.button = "快速设置"

        settingData.add(bean01)
        settingData.add(bean02)
        settingData.add(bean03)
    }

    override fun initData() {
        settingListAdapter = SettingListAdapter(R.layout.item_permission_setting_layout)
        setting_list.layoutManager =LinearLayoutManager(this)
        setting_list.adapter = settingListAdapter
        settingListAdapter.setNewData(settingData)
        // Only clicks on registered child views reach itemClick, not clicks on the whole row.
        settingListAdapter.setOnItemChildClickListener { adapter, view, position ->
            itemClick(position)
        }

        // This must come after the adapter is created, because it calls notifyDataSetChanged on
        // settingListAdapter.
        initWhiteListPermission()
    }

    private fun goDemonstrateActivity(position:Int){
        var intent=Intent(this,DemonstrateActivity::class.java)
        intent.putExtra("position",position)
        startActivity(intent)
    }

    // On API 23 and above, row 1's label becomes "已开启" when the app is whitelisted and otherwise
    // goes back to the quick-setup text, and the list is then redrawn. Below API 23 the label
    // keeps the value initView gave it.
    private fun initWhiteListPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isIgnoringBatteryOptimizations()) {
                settingData.get(1).button = "已开启"
            } else {
                settingData.get(1).button = "快速设置"
            }
            settingListAdapter.notifyDataSetChanged()
        }
    }

    private fun itemClick(position: Int) {
        when (position) {
            1 -> {
                // The request is made only while the label is the quick-setup text. Once the
                // whitelist shows as enabled, the label differs and taps do nothing.
                if (settingData.get(position).button == "快速设置") {
                    // This check is needed because the exemption request API exists only from
                    // Android M.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestIgnoreBatteryOptimizations()
                    } else {
                        Toast.makeText(this, "不支持android6.0以下手机的设置", Toast.LENGTH_LONG).show()
                    }
                }
            }
            2 -> {
                val utils = BackStageManagerUtil(this)
                utils.goCommomSetting()
            }
        }
    }

    /**
     获取应用程序名称
     */
    private fun getAppName(context:Context): String? {
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(
                context.packageName, 0)
            // labelRes is 0 when the app label is a plain string rather than a resource. In that
            // case getString throws, the catch logs the error, and the method returns null.
            val labelRes = packageInfo.applicationInfo.labelRes
            return context.resources.getString(labelRes)
        } catch (e:Exception ) {
            e.printStackTrace()
        }
        return null
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun isIgnoringBatteryOptimizations(): Boolean {
        var isIgnoring = false
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        if (powerManager != null) {
            // A true result means the package is already exempt from battery optimization.
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName)
        }
        return isIgnoring
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    fun requestIgnoreBatteryOptimizations() {
        try {
            // This opens the system prompt that asks the user to exempt the package named in the
            // "package:<name>" URI. If no activity can handle it, the exception is only logged.
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:" + packageName)
            startActivityForResult(intent, WHITE_LIST_REQUEST)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Only WHITE_LIST_REQUEST with RESULT_OK triggers a recheck. A cancelled request leaves the
    // label as it was.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            WHITE_LIST_REQUEST -> {
                if (resultCode == Activity.RESULT_OK) {
                    initWhiteListPermission()
                }
            }
        }
    }

    /**
     * 跳转至本应用的详情设置页
     */
    private fun goApplicationDetail(){
        try {
            // This opens the system's app-details screen for this package. Any launch failure
            // shows a long toast instead.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        }catch ( e: Exception){
            Toast.makeText(this, "跳转失败,请尝试方法2,方法3", Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        /**
         * This request code ties the result from requestIgnoreBatteryOptimizations to the matching
         * branch in onActivityResult.
         */
        const val WHITE_LIST_REQUEST = 101
    }
}

/*
 * Receives location callbacks and forwards a fix to several upload calls at most once every 60
 * seconds. It only does so once the account data read from the local LitePal database has given a
 * user id and a nonzero cycle. These user fields are read only when the listener is created, so
 * records stored later are not seen. The throttle clock starts at 0, so the first valid fix after
 * creation is uploaded at once.
 */
package com.taldarex.wuye.V2.person_position_v2.listener

import android.os.Process
import android.text.TextUtils

import com.taldarex.wuye.LocationService.bean.LocationInfo
import com.taldarex.wuye.LocationService.listener.AbstractLocationListener
import com.taldarex.wuye.Utils.LogUtils
import com.taldarex.wuye.V2.login.bean.AccountBean
import com.taldarex.wuye.V2.login.bean.SelectedStaffServerBean
import com.taldarex.wuye.V2.login.bean.UserInfoItem
import com.taldarex.wuye.V2.person_position_v2.presenter.UploadAbnormalPresenter

import org.litepal.LitePal

class PersonPositionListener : AbstractLocationListener() {

    /**
     * Epoch milliseconds of the last upload; it is set only after every upload call has returned,
     * so if a call throws the next fix tries again.
     */
    private var lastUploadTime: Long = 0
    private var accountCode: String = ""
    private var userId: String = ""
    var cycle: Int = 0
    private var phone: String = ""

    init {
        if (TextUtils.isEmpty(userId)) {
            initUserInfo()
        }
    }

    override fun onReceiveLocation(location: LocationInfo?) {
        LogUtils.i("人员作业", "百度定位回调")
        // Without a user id or a cycle nothing is uploaded; cycle stays 0 when no UserInfoItem is
        // stored.
        if (userId.isBlank() || cycle == 0) return
        if (location == null) return
        if (location.longitude.isNullOrBlank() || location.latitude.isNullOrBlank()) return
        // Upload at most once per minute
        if (System.currentTimeMillis() - lastUploadTime < 60 * 1000) return
        // Example: with the last upload at 100000 ms, a fix at 150000 ms gives 50000 < 60000 and
        // is dropped, while a fix at 160000 ms is uploaded.
        uploadPoint(location)
    }

    private fun uploadPoint(location: LocationInfo) {
        LogUtils.i("人员作业", "上传定位进程ID:${Process.myPid()};")
        val longitude = location.longitude
        val latitude = location.latitude
        UploadAbnormalPresenter.uploadLocalToN9(longitude, latitude, accountCode, userId, cycle)
        UploadAbnormalPresenter.uploadLocationToSaas(location)
        // The result of the abnormal upload is passed on to the phone-keyed upload, which is
        // skipped when no phone is stored.
        val result = UploadAbnormalPresenter.uploadAbnormal(location.address, location.longitude, location.latitude)
        if (phone.isNotBlank())
            UploadAbnormalPresenter.uploadLocationToBaiDu(phone, location, result)
        lastUploadTime = System.currentTimeMillis()
    }

    /**
     * Each lookup takes the most recently saved record of its type; a missing record leaves its
     * fields at their defaults.
     */
    private fun initUserInfo() {
        LitePal.findLast(AccountBean::class.java)?.run {
            this@PersonPositionListener.phone = this.phone
        }

        LitePal.findLast(UserInfoItem::class.java)?.run {
            this@PersonPositionListener.cycle = this.cycleTime
        }
        LitePal.findLast(SelectedStaffServerBean::class.java)?.run {
            this@PersonPositionListener.accountCode = this.accountCode
            this@PersonPositionListener.userId = this.pkUser
        }
    }
}

/*
 * Looks up energy meters for a scanned code and opens the matching screen. scanCode queries
 * LitePal for the current user's meters, filterByInspectionWay returns its input unchanged, and
 * checkData rejects only an empty result. jumpToScanCodeDetails opens a detail screen for one
 * meter and a list screen for several.
 */
package com.taldarex.wuye.V3.scan.scancode.helper

import android.content.Context
import android.content.Intent
import com.taldarex.base.util.IntentDataHelper
import com.taldarex.wuye.V3.energymeterreading.activity.EnergyMeterDetailActivity
import com.taldarex.wuye.V3.energymeterreading.activity.EnergyMeterListByCodeActivity
import com.taldarex.wuye.V3.energymeterreading.bean.EnergyMeterBean
import org.litepal.LitePal
import java.io.Serializable

/**
 * 扫码识别能耗表计
 */
class EnergyMeterScanCodeHelper : IScanCodeHelper<EnergyMeterBean>() {

    /**
     * This is read on the first query this instance makes and reused for its later scans.
     */
    private val userId: String by lazy { readUserId() }

    override fun scanCode(code: String): List<EnergyMeterBean> = readEnergyMeterByCode(code)

    override fun filterByInspectionWay(
        source: List<EnergyMeterBean>,
        realWay: String
    ): List<EnergyMeterBean> = source

    override fun checkData(data: List<EnergyMeterBean>, realWay: String): String =
        when {
            data.isNullOrEmpty() -> "未匹配到抄表数据"
            else -> ""
        }


    override fun jumpToScanCodeDetails(
        code: String,
        data: List<EnergyMeterBean>,
        context: Context
    ) {
        if (data.isNullOrEmpty()) return
        if (data.size == 1) {
            val bean = data[0]
            val rtnData =
                Intent(context, EnergyMeterDetailActivity::class.java).apply {
                    putExtra("item", bean as Serializable)
                }
            context.startActivity(rtnData)
        } else {
            // Only the key returned by IntentDataHelper goes in the Intent, while the single-meter
            // branch puts the bean itself in the extras.
            val key = IntentDataHelper.putData(data, "meterListByCode")
            val intent = Intent(context, EnergyMeterListByCodeActivity::class.java)
            intent.putExtra("key", key)
            context.startActivity(intent)
        }
    }

    private fun readEnergyMeterByCode(code: String): MutableList<EnergyMeterBean> {
        val args = arrayOf(userId, code, code)
        // The code is matched against either the meter code or the meter id, so one scan can match
        // several rows; a null result becomes an empty list.
        return LitePal.where("userId = ?  and ( energyMeterCode = ? or energyMeterId = ?)", *args)
                .find(EnergyMeterBean::class.java) ?: mutableListOf()
    }
}

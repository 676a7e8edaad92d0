/*
 * Connects the mobile payment screens to MobilePaymentModel. It runs four requests: fee projects
 * for a house, cycle fee details for a project, temporary fee submission and period fee creation.
 * Each request's HttpListener opens the loading indicator in onStart and closes it in onEnd. In
 * onSuccess it checks stateCode and hands the result or an error message to the attached view
 * through callbackView. The first two requests expect a MobilePaymentView and the last two a
 * FeesConfirmView. Two local helpers support the confirm step: compute works out a cycle payment's
 * end date and amount, and checkTempFee validates temporary fee rows before they are submitted.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.presenter

import com.taldarex.wuye.Base.BasePresenter
import com.taldarex.wuye.Base.BaseView
import com.taldarex.wuye.Utils.ArithUtils
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.CycleFeeInfo
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.FeeBean
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.FeeProjectResult
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.N9Response
import com.taldarex.wuye.V2.rentControl.mobilePayment.model.MobilePaymentModel
import com.taldarex.wuye.V2.rentControl.mobilePayment.view.FeesConfirmView
import com.taldarex.wuye.V2.rentControl.mobilePayment.view.MobilePaymentView
import com.taldarex.wuye.widget.CommonToast
import com.litesuits.http.exception.HttpException
import com.litesuits.http.listener.HttpListener
import com.litesuits.http.request.AbstractRequest
import com.litesuits.http.response.Response

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap

/**
 * The presenter is typed against BaseView only, so each callback names the concrete view interface
 * it needs when it calls callbackView.
 */
class MobilePaymentPresenter : BasePresenter<MobilePaymentModel, BaseView>() {
    /**
     * 快捷回调View(lambda写法)
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : BaseView> callbackView(block: (T) -> Unit) {
        // With no attached view the block is skipped silently. The cast is unchecked, so T must
        // match the view actually attached; a mismatch shows up as a ClassCastException once the
        // block uses the view.
        view?.let { block(it as T) }
    }

    /**
     * 查询该房间对应的收费项目
     */
    fun queryAllowLSAPPAddFeesAction(pk_house: String, pk_project: String) {
        model.queryAllowLSAPPAddFeesAction(pk_house, pk_project, object : HttpListener<N9Response<FeeProjectResult>>() {
            override fun onStart(request: AbstractRequest<N9Response<FeeProjectResult>>?) {
                callbackView<MobilePaymentView> { it.startLoading() }
            }

            override fun onSuccess(data: N9Response<FeeProjectResult>, response: Response<N9Response<FeeProjectResult>>?) {
                // A stateCode of 0 is the only success case. Any other code gets the same message
                // as a transport failure.
                if (data.stateCode == 0) {
                    val result = data.result
                    // The result is passed on as received, without a null check.
                    callbackView<MobilePaymentView> { it.getFeeProjectResult(result) }
                } else {
                    callbackView<MobilePaymentView> { it.showMessage("请求失败") }
                }
            }

            override fun onFailure(e: HttpException?, response: Response<N9Response<FeeProjectResult>>) {
                callbackView<MobilePaymentView> { it.showMessage("请求失败") }
            }

            override fun onEnd(response: Response<N9Response<FeeProjectResult>>?) {
                // Closes the loading indicator opened in onStart.
                callbackView<MobilePaymentView> { it.stopLoading() }
            }

        })
    }

    /**
     * 根据项目，获取周期费基础信息
     */
    fun queryPeriodFeeDetailAction(pk_unitprojectid: String) {
        model.queryPeriodFeeDetailAction(pk_unitprojectid, object : HttpListener<N9Response<CycleFeeInfo>>() {
            override fun onStart(request: AbstractRequest<N9Response<CycleFeeInfo>>?) {
                callbackView<MobilePaymentView> { it.startLoading() }
            }

            override fun onSuccess(data: N9Response<CycleFeeInfo>, response: Response<N9Response<CycleFeeInfo>>?) {
                if (data.stateCode == 0) {
                    val result = data.result
                    // The cycle info passed here is what compute later takes as its first
                    // argument.
                    callbackView<MobilePaymentView> { it.queryPeriodFeeDetailAction(result) }
                } else {
                    callbackView<MobilePaymentView> { it.showMessage("周期费项目基础信息获取失败") }
                }
            }

            override fun onFailure(e: HttpException?, response: Response<N9Response<CycleFeeInfo>>?) {
                callbackView<MobilePaymentView> { it.showMessage("周期费项目基础信息获取失败") }
            }

            override fun onEnd(response: Response<N9Response<CycleFeeInfo>>?) {
                callbackView<MobilePaymentView> { it.stopLoading() }
            }

        })
    }

    /**
     * 临时费项目缴费
     */
    fun submitTemFeeAction(datas: String, pkHouse: String) {
        model.submitTemFeeAction(datas, pkHouse, object : HttpListener<N9Response<String>>() {
            override fun onStart(request: AbstractRequest<N9Response<String>>?) {
                callbackView<FeesConfirmView> { it.startLoading() }
            }

            override fun onSuccess(data: N9Response<String>, response: Response<N9Response<String>>?) {
                if (data.stateCode == 0) {
                    // Only stateCode is read; the string payload of the response is ignored.
                    callbackView<FeesConfirmView> { it.submitTemFeeAction("临时费提交成功") }
                } else {
                    callbackView<FeesConfirmView> { it.showMessage("请求失败") }
                }
            }

            override fun onFailure(e: HttpException?, response: Response<N9Response<String>>?) {
                callbackView<FeesConfirmView> { it.showMessage("请求失败") }
            }

            override fun onEnd(response: Response<N9Response<String>>?) {
                callbackView<FeesConfirmView> { it.stopLoading() }
            }

        })
    }

    /**
     * 周期费项目缴费
     */
    fun createPeriodFeesAction(pk_unitprojectid: String, periodnum: String) {
        model.createPeriodFeesAction(pk_unitprojectid, periodnum, object : HttpListener<N9Response<String>>() {
            override fun onStart(request: AbstractRequest<N9Response<String>>?) {
                callbackView<FeesConfirmView> { it.startLoading() }
            }

            override fun onSuccess(data: N9Response<String>, response: Response<N9Response<String>>?) {
                if (data.stateCode == 0) {
                    // As with temporary fees, a fixed success text is sent instead of the server's
                    // result.
                    callbackView<FeesConfirmView> { it.createPeriodFeesAction("周期费提交成功") }
                } else {
                    callbackView<FeesConfirmView> { it.showMessage("请求失败") }
                }
            }

            override fun onFailure(e: HttpException?, response: Response<N9Response<String>>?) {
                callbackView<FeesConfirmView> { it.showMessage("请求失败") }
            }

            override fun onEnd(response: Response<N9Response<String>>?) {
                callbackView<FeesConfirmView> { it.stopLoading() }
            }

        })
    }

    /**
     * 计算实际的缴费周期
     */
    fun compute(cycleFeeInfo: CycleFeeInfo, cycleNum: Int): Map<String, String> {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // The total length in months is the project's period unit times the number of cycles
        // chosen; for example, a unit of 3 and 2 cycles give 6 months.
        val mulPeriod = cycleFeeInfo.periodunit * cycleNum
        // The amount is months times the monthly price, rounded to 2 decimals; for example, 6
        // months at 150.5 gives 903.0.
        val paymentMoney = ArithUtils.round(ArithUtils.mul(mulPeriod.toDouble(), cycleFeeInfo.monthmoney), 2)
        val dateString = cycleFeeInfo.begindate
        // Parsing throws ParseException if begindate is not in yyyy-MM-dd form.
        val beginDate = sdf.parse(dateString)
        val calendar = Calendar.getInstance()
        calendar.time = beginDate
        calendar.add(Calendar.MONTH, mulPeriod)// 时间段当前月+传入月份所得的月
        // The period ends the day before the same day-of-month that many months later. A begin on
        // the 15th plus 6 months lands on the 15th, so the end date is the 14th. Calendar clamps a
        // day past a month's end, so the 31st can land on a shorter month's last day.
        calendar.add(Calendar.DATE, -1)// 结束时间为开始时间加上缴费月数再减一天
        val endDate = sdf.format(calendar.time)
        // The passed cycleFeeInfo is changed in place, so callers can read endDate and
        // paymentMoney from it after this call as well as from the returned map.
        cycleFeeInfo.endDate = endDate
        // 保存缴费金额
        cycleFeeInfo.paymentMoney = paymentMoney
        // The map holds two entries: paymentCycle, the begin and end dates joined by 至, and
        // paymentMoney, the amount as text.
        val result : MutableMap<String, String> = HashMap(2)
        result.run { put("paymentCycle", dateString + "至" + endDate) }
        result.run { put("paymentMoney",  paymentMoney.toString()) }
        return result
    }

    /**
     * 检查临时费列表，有未填写或不合法的项时提示并返回true
     */
    fun checkTempFee(tempFeeList: List<FeeBean>): Boolean {
        // Rows are checked in order and the scan stops at the first bad row. Only one toast is
        // shown, naming the row by its 1-based position.
        tempFeeList.forEachIndexed { index, feeBean ->
            if (feeBean.projectName.isNullOrBlank()) {
                CommonToast.getInstance("第" + (index + 1) + "项的收费项目未选择").show()
                return true
            }
            if (feeBean.money.isNullOrBlank()) {
                CommonToast.getInstance("第" + (index + 1) + "项的金额未输入").show()
                return true
            }
            try {
                // A value such as 0 or 0.00 is rejected, but a negative amount passes this check.
                if (feeBean.money.toDouble() == 0.0) {
                    CommonToast.getInstance("第" + (index + 1) + "项的金额不能为零").show()
                    return true
                }
            } catch (e: NumberFormatException) {
                CommonToast.getInstance("第" + (index + 1) + "项的金额输入不合法").show()
                return true
            }
            if (feeBean.month.isNullOrBlank()) {
                CommonToast.getInstance("第" + (index + 1) + "项的月份未选择").show()
                return true
            }

            // Both ends of the fee period must be set; the order of the two dates is not compared.
            if (feeBean.startTime.isNullOrBlank() || feeBean.endTime.isNullOrBlank()) {
                CommonToast.getInstance("第" + (index + 1) + "项的费用期间未选择").show()
                return true
            }
        }
        // false means every row passed and the list can be submitted.
        return false
    }
}

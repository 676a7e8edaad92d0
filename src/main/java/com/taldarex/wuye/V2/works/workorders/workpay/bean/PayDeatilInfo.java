/*
 * Gson model of one bill's payment details: identifiers, lock and payment status, payment method
 * and time, the total, and the per-fee lines. Every scalar, including the money values, is kept as
 * an unparsed string.
 */
package com.taldarex.wuye.V2.works.workorders.workpay.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayDeatilInfo {
    @SerializedName("pk_project")
    public String pk_project;//项目ID
    @SerializedName("billid")
    public String billid;//账单id
    @SerializedName("islock")
    public String islock;//账单是否锁
    @SerializedName("content")
    public String content;//账单描述
    @SerializedName("payStatus")
    public String payStatus;//支付状态
    @SerializedName("payway")
    public String payway;
    @SerializedName("pay_time")
    public String pay_time;//支付时间
    @SerializedName("payway_desc")
    public String payway_desc;//支付方式
    @SerializedName("tradeNo")
    public String tradeNo;//订单号
    @SerializedName("billcode")
    public String billcode;//账单编号
    @SerializedName("billsource")
    public String billsource;//账单类型
    @SerializedName("amountSum")
    public String amountSum;//金额合计
    /**
     * Gson leaves this null when the JSON omits it; PayMoneyDetailAdapter needs a non-null list.
     */
    @SerializedName("detailList")
    public List<PayDetailListInfo> detailList;//缴费明细

}

/*
 * One fee line of a bill; it is Serializable so it can be put into an Intent or Bundle, and amount
 * must be a numeric string for PayMoneyDetailAdapter to display it.
 */
package com.taldarex.wuye.V2.works.workorders.workpay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayDetailListInfo  implements Serializable {
    @SerializedName("feename")
    public String feename;//名称
    @SerializedName("amount")
    public String amount;//金额
}

/*
 * Holds one discount calculation as four text values: a fee-set id, a payable total, an adjustment
 * amount and an accrued amount. Each is read and written through a plain getter and setter with no
 * checks. Implementing Serializable lets an instance be written whole into a Bundle or stream.
 */
package com.taldarex.wuye.V2.rentControl.house.bean;

import java.io.Serializable;

public class DiscountBean implements Serializable {
    private String        feeids;//套餐id
    private String        payableAmount;//账单合计
    private String        adjust_amount;//优惠金额
    private String        accruedAmount;

    public String getFeeids() {
        return feeids;
    }

    public void setFeeids(String feeids) {
        this.feeids = feeids;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public String getAdjust_amount() {
        return adjust_amount;
    }

    public void setAdjust_amount(String adjust_amount) {
        this.adjust_amount = adjust_amount;
    }

    public String getAccruedAmount() {
        return accruedAmount;
    }

    public void setAccruedAmount(String accruedAmount) {
        this.accruedAmount = accruedAmount;
    }
}

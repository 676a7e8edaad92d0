/*
 * Holds one paid fee line: a name, a float amount and three date strings. Each string getter
 * returns an empty string in place of null or empty text, so the fields can be shown directly
 * without null checks. The amount is a primitive and reads 0.0 until it is set.
 */
package com.taldarex.wuye.V2.rentControl.house.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class PaymentCostBean implements Serializable {
    private String   feename;
    /**
     * Stored as float, so a decimal amount such as 0.1 is held only approximately; format it
     * before display.
     */
    private float    realamount;
    private String   receiptenddate;
    private String   coststartdate;
    private String   costenddate;

    public String getFeename() {
        if (TextUtils.isEmpty(feename))return "";
        return feename;
    }

    public void setFeename(String feename) {
        this.feename = feename;
    }

    public float getRealamount() {
        return realamount;
    }

    public void setRealamount(float realamount) {
        this.realamount = realamount;
    }

    public String getReceiptenddate() {
        if (TextUtils.isEmpty(receiptenddate))return "";
        return receiptenddate;
    }

    public void setReceiptenddate(String receiptenddate) {
        this.receiptenddate = receiptenddate;
    }

    public String getCoststartdate() {
        if (TextUtils.isEmpty(coststartdate))return "";
        return coststartdate;
    }

    public void setCoststartdate(String coststartdate) {
        this.coststartdate = coststartdate;
    }

    public String getCostenddate() {
        if (TextUtils.isEmpty(costenddate))return "";
        return costenddate;
    }

    public void setCostenddate(String costenddate) {
        this.costenddate = costenddate;
    }
}

/*
 * Carries one received-payment record for a room as six text fields. Four getters turn a null or
 * empty field into an empty string, so callers can display or concatenate them without null
 * checks. The project name and receipt number are returned as stored.
 */
package com.taldarex.wuye.V2.rentControl.house.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 房间付款信息
 */
public class HousePayBean implements Serializable {
    private String pk_gathering;    //收款单主键
    private String pk_house;        //房间
    private String gathering_amount;//实收金额
    private String gathering_code;  //收款单号
    private String bill_date;       //收款日期
    private String projectname;     //项目名

    public String getPk_gathering() {
        // TextUtils.isEmpty is true for both null and zero-length text, so either case yields "".
        if (TextUtils.isEmpty(pk_gathering))
            return "";
        return pk_gathering;
    }

    public void setPk_gathering(String pk_gathering) {
        this.pk_gathering = pk_gathering;
    }

    public String getPk_house() {
        if (TextUtils.isEmpty(pk_house))
            return "";

        return pk_house;
    }

    public void setPk_house(String pk_house) {
        this.pk_house = pk_house;
    }

    public String getGathering_amount() {
        if (TextUtils.isEmpty(gathering_amount))
            return "";

        return gathering_amount;
    }

    public void setGathering_amount(String gathering_amount) {
        this.gathering_amount = gathering_amount;
    }

    public String getBill_date() {
        if (TextUtils.isEmpty(bill_date))
            return "";

        return bill_date;
    }

    public void setBill_date(String bill_date) {
        this.bill_date = bill_date;
    }

    /**
     * Unlike the getters above, this one and getGathering_code can return null when the value was
     * never set.
     */
    public String getProjectname() {
        return projectname;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    public String getGathering_code() {
        return gathering_code;
    }

    public void setGathering_code(String gathering_code) {
        this.gathering_code = gathering_code;
    }
}

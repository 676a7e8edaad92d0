/*
 * Holds the details of one completed payment: text fields for the merchant, time, room, staff,
 * source, transaction number and transaction data, plus the paid fee lines as PaymentCostBean
 * items. Every getter returns the stored value unchanged, so any field that was never set comes
 * back as null.
 */
package com.taldarex.wuye.V2.rentControl.house.bean;

import java.io.Serializable;
import java.util.List;

public class PaymentDetailBean implements Serializable {
    private String                  merchant_name;
    private String                  pay_time;
    private String                  house_name;
    private String                  e_sign_jpeg;
    private String                  source;
    /**
     * Serializing this bean also serializes each PaymentCostBean in the list. That requires the
     * List implementation stored here to be Serializable too, as ArrayList is.
     */
    private List<PaymentCostBean>   paidFeesDetail;
    private String                  staff_name;
    private String                  trade_no;//交易流水号
    private String                  trans_data;//交易数据

    /**
     * Returns the list object itself rather than a copy, so changes made through it are seen by
     * this bean.
     */
    public List<PaymentCostBean> getPaidFeesDetail() {
        return paidFeesDetail;
    }

    public void setPaidFeesDetail(List<PaymentCostBean> paidFeesDetail) {
        this.paidFeesDetail = paidFeesDetail;
    }

    public String getTrans_data() {
        return trans_data;
    }

    public void setTrans_data(String trans_data) {
        this.trans_data = trans_data;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getHouse_name() {
        return house_name;
    }

    public void setHouse_name(String house_name) {
        this.house_name = house_name;
    }

    public String getE_sign_jpeg() {
        return e_sign_jpeg;
    }

    public void setE_sign_jpeg(String e_sign_jpeg) {
        this.e_sign_jpeg = e_sign_jpeg;
    }
}

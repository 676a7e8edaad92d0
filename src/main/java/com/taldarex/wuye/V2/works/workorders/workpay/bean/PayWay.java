package com.taldarex.wuye.V2.works.workorders.workpay.bean;

/**
 * The pay options the project allows for work order fees. Each flag is "Y" when that way of
 * paying is shown.
 */
public class PayWay {
    private String enableCashPay_ycgd;
    private String enableWechatScanPay_ycgd;
    private String enableYaoyaoScanPay_ycgd;
    private String enableAliScanPay_ycgd;

    public String getEnableCashPay_ycgd() {
        return enableCashPay_ycgd;
    }

    public String getEnableWechatScanPay_ycgd() {
        return enableWechatScanPay_ycgd;
    }

    public String getEnableYaoyaoScanPay_ycgd() {
        return enableYaoyaoScanPay_ycgd;
    }

    public String getEnableAliScanPay_ycgd() {
        return enableAliScanPay_ycgd;
    }
}

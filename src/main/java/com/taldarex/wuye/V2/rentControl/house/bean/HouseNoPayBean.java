/*
 * Describes one unpaid fee entry through public fields with no accessors, so callers read and
 * write them directly. Every amount and date is text except uncollectedAmount, which is a float.
 */
package com.taldarex.wuye.V2.rentControl.house.bean;

import java.io.Serializable;

public class HouseNoPayBean implements Serializable {
    public String feeIds;//费用明细id集合
    public String pay_pattern;//套餐id
    public String feeName;//费用名称
    public String price;//单价
    public String payableAmount;//过程价格
    public String discountAmount;//优惠金额
    public String costStartDate;//费用开始时间
    public String costEndDate;//费用结束时间
    public String receiptEndDate;//票据截止日
    public String billDate;//账单日期
    public float  uncollectedAmount;//应收总金额
    public String checked;
    public boolean  localCheck;
}

package com.taldarex.wuye.V2.works.weekplan.bean;

/**
 * validationPlanReportBill 的整个返回: StateCode 0 when no plan of the type starts on the date yet, 4 with ErrorMsg.
 */
public class Cheackbean {
    public int StateCode;
    public String ErrorMsg;
}

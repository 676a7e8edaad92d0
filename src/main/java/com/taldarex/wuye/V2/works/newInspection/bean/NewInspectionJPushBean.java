/*
 * Holder of five public string fields, read and written directly, without methods.
 */
package com.taldarex.wuye.V2.works.newInspection.bean;

public class NewInspectionJPushBean {
    public String type;
    public String billtype;
    public String pk_bill;
    public String entitytypeid;//实体类型id
    public String date;
}

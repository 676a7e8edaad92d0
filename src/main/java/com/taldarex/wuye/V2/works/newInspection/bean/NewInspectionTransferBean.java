/*
 * Four public string fields with no methods and no key mappings.
 */
package com.taldarex.wuye.V2.works.newInspection.bean;

public class NewInspectionTransferBean {
    public String result;
    public String pk;
    public String name;
    public String phone;
}

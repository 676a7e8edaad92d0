/*
 * One work order record, with every field, dates included, kept as a string.
 * UnOrderWorkListAdapter shows busidate only when currentdate is also non-empty, and hides the
 * emergency label for "日常".
 */
package com.taldarex.wuye.V2.query.bean;

import java.io.Serializable;

public class UnOrderWorkData implements Serializable {

    public String pk_bill;
    public String pk_project;
    public String billtype;
    public String servetype;
    public String emstate;
    public String busidate;
    public String workbilltype;
    public String billcontent;
    public String wotype;
    public String pk_build;
    public String address;
    public String billcode;
    public String pk_floor;
    public String issign;
    public String entitytypeid;
    public String pk_stdjob;
    public String currentdate;
    public String taskcategory;
    public String pk_house;


}

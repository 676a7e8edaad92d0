/*
 * Holds one unpaid bill as Gson reads it from JSON, each field taken from the key of the same
 * name; every value, the amount included, stays text.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ArrearageBillList implements Serializable {

    @SerializedName("EndDate")
    public String EndDate;
    @SerializedName("HouseName")
    public String HouseName;
    @SerializedName("ProjectName")
    public String ProjectName;
    @SerializedName("UncollectedAmount")
    public String UncollectedAmount;
    @SerializedName("CostDate")
    public String CostDate;


}

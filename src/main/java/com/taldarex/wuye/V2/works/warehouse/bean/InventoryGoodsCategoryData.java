/*
 * Holds the code, name and key strings of one goods category node. Gson fills it from the data key
 * of an InventoryGoodsCategoryItem.
 */
package com.taldarex.wuye.V2.works.warehouse.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InventoryGoodsCategoryData implements Serializable {
    @SerializedName("invclasscode")
    public String invclasscode;
    @SerializedName("invclassname")
    public String invclassname;
    @SerializedName("pk_invcl")
    public String pk_invcl;
    @SerializedName("pk_parentcl")
    public String pk_parentcl;

}

/*
 * Gson-mapped, Serializable pair of strings read from the JSON keys "EntityTypeId" and "Pk_bill".
 */
package com.taldarex.wuye.V2.works.myapprove.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuxiliaryItem implements Serializable {

    @SerializedName("EntityTypeId")
    private String entityTypeId;
    /**
     * Same JSON key as the pk_bill field of ApprovalQueryItem.
     */
    @SerializedName("Pk_bill")
    private String pk_bill;

    public String getEntityTypeId() {
        return entityTypeId;
    }

    public void setEntityTypeId(String entityTypeId) {
        this.entityTypeId = entityTypeId;
    }

    public String getPk_bill() {
        return pk_bill;
    }

    public void setPk_bill(String pk_bill) {
        this.pk_bill = pk_bill;
    }
}

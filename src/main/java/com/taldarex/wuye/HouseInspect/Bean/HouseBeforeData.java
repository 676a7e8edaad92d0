/*
 * Room details fetched before an inspection: the house key, client name, door key number, and the
 * gas, electric and three cold-water meter numbers, plus the inspection bill key. Gson fills the
 * private fields through @SerializedName, mapping capitalised JSON keys onto camel-case fields,
 * and the getters and setters only read and write them. Unlike the Serializable beans beside it,
 * this class cannot be put into an Intent as a Serializable extra.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * 检验之前获取的房间信息
 */

public class HouseBeforeData {

    @SerializedName("MeternumGas")
    private String meternumGas; //燃气仪表编号
    @SerializedName("PkHouse")
    private String pkHouse;
    @SerializedName("ClientName")
    private String clientName;
    @SerializedName("DoorKeyNum")
    private String doorKeyNum;
    /**
     * The annotation still applies to the field below despite the blank line, so the JSON key
     * MeternumWatera fills meternumWatera.
     */
    @SerializedName("MeternumWatera")

    private String meternumWatera; //冷水a仪表编号
    /**
     * As above, the blank line does not detach the annotation: MeternumElectric maps onto
     * meternumElectric.
     */
    @SerializedName("MeternumElectric")

    private String meternumElectric; //电表仪表编号

    @SerializedName("MeternumWaterb")
    private String meternumWaterb; //冷水b仪表编号
    @SerializedName("MeternumWaterc")
    private String meternumWaterc; //冷水c仪表编号

    /**
     * Unlike the other fields this one keeps its capitalised name, but its accessors are still
     * getPkInspectionBill and setPkInspectionBill.
     */
    @SerializedName("PkInspectionBill")
    private String PkInspectionBill;

    public String getPkInspectionBill() {
        return PkInspectionBill;
    }

    public void setPkInspectionBill(String pkInspectionBill) {
        PkInspectionBill = pkInspectionBill;
    }

    public String getMeternumGas() {
        return meternumGas;
    }

    public void setMeternumGas(String meternumGas) {
        this.meternumGas = meternumGas;
    }

    public String getMeternumWaterb() {
        return meternumWaterb;
    }

    public void setMeternumWaterb(String meternumWaterb) {
        this.meternumWaterb = meternumWaterb;
    }

    public String getMeternumWaterc() {
        return meternumWaterc;
    }

    public void setMeternumWaterc(String meternumWaterc) {
        this.meternumWaterc = meternumWaterc;
    }

    public String getPkHouse() {
        return pkHouse;
    }

    public void setPkHouse(String pkHouse) {
        this.pkHouse = pkHouse;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getDoorKeyNum() {
        return doorKeyNum;
    }

    public void setDoorKeyNum(String doorKeyNum) {
        this.doorKeyNum = doorKeyNum;
    }

    public String getMeternumWatera() {
        return meternumWatera;
    }

    public void setMeternumWatera(String meternumWatera) {
        this.meternumWatera = meternumWatera;
    }

    public String getMeternumElectric() {
        return meternumElectric;
    }

    public void setMeternumElectric(String meternumElectric) {
        this.meternumElectric = meternumElectric;
    }


}

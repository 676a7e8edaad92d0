/*
 * Holds one responsible company, its key and its name, read by Gson from JSON. Extending
 * DataSupport lets LitePal persist it, and RoomBean keeps a list of these in FirmDatas.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class ResponseCompany extends DataSupport implements Serializable {
    /**
     * PkFirm : b44203e8dbba4c9986aa9180556bd379
     * FirmName : 华为电脑
     */

    @SerializedName("PkFirm")
    private String PkFirm;
    @SerializedName("FirmName")
    private String FirmName;

    public String getPkFirm() {
        return PkFirm;
    }

    public void setPkFirm(String PkFirm) {
        this.PkFirm = PkFirm;
    }

    public String getFirmName() {
        return FirmName;
    }

    public void setFirmName(String FirmName) {
        this.FirmName = FirmName;
    }
}

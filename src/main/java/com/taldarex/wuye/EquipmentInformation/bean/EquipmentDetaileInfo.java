/*
 * Wraps the asset card detail that the server returns under the "assetinfo" key;
 * EquipmentDetaileManager hands an instance of it to observers when a detail request succeeds.
 */
package com.taldarex.wuye.EquipmentInformation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EquipmentDetaileInfo implements Serializable{
    @SerializedName("assetinfo")
    private AssetDetaileInfo assetinfo;

    public AssetDetaileInfo getAssetinfo() {
        return assetinfo;
    }

    public void setAssetinfo(AssetDetaileInfo assetinfo) {
        this.assetinfo = assetinfo;
    }
}

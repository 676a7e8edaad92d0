/*
 * Holds one house entry from JSON: its serial number, its key and an integer code read under the
 * key ClolerCode.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoomDetailBean implements Serializable {

    /**
     * HouseSerialNumber : A1户
     * PkHouse : 06c32dde904b4e608f35805bff1cd568
     * ClolerCode : 3
     */

    @SerializedName("HouseSerialNumber")
    public String HouseSerialNumber;
    @SerializedName("PkHouse")
    public String PkHouse;
    /**
     * An int field, so a missing ClolerCode reads as 0.
     */
    @SerializedName("ClolerCode")
    public int ClolerCode;
}

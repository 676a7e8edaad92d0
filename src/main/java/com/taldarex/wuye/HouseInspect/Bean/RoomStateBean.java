/*
 * Holds one house state count from JSON: an integer state code, an integer Content value, a
 * display name and an Amount kept as a String.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoomStateBean implements Serializable {
    /**
     * HouseState : 1
     * Content : 2
     * HouseStateName : 手机
     * Amount : 0
     */
    @SerializedName("HouseState")
    public int HouseState;
    @SerializedName("Content")
    public int Content;
    @SerializedName("HouseStateName")
    public String HouseStateName;
    /**
     * A numeric Amount in the JSON still arrives as text, since Gson reads a number token into a
     * String field.
     */
    @SerializedName("Amount")
    public String Amount;



}

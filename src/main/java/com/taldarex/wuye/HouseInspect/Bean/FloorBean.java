/*
 * One floor as Gson reads it: a display name, the floor key, and the rooms under "Rooms" that
 * RoomInspectAdapter draws.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 第三层 楼层对象
 */

public class FloorBean implements Serializable {

    @SerializedName("FloorName")
    public String FloorName;
    @SerializedName("PkFloor")
    public String PkFloor;

    @SerializedName("Rooms")
    public List<RoomDetailBean> Rooms;

}

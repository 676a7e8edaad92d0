package com.taldarex.wuye.HouseInspect.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 鸟瞰图大对象
 */

public class AerialBean implements Serializable {

    //返回配置信息
    @SerializedName("UpDatas")
    public List<RoomStateBean> UpDatas;

    //返回楼栋信息
    @SerializedName("UnitDatas")
    public List<BuildingDetailBean> UnitDates;

    //返回房间信息
    @SerializedName("RoomDatas")
    public FloorInfo RoomDatas;

}

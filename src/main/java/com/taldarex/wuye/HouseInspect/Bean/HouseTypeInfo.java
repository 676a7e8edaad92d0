package com.taldarex.wuye.HouseInspect.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 查询验房项目下的户式返回的内容
 */

public class HouseTypeInfo implements Serializable {

    //返回户式主键
    @SerializedName("PkHouseType")
    public String PkHouseType;
    //返回户式名称
    @SerializedName("HouseTypeName")
    public String HouseTypeName;
    //返回户式图片
    @SerializedName("HouseTypeImageUrl")
    public String HouseTypeImageUrl;
    //返回户式总数量
    @SerializedName("HouseSumNum")
    public String HouseSumNum;
    //返回户式已完成数量
    @SerializedName("HouseFinishNum")
    public String HouseFinishNum;

}

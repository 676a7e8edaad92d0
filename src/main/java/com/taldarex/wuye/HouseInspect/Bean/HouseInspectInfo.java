package com.taldarex.wuye.HouseInspect.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 验房项目查询大对象
 */

public class HouseInspectInfo implements Serializable{
    //返回项目信息
    @SerializedName("Project")
    public List<ProjectInfo> Project;

    //返回户式信息
    @SerializedName("HouseType")
    public List<HouseTypeInfo> HouseType;
}

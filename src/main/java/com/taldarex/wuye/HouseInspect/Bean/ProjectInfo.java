package com.taldarex.wuye.HouseInspect.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 查询验房项目下的项目返回的内容
 */

public class ProjectInfo implements Serializable {

    //返回项目主键
    @SerializedName("PkProject")
    public String PkProject;
    //返回项目名称
    @SerializedName("ProjectName")
    public String ProjectName;
    //返回项目总户数
    @SerializedName("HouseSumNum")
    public String HouseSumNum;
    //返回项目已完成户数
    @SerializedName("HouseFinishNum")
    public String HouseFinishNum;

}

package com.taldarex.wuye.HouseInspect.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 第二层 房屋信息对象
 */

public class FloorInfo implements Serializable {

    //返回此页是否存在下一页，如果存在，返回此页的最后一个PK，如果不存在，返回null
    @SerializedName("NextPage")
    public String NextPage;

    //返回房间信息
    @SerializedName("Datas")
    public List<FloorBean> Datas;

}

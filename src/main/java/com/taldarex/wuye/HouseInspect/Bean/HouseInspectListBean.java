package com.taldarex.wuye.HouseInspect.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 验房项目清单大对象
 */

public class HouseInspectListBean implements Serializable{

    //返回最后一个主键
    public String NextPage;

    //返回房屋信息
    @SerializedName("Bills")
    public List<HouseInspectListItemInfo> Bills;

}

package com.taldarex.wuye.HouseInspect.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 验房项目Item
 */

public class HouseInspectListItemInfo implements Serializable {

    //返回房间的主键
    @SerializedName("Pk_house")
    public String Pk_house;

    //返回房间的名称
    @SerializedName("HouseName")
    public String HouseName;

    //返回项目的类型【非功能字段】
    public String datadictionaryname;

    //返回专用项目名称【非功能字段】
    public String projectname;

    //返回预约时间【非功能字段】
    public String begindate;

    //返回单据编号
    @SerializedName("BillCode")
    public String BillCode;

    //返回单据主键
    @SerializedName("Pk_bill")
    public String Pk_bill;

    //返回单据状态
    @SerializedName("State")
    public String State;

}

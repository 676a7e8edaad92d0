/*
 * Report header with the project, house and house-type names and the start date, plus the grouped
 * items under Bills. Only Bills has an explicit JSON key.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 返回给客户端:房屋检验详情报告
 */

public class RecheckFormListBean implements Serializable {


     public String project_name ;//返回项目名称
     public String house_name ;//返回房间名
     public String houseTypeName ;//返回户式类型名
     public String begindate ;//返回开始时间

    @SerializedName("Bills")
    public List<RecheckFormBean> Bills;


}

/*
 * Gson wrapper: the JSON key Result becomes the list of abnormal-event rows,
 * NewInspectionAbnormalBean.
 */
package com.taldarex.wuye.V2.works.newInspection.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 巡视异常类
 */
public class NewInspectionAbnormalInfo implements Serializable {
    @SerializedName("Result")
    public List<NewInspectionAbnormalBean> abnormalBeens;//异常事件列表
}

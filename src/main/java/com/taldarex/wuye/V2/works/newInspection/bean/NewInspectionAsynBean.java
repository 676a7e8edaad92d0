/*
 * Bundles the three lists one sync request carries, written by Gson under the keys deletepks,
 * abnormalevent and data; unlike its element types, it is not a LitePal model.
 */
package com.taldarex.wuye.V2.works.newInspection.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**同步数据请求参数bean
 *
 */

public class NewInspectionAsynBean implements Serializable {
    @SerializedName("deletepks")
    public List<String> deletepks;//需要删除的pks

    @SerializedName("abnormalevent")
    public List<NewInspectionDetaileAbnormalBean> abnormalBeens;//异常事件

    @SerializedName("data")
    public List<NewInspectionDetaileBean> detaileBeens;//任务
}

/*
 * Gson target for one page of rectification bills: the next-page marker and the bill count arrive
 * as strings, and the page's items arrive in BillDatas.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RectificatioInfo implements Serializable {
    @SerializedName("NextPage")
    public String NextPage;
    @SerializedName("BillDataSize")
    public String BillDataSize;
    @SerializedName("BillDatas")
    public List<RectificationItemInfo> BillDatas;
}

package com.taldarex.wuye.net.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WorkOrdersListInfo implements Serializable {

    /**
     * Paging marker, read as a String; billcount is also a String, so it has to be parsed before
     * any arithmetic.
     */
    @SerializedName("nextPage")
    public String nextPage;

    //工单数量
    @SerializedName("billcount")
    public String billcount;
    //工单列表
    @SerializedName("details")
    public List<WorkOrdersInfoItem> details;
}

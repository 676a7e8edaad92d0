/*
 * Groups the contacts of one client: Gson fills the client key and the list of contact records
 * from "linklist".
 */
package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ContacterBean implements Serializable {

    @SerializedName("pk_client")
    public String pk_client;//客户标识
    @SerializedName("linklist")
    public List<ContacterDetailBean> linklist;//联系人列表
}

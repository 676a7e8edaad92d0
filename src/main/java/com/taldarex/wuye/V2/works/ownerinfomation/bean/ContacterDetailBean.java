/*
 * Holds one contact of a client as read from JSON; ContactorListAdapter shows each of its four
 * fields in one list row.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContacterDetailBean implements Serializable {
    @SerializedName("name")
    public String name;//联系人姓名
    @SerializedName("relation")
    public String relation;//关系
    @SerializedName("homephone")
    public String homephone;//本地电话
    @SerializedName("mobile")
    public String mobile;//移动电话
}

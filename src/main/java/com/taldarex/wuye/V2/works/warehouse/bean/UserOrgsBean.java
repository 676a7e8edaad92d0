package com.taldarex.wuye.V2.works.warehouse.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The organisation tree of the user: the top-level nodes, each with its child nodes.
 */
public class UserOrgsBean {
    @SerializedName("Result")
    public List<UserOrgsItem> Result;
}

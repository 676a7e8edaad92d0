package com.taldarex.wuye.QueryManager.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Third level of the order type tree (the "details" of a TypeListTwoInfo), as the server sends it.
 */
public class TypeListThreeInfo {
    @SerializedName(value = "pk_doc")
    private String pk_doc;
    @SerializedName(value = "name")
    private String name;
}

/*
 * Represents a second-level node of the bill type tree, with the same four string keys as the
 * level above it. Its details array, declared at the end of the class, is decoded into
 * TypeListThreeInfo children. A node without a details key gets a null list rather than an empty
 * one, so callers walking the tree must check for null.
 */
package com.taldarex.wuye.QueryManager.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TypeListTwoInfo {

    @SerializedName(value = "pk_doc")
    private String pk_doc;
    @SerializedName(value = "islast")
    private String islast;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "code")
    private String code;

    public String getPk_doc() {
        return pk_doc;
    }

    public void setPk_doc(String pk_doc) {
        this.pk_doc = pk_doc;
    }

    public String getIslast() {
        return islast;
    }

    public void setIslast(String islast) {
        this.islast = islast;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<TypeListThreeInfo> getTypeListThreeInfos() {
        return typeListThreeInfos;
    }

    public void setTypeListThreeInfos(List<TypeListThreeInfo> typeListThreeInfos) {
        this.typeListThreeInfos = typeListThreeInfos;
    }

    @SerializedName(value = "details")
    private List<TypeListThreeInfo> typeListThreeInfos;
}

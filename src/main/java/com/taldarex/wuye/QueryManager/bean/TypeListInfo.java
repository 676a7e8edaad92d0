/*
 * Represents a top-level node of the bill type tree decoded by Gson. Each node carries the strings
 * pk_doc, islast, name and code. Its details array becomes a list of TypeListTwoInfo children,
 * which in turn hold TypeListThreeInfo children, giving three fixed levels. islast stays a raw
 * string; nothing here interprets it or checks it against whether details is empty.
 */
package com.taldarex.wuye.QueryManager.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TypeListInfo {

    @SerializedName(value = "pk_doc")
    private String pk_doc;
    @SerializedName(value = "islast")
    private String islast;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "code")
    private String code;
    @SerializedName(value = "details")
    private List<TypeListTwoInfo> typeListTwoInfos;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TypeListTwoInfo> getTypeListTwoInfos() {
        return typeListTwoInfos;
    }

    public void setTypeListTwoInfos(List<TypeListTwoInfo> typeListTwoInfos) {
        this.typeListTwoInfos = typeListTwoInfos;
    }
}

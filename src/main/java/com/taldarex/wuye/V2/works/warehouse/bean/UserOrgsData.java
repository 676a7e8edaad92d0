/*
 * A plain value holder for one organisation node, filled by Gson from the keys pk_org, pk_parent
 * and name. Being Serializable, it can be passed in an Intent or Bundle.
 */
package com.taldarex.wuye.V2.works.warehouse.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The organisation a tree node stands for. pk_parent is the pk_org of the node above it.
 */
public class UserOrgsData implements Serializable {
    @SerializedName("pk_org")
    private String pk_org;
    /**
     * Nothing here checks that the parent exists, so code building a tree from these must handle a
     * pk_parent that matches no pk_org.
     */
    @SerializedName("pk_parent")
    private String pk_parent;
    @SerializedName("name")
    private String name;

    public String getPk_org() {
        return pk_org;
    }

    public void setPk_org(String pk_org) {
        this.pk_org = pk_org;
    }

    public String getPk_parent() {
        return pk_parent;
    }

    public void setPk_parent(String pk_parent) {
        this.pk_parent = pk_parent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Top level of the ownership reply: a result string, the list of ownership records and a list of
 * OwnerInfo entries, each reached through a getter and setter. The JSON key "ownerinfo" fills the
 * field named ownerinfos, and a missing list stays null.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Observable;

public class HolderInfo extends Observable implements Serializable {

    @SerializedName("result")
    private String result;

    @SerializedName("ownerships")
    private List<HolderBean> ownerships;
    @SerializedName("ownerinfo")
    private List<OwnerInfo> ownerinfos;

    public List<OwnerInfo> getOwnerinfos() {
        return ownerinfos;
    }

    public void setOwnerinfos(List<OwnerInfo> ownerinfos) {
        this.ownerinfos = ownerinfos;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<HolderBean> getOwnerships() {
        return ownerships;
    }

    public void setOwnerships(List<HolderBean> ownerships) {
        this.ownerships = ownerships;
    }
}

/*
 * Top level of the contacts reply, holding a result string and a list of per-client contact
 * groups; no Observable method is called here.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Observable;

public class ContacterInfo extends Observable implements Serializable {

    @SerializedName("result")
    public String result;
    @SerializedName("data")
    public List<ContacterBean> data;
}

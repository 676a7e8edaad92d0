/*
 * Holds one per-project unpaid total; its key is "Projectname" with a lower-case n, unlike the
 * bill's "ProjectName".
 */
package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ArrearsSumListBean implements Serializable {

    @SerializedName("UncollectedAmount")
    public String UncollectedAmount;
    @SerializedName("Projectname")
    public String Projectname;

}

package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Whole answer of queryranstaff: the people working on a bill, under Result.
 */
public class MaintainPeopleBean implements Serializable {
    @SerializedName("Result")
    public List<MaintainPeople> peoples;
}

package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Whole answer of queryraninfo: the calls for help and transfers of a bill, under Result.
 */
public class NewMaintainHelpPeopleBean implements Serializable {
    @SerializedName("Result")
    public List<NewMaintainHelpPeople> helpPeoples;
}

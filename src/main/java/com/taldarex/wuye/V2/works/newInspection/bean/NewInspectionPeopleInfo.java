/*
 * Gson target for the executor query reply; peopleBeens stays null when the reply has no "Result".
 */
package com.taldarex.wuye.V2.works.newInspection.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 执行人查询的整个应答（queryexecutor），人员在 Result 下
 */
public class NewInspectionPeopleInfo implements Serializable {
    @SerializedName("Result")
    public List<NewInspectionPeopleBean> peopleBeens;
}

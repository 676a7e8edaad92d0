/*
 * Gson target for one rectification bill in a list page, holding its key, code, check type,
 * question type, and the initiator's and operator's names, all as public string fields.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RectificationItemInfo implements Serializable {
    @SerializedName("PkQualityRedoBill")
    public String PkQualityRedoBill;
    @SerializedName("QualityRedoBillCode")
    public String QualityRedoBillCode;
    @SerializedName("CheckType")
    public String CheckType;
    @SerializedName("InitiatorName")
    public String InitiatorName;
    @SerializedName("QuestionType")
    public String QuestionType;
    @SerializedName("OperatorName")
    public String OperatorName;
}

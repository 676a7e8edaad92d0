/*
 * Carries the full detail of one quality item as parsed by Gson: identifiers, project and position
 * strings, check result, score, people, images and state. It also holds the nested dispose and
 * confirm data and a list of approval history entries. It is a plain holder and not a LitePal
 * model, although the types of its DisposeData and ConfirmedData fields are.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QualityAgencyDetailInfo implements Serializable {

    @SerializedName("PkQualityRedoBill")
    public String PkQualityRedoBill;

    @SerializedName("BillCode")
    public String BillCode;

    @SerializedName("ProjectName")
    public String ProjectName;

    /**
     * The JSON keys begin with a capital P while the fields are lower-case, so the annotation
     * alone ties them together: renaming the field is harmless, but changing the key string breaks
     * parsing.
     */
    @SerializedName("Position_x")
    public String position_x;

    @SerializedName("Position_y")
    public String position_y;

    @SerializedName("Checkresult")
    public String Checkresult;

    @SerializedName("ProblemtypeName")
    public String ProblemtypeName;

    @SerializedName("CheckStdName")
    public String CheckStdName;

    /**
     * Typed as Number, so the same field accepts whole and fractional JSON values, and callers
     * choose intValue or doubleValue when reading it.
     */
    @SerializedName("Score")
    public Number Score;

    @SerializedName("OperatorName")
    public String OperatorName;

    @SerializedName("InitiatorName")
    public String InitiatorName;

    @SerializedName("OperationType")
    public String OperationType;

    @SerializedName("RedoBillContent")
    public String RedoBillContent;

    /**
     * Starts as an empty list, so a response without BeginImages still yields a non-null list.
     */
    @SerializedName("BeginImages")
    public List<String> BeginImages = new ArrayList<>();

    @SerializedName("BillState")
    public String BillState;

    @SerializedName("DeadlineDate")
    public String DeadlineDate;

    @SerializedName("DisposeData")
    public QualityAgencyDisposeData DisposeData;

    @SerializedName("ConfirmedData")
    public QualityAgencyConfirmedData ConfirmedData;

    @SerializedName("HistoryApproveData")
    public List<HistoryApproveData> HistoryApproveData;

    @Override
    public String toString() {
        return "QualityAgencyDetailInfo{" +
                "PkQualityRedoBill='" + PkQualityRedoBill + '\'' +
                ", BillCode='" + BillCode + '\'' +
                ", ProjectName='" + ProjectName + '\'' +
                ", position_x='" + position_x + '\'' +
                ", position_y='" + position_y + '\'' +
                ", Checkresult='" + Checkresult + '\'' +
                ", ProblemtypeName='" + ProblemtypeName + '\'' +
                ", CheckStdName='" + CheckStdName + '\'' +
                ", Score='" + Score + '\'' +
                ", OperatorName='" + OperatorName + '\'' +
                ", InitiatorName='" + InitiatorName + '\'' +
                ", OperationType='" + OperationType + '\'' +
                ", BeginImages=" + BeginImages +
                ", BillState='" + BillState + '\'' +
                ", DisposeData=" + DisposeData +
                ", ConfirmedData=" + ConfirmedData +
                '}';
    }
}

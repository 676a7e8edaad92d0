/*
 * Holds the confirmation part of a quality detail: a type, a boolean outcome, a fail reason and
 * image strings. Gson reads it, and LitePal can store it. A missing ConfirmedImages key leaves the
 * empty list in place, and a missing ConfirmedState reads as false.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class QualityAgencyConfirmedData extends DataSupport implements Serializable {

    @SerializedName("ConfirmType")
    public String ConfirmType;

    @SerializedName("ConfirmedState")
    public boolean ConfirmedState;

    @SerializedName("Failreason")
    public String Failreason;

    @SerializedName("ConfirmedImages")
    public List<String> ConfirmedImages = new ArrayList<>();
}

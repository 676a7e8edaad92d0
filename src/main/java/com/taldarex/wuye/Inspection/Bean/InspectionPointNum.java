/*
 * Carries four point counts and an InspectionPath, which Gson parses from capitalised JSON keys;
 * any count whose key is absent stays 0. The class extends Observable, so observers can register
 * on it, but its setters only assign fields. Nothing here calls setChanged or notifyObservers, so
 * code that wants observers told of a change has to make those calls itself.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Observable;

/**
 * Observable is not Serializable, so Java serialization keeps only the fields declared here. A
 * deserialized copy starts with no registered observers.
 */
public class InspectionPointNum extends Observable implements Serializable {
    @SerializedName("PointsCount")
    private int PointsCount;
    @SerializedName("FinishPointsCount")
    private int FinishPointsCount;
    @SerializedName("ErrorPointsCount")
    private int ErrorPointsCount;
    @SerializedName("UnfinishedPointsCount")
    private int UnfinishedPointsCount;
    @SerializedName("Path")
    private InspectionPath Path;

    public int getPointsCount() {
        return PointsCount;
    }

    public void setPointsCount(int pointsCount) {
        PointsCount = pointsCount;
    }

    public int getFinishPointsCount() {
        return FinishPointsCount;
    }

    public void setFinishPointsCount(int finishPointsCount) {
        FinishPointsCount = finishPointsCount;
    }

    public int getErrorPointsCount() {
        return ErrorPointsCount;
    }

    public void setErrorPointsCount(int errorPointsCount) {
        ErrorPointsCount = errorPointsCount;
    }

    public int getUnfinishedPointsCount() {
        return UnfinishedPointsCount;
    }

    public void setUnfinishedPointsCount(int unfinishedPointsCount) {
        UnfinishedPointsCount = unfinishedPointsCount;
    }

    public InspectionPath getPath() {
        return Path;
    }

    public void setPath(InspectionPath path) {
        Path = path;
    }
}

/*
 * Inspection summary counts that Gson reads and LitePal can store; each int stays 0 when its key
 * is missing from the JSON.
 */
package com.taldarex.wuye.V2.works.examine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class ExamineBean extends DataSupport implements Serializable {

    @SerializedName("AllExamNum")
    private int  AllExamNum;  //检查单总数

    /**
     * The JSON key Notbegin fills NotFinished, so getNotFinished returns the server's Notbegin
     * count.
     */
    @SerializedName("Notbegin")
    private int  NotFinished;
    /**
     * RtStandard and NrtStandard are separate counts; nothing here checks that they add up to
     * AllExamNum.
     */
    @SerializedName("RtStandard")
    private int  RtStandard; //符合规范
    @SerializedName("NrtStandard")
    private int  NrtStandard;//不符合规范

    public int getAllExamNum() {
        return AllExamNum;
    }

    public void setAllExamNum(int allExamNum) {
        AllExamNum = allExamNum;
    }

    public int getNotFinished() {
        return NotFinished;
    }

    public void setNotFinished(int notFinished) {
        NotFinished = notFinished;
    }

    public int getRtStandard() {
        return RtStandard;
    }

    public void setRtStandard(int rtStandard) {
        RtStandard = rtStandard;
    }

    public int getNrtStandard() {
        return NrtStandard;
    }

    public void setNrtStandard(int nrtStandard) {
        NrtStandard = nrtStandard;
    }
}

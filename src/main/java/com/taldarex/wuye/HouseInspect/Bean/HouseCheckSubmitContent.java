/*
 * Request body for submitting a house inspection: the bill key, the after-photos joined by commas,
 * a Situation string and the report text. Gson writes each field under the key in its
 * @SerializedName.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * 房屋验房提交内容
 */

public class HouseCheckSubmitContent { //验证和房屋核对 result

    @SerializedName("Pk_bill")
    private String Pk_bill; //单据主键

    @SerializedName("AfterImgs")
    private String AfterImgs; //图片内容,逗号分隔开

    /**
     * Situation holds JSON text inside a String, so Gson writes it as an escaped string inside the
     * outer JSON, not as a nested object.
     */
    @SerializedName("Situation")
    private String Situation; //状态为 0：验证房屋设施设备：值为JSON格式字符串

    @SerializedName("Result")
    private String Result; //报告内容

    public String getPk_bill() {
        return Pk_bill;
    }

    public void setPk_bill(String pk_bill) {
        Pk_bill = pk_bill;
    }

    public String getAfterImgs() {
        return AfterImgs;
    }

    public void setAfterImgs(String afterImgs) {
        AfterImgs = afterImgs;
    }

    public String getSituation() {
        return Situation;
    }

    public void setSituation(String situation) {
        Situation = situation;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }
}

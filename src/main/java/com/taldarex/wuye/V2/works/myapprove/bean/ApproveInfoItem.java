package com.taldarex.wuye.V2.works.myapprove.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One application's detail ("Result" of queryBillAddApproveState): its reason, the time asked for
 * in minutes, its pictures, the bill it belongs to and that bill's type ("0" or empty for a work
 * order, above 0 for a complaint).
 */
public class ApproveInfoItem implements Serializable {

    @SerializedName("Reason")
    private String reason;
    @SerializedName("Addtime")
    private String addtime;
    @SerializedName("ImgFile")
    private List<ImageFile> imgFile;
    @SerializedName("AuxiliaryItem")
    private AuxiliaryItem auxiliaryItem;
    @SerializedName("Billtype")
    private String billtype;

    public String getReason() {
        return reason;
    }

    public String getAddtime() {
        return addtime;
    }

    public List<ImageFile> getImgFile() {
        return imgFile;
    }

    public AuxiliaryItem getAuxiliaryItem() {
        return auxiliaryItem;
    }

    public String getBilltype() {
        return billtype;
    }
}

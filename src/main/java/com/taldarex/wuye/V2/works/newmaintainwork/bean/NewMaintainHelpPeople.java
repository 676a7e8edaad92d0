package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import java.io.Serializable;

/**
 * One call for help (呼叫增援) or transfer (转单) of a bill: who was asked, the share of work and the answer.
 */
public class NewMaintainHelpPeople implements Serializable {
    private String psnname;//被呼叫人
    private String type;//呼叫增援 / 转单
    private String percentage;//工作量占比
    private String state;//待确认 / 同意 / 拒绝

    public String getPsnname() {
        return psnname;
    }

    public String getType() {
        return type;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getState() {
        return state;
    }
}

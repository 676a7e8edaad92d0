package com.taldarex.wuye.V2.works.newInspection.bean;

import java.io.Serializable;

/**
 * 可派单/转单的执行人
 */
public class NewInspectionPeopleBean implements Serializable {
    private String pk_psn;//人员主键
    private String psnname;//姓名
    private String phone;//电话
    private String signtype;//Y 在岗，N 离岗
    /**
     * Not sent by the server; the picker's check state.
     */
    private boolean select;

    public String getPk_psn() {
        return pk_psn;
    }

    public String getPsnname() {
        return psnname;
    }

    public String getPhone() {
        return phone;
    }

    public String getSigntype() {
        return signtype;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

/*
 * One repair worker on a work order: psnpk, psnname and responsible, all unchecked strings, so
 * callers compare the responsible text themselves. LitePalSupport gives the class local storage,
 * and Serializable lets it be serialized whole.
 */
package com.taldarex.wuye.net.Bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * 工单维修人员（psnpk、姓名、是否负责人 Y/N），保存到本地
 */
public class Repairpsns extends LitePalSupport implements Serializable {

    private String psnpk;
    private String psnname;
    private String responsible;

    public String getPsnpk() {
        return psnpk;
    }

    public void setPsnpk(String psnpk) {
        this.psnpk = psnpk;
    }

    public String getPsnname() {
        return psnname;
    }

    public void setPsnname(String psnname) {
        this.psnname = psnname;
    }

    public String getResponsible() {
        return responsible;
    }

    public void setResponsible(String responsible) {
        this.responsible = responsible;
    }
}

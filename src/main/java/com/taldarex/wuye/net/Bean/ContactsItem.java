/*
 * Holds one contact row for LitePal; the getters and setters are plain, with no checks on any
 * value.
 */
package com.taldarex.wuye.net.Bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * 联系人（人员主键、姓名、电话、岗位、是否在岗 Y/N），保存到本地
 */
public class ContactsItem extends LitePalSupport implements Serializable {

    private String pk_psn;
    private String psnname;
    private String phone;
    private String positionname;
    /**
     * Stored as a plain String, so values other than Y or N are kept as given, and a value that
     * was never set is null.
     */
    private String issign;
    /**
     * 派单数量 shown on the contact picker
     */
    private int billcount;

    public String getPk_psn() {
        return pk_psn;
    }

    public void setPk_psn(String pk_psn) {
        this.pk_psn = pk_psn;
    }

    public String getPsnname() {
        return psnname;
    }

    public void setPsnname(String psnname) {
        this.psnname = psnname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPositionname() {
        return positionname;
    }

    public void setPositionname(String positionname) {
        this.positionname = positionname;
    }

    public String getIssign() {
        return issign;
    }

    public void setIssign(String issign) {
        this.issign = issign;
    }

    public int getBillcount() {
        return billcount;
    }

    public void setBillcount(int billcount) {
        this.billcount = billcount;
    }
}

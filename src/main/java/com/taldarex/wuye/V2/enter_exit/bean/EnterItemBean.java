package com.taldarex.wuye.V2.enter_exit.bean;

import java.io.Serializable;

/**
 * A row of the bill lists: an entry bill (pk_inbill) or an exit bill (pk_outbill), its shop, project, day and state.
 */
public class EnterItemBean implements Serializable {
    private String pk_inbill;
    private String pk_outbill;
    private String clientname;
    private String projectname;
    private String billdate;
    private String billstate;

    public String getPk_inbill() {
        return pk_inbill;
    }

    public String getPk_outbill() {
        return pk_outbill;
    }

    public String getClientname() {
        return clientname;
    }

    public String getProjectname() {
        return projectname;
    }

    public String getBilldate() {
        return billdate;
    }

    public String getBillstate() {
        return billstate;
    }
}

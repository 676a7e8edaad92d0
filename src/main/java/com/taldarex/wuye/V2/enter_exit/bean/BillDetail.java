/*
 * Abstract base that holds the fields both bill details read; EnterItemDetail and ExitItemDetail
 * add their own fields. There are no setters and no constructor, so each field keeps its Java
 * default unless something outside this class assigns it.
 */
package com.taldarex.wuye.V2.enter_exit.bean;

import java.util.List;

/**
 * What entry and exit bills share: the shop, its entry day, area, signatory, deposit and operator, the assets,
 * the files and the audits.
 */
public abstract class BillDetail {
    private String clientname;
    private String clientcode;
    private String indate;
    /**
     * Area and deposit are doubles, so a value that was never set reads as 0.0 rather than null.
     */
    private double area;
    private String contractpeople;
    private double entrydeposit;
    private String handleprople;
    /**
     * assetsList holds the assets by kind, billdoc holds the attached files, and execudes holds
     * the audits as AuditResultBean, the type AuditorAdapter binds.
     */
    private AssetsListBean assetsList;
    private List<FileShowBean> billdoc;
    private List<AuditResultBean> execudes;

    public String getClientname() {
        return clientname;
    }

    public String getClientcode() {
        return clientcode;
    }

    public String getIndate() {
        return indate;
    }

    public double getArea() {
        return area;
    }

    public String getContractpeople() {
        return contractpeople;
    }

    public double getEntrydeposit() {
        return entrydeposit;
    }

    public String getHandleprople() {
        return handleprople;
    }

    public AssetsListBean getAssetsList() {
        return assetsList;
    }

    public List<FileShowBean> getBilldoc() {
        return billdoc;
    }

    public List<AuditResultBean> getExecudes() {
        return execudes;
    }
}

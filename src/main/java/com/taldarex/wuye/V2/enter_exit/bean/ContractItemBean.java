package com.taldarex.wuye.V2.enter_exit.bean;

import java.io.Serializable;

/**
 * A shop's contract of a project: its code, the shop (name and number), area and signatory, and the assets
 * the shop is handed at entry.
 */
public class ContractItemBean implements Serializable {
    private String contractcode;
    private String clientname;
    private String clientcode;
    private double area;
    private String contractpeople;
    private AssetsListBean assetsList;

    public String getContractcode() {
        return contractcode;
    }

    public String getClientname() {
        return clientname;
    }

    public String getClientcode() {
        return clientcode;
    }

    public double getArea() {
        return area;
    }

    public String getContractpeople() {
        return contractpeople;
    }

    public AssetsListBean getAssetsList() {
        return assetsList;
    }
}

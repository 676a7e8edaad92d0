package com.taldarex.wuye.V2.enter_exit.bean;

/**
 * An entry bill (进场单): the project and contract besides what every bill has.
 */
public class EnterItemDetail extends BillDetail {
    private String projectName;
    private String contractname;

    public String getProjectName() {
        return projectName;
    }

    public String getContractname() {
        return contractname;
    }
}

package com.taldarex.wuye.V2.enter_exit.manager;

import com.taldarex.wuye.V2.ehs.bean.EhsProjectBean;
import com.taldarex.wuye.V2.ehs.manager.EhsManager;
import com.taldarex.wuye.V2.enter_exit.bean.ContractInfo;
import com.taldarex.wuye.V2.enter_exit.bean.EnterItemDetail;
import com.taldarex.wuye.V2.enter_exit.bean.EnterListInfo;
import com.taldarex.wuye.V2.enter_exit.bean.ExitItemDetail;

/**
 * 进出场: the entry or exit bills of the user or those waiting for the user's audit, a bill's detail, an
 * audit ("通过成功" or "驳回成功"), for a new entry bill the projects, their contracts and the bill itself, and
 * a rejected bill changed, and for an exit bill the passed entry bills and the bill itself ("提交成功"). Each
 * screen makes its own instance.
 */
public class EnterExitManager extends EhsManager {
    private static final String INOUT = "/LsInterfaceServer/inoutbill/";

    /**
     * One page of entry (enter) or exit bills (EnterListInfo): those waiting for the user's audit, or the
     * user's own.
     */
    public void queryBills(boolean enter, boolean audit, int page, int pageSize) {
        post(INOUT + "querybills", params("billtype", enter ? "in" : "out", "isAudit", audit ? "Y" : "N",
                "pageNum", String.valueOf(page), "pageSize", String.valueOf(pageSize)), EnterListInfo.class);
    }

    public void queryInBillDetails(String pk_inbill) {
        post(INOUT + "queryinbilldetails", params("pk_inbill", pk_inbill), EnterItemDetail.class);
    }

    public void queryOutBillDetails(String pk_outbill) {
        post(INOUT + "queryoutbilldetails", params("pk_outbill", pk_outbill), ExitItemDetail.class);
    }

    /**
     * Passes ("Y") or rejects ("N") a bill with the opinion and whether the site was inspected.
     */
    public void inAndOutBillAudit(String pk_bill, String result, String opinion, String inspect) {
        post(INOUT + "audit", params("pk_bill", pk_bill, "result", result, "opinion", opinion, "inspect", inspect), null);
    }

    /**
     * The projects a bill can be for (EhsProjectBean).
     */
    public void queryProjects() {
        post(INOUT + "queryprojects", params(), EhsProjectBean.class);
    }

    /**
     * The contracts of a project whose shop's name holds the keyword, all when it is null (ContractInfo).
     */
    public void requestContract(String pk_project, String keyword) {
        post(INOUT + "querycontracts", params("pk_project", pk_project, "keyword", keyword), ContractInfo.class);
    }

    /**
     * A new entry bill of the contract, waiting for audit.
     */
    public void addInBill(String pk_project, String contractcode, String clientname, String clientcode, String indate,
                          String area, String contractpeople, String deposit, String operator) {
        post(INOUT + "addinbill", params("pk_project", pk_project, "contractcode", contractcode, "clientname", clientname,
                "clientcode", clientcode, "indate", indate, "area", area, "contractpeople", contractpeople,
                "entrydeposit", deposit, "handleprople", operator), null);
    }

    /**
     * A rejected entry bill with its new entry day, deposit and operator, sent to audit again.
     */
    public void updateInBill(String pk_inbill, String indate, String deposit, String operator) {
        post(INOUT + "updateinbill", params("pk_inbill", pk_inbill, "indate", indate, "entrydeposit", deposit,
                "handleprople", operator), null);
    }

    /**
     * One page of the project's passed entry bills without an exit bill, whose shop's name holds the keyword
     * (EnterListInfo).
     */
    public void queryOkInBill(String pk_project, String keyword, int page, int pageSize) {
        post(INOUT + "queryokinbill", params("pk_project", pk_project, "keyword", keyword, "pageNum", String.valueOf(page),
                "pageSize", String.valueOf(pageSize)), EnterListInfo.class);
    }

    /**
     * An exit bill of the entry bill: its exit day and the assets with their fines (AssetsListBean as JSON).
     */
    public void addOutBill(String pk_inbill, String outdate, String assetsList) {
        post(INOUT + "addoutbill", params("pk_inbill", pk_inbill, "outdate", outdate, "assetsList", assetsList), null);
    }
}

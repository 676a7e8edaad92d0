/*
 * Collects the parameters for a work-order change request. Account code and user ID are read from
 * the application object, while the bill key, approval type and memo come from the caller.
 * buildExterParameter returns all five under fixed key names as an ApiParamMap.
 */
package com.taldarex.wuye.Activity.Work.parameter;

import android.util.Log;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class WorkOrderChangeParameter extends ApiParameter {

    private String AccountCode;
    private String UserID;
    private String Pk_bill;
    private String ApprovalType;
    private String changememo;

    /**
     * Account code and user ID are captured once at construction, so changes made to the
     * application state afterwards do not reach this instance.
     */
    public WorkOrderChangeParameter(String pk_bill,String ApprovalType,String changmemo) {
        AccountCode = App.getMyApplication().getAccountCode();
        UserID = App.getMyApplication().getUserId_2();
        this.Pk_bill = pk_bill;
        this.ApprovalType = ApprovalType;
        this.changememo = changmemo;
        Log.d("LYW", "WorkOrderChangeParameter: userid"+UserID+" accountCode"+AccountCode+"Pk_bill"+pk_bill+"ApprovalType"+ApprovalType);
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap paramMap = new ApiParamMap();
        paramMap.put("AccountCode", new ApiParamMap.ParamData(AccountCode));
        paramMap.put("UserID", new ApiParamMap.ParamData(UserID));
        paramMap.put("Pk_bill",new ApiParamMap.ParamData(Pk_bill));
        paramMap.put("ApprovalType",new ApiParamMap.ParamData(ApprovalType));
        paramMap.put("changememo",new ApiParamMap.ParamData(changememo));
        return paramMap;
    }
}

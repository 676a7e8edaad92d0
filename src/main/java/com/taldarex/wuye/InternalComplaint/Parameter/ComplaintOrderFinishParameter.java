/*
 * Holds the fields of a request that closes a bill: the current account and user, taken from the
 * application object at construction, plus bill key, bill type, result, finish time, handling text
 * and finisher. buildExterParameter maps each one to the server's key.
 */
package com.taldarex.wuye.InternalComplaint.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.net.ApiParameter;

public class ComplaintOrderFinishParameter extends ApiParameter {

    private String accountCode;
    private String userID;
    private String pk_bill;
    private String billType;
    private String result;
    private String finishTime;
    private String handle;
    private String orderFinisher;

    /**
     * All six arguments are Strings, so passing them in the wrong order still compiles but sends
     * values under the wrong keys; the order is pk_bill, billType, result, finishTime, handle,
     * orderFinisher.
     */
    public ComplaintOrderFinishParameter(String pk_bill, String billType, String result, String finishTime, String handle, String orderFinisher) {
        this.accountCode = App.getMyApplication().getAccountCode();
        this.userID = App.getMyApplication().getUserId_2();
        this.pk_bill = pk_bill;
        this.billType = billType;
        this.result = result;
        this.finishTime = finishTime;
        this.handle = handle;
        this.orderFinisher = orderFinisher;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap map = new ApiParamMap();
        map.put("AccountCode", new ParamData(accountCode));
        map.put("UserID", new ParamData(userID));
        map.put("Pk_bill", new ParamData(pk_bill));
        map.put("BillType", new ParamData(billType));
        map.put("Result", new ParamData(result));
        map.put("FinishTime", new ParamData(finishTime));
        map.put("Handle", new ParamData(handle));
        map.put("OrderFinisher", new ParamData(orderFinisher));
        return map;
    }
}

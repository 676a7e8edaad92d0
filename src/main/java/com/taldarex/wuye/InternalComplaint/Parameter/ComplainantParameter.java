/*
 * Holds the fields of a take-order request for a complaint bill. The current account code and user
 * id are read from the application object at construction; bill key, bill type, order time and
 * taker come from the caller. buildExterParameter maps each field to the server's key name.
 */
package com.taldarex.wuye.InternalComplaint.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.net.ApiParameter;

public class ComplainantParameter extends ApiParameter {

    private String pk_kill;
    private String billtype;
    private String accountcode;
    private String userid;
    private String ordertime;
    private String orderTaker;

    public ComplainantParameter(String pk_kill, String billType, String orderTime, String orderTaker) {
        this.accountcode = App.getMyApplication().getAccountCode();
        this.userid = App.getMyApplication().getUserId_2();
        this.pk_kill = pk_kill;
        this.billtype = billType;
        this.ordertime = orderTime;
        this.orderTaker = orderTaker;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap map = new ApiParamMap();
        map.put("AccountCode", new ParamData(accountcode));
        map.put("UserID", new ParamData(userid));
        // The field pk_kill is sent under the key Pk_bill.
        map.put("Pk_bill", new ParamData(pk_kill));
        map.put("BillType", new ParamData(billtype));
        map.put("OrderTime", new ParamData(ordertime));
        map.put("OrderTaker", new ParamData(orderTaker));
        return map;
    }
}

/*
 * Holds the fields of a request that records handling progress on a bill: the current account and
 * user, plus the bill key and the handling text. buildExterParameter maps them to the server's
 * keys.
 */
package com.taldarex.wuye.InternalComplaint.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.net.ApiParameter;

public class ComplaintAddProcessParameter extends ApiParameter {

    private String pk_bill;
    private String handle;
    private String accountcode;
    private String userid;

    /**
     * The identity is read here, so it reflects the user logged in when this object is built, not
     * the one logged in at send time.
     */
    public ComplaintAddProcessParameter(String pk_bill, String handle) {
        this.accountcode = App.getMyApplication().getAccountCode();
        this.userid = App.getMyApplication().getUserId_2();
        this.pk_bill = pk_bill;
        this.handle = handle;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap map = new ApiParamMap();
        map.put("AccountCode", new ParamData(accountcode));
        map.put("UserID", new ParamData(userid));
        map.put("Pk_bill", new ParamData(pk_bill));
        map.put("Handle", new ParamData(handle));
        return map;
    }
}

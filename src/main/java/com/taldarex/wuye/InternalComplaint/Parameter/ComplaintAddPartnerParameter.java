/*
 * Holds the fields of a request that adds colleagues to a bill. The account code and user id are
 * captured from the application object when the object is built, the rest comes from the caller,
 * and buildExterParameter renames each field to the server's key.
 */
package com.taldarex.wuye.InternalComplaint.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.net.ApiParameter;

public class ComplaintAddPartnerParameter extends ApiParameter {

    private String pk_bill;
    private String billType;
    private String accountCode;
    private String userid;
    private String pk_persons;

    public ComplaintAddPartnerParameter(String pk_bill, String billType, String pk_persons) {

        this.accountCode = App.getMyApplication().getAccountCode();
        this.userid = App.getMyApplication().getUserId_2();
        this.pk_bill = pk_bill;
        this.billType = billType;
        this.pk_persons = pk_persons;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap map = new ApiParamMap();
        map.put("AccountCode", new ParamData(accountCode));
        map.put("UserID", new ParamData(userid));
        map.put("Pk_bill", new ParamData(pk_bill));
        map.put("BillType", new ParamData(billType));
        // The caller's pk_persons string goes out unchanged as a single Pk_persons value.
        map.put("Pk_persons", new ParamData(pk_persons));
        return map;
    }
}

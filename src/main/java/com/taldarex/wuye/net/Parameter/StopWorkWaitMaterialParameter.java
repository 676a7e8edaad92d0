/*
 * Records a stop-work wait for material on a bill. It sends the session account code and user id
 * plus the bill key, bill type, handle time and handle type, all under capitalized keys.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 工单停工等待物料请求
 */

public class StopWorkWaitMaterialParameter extends ApiParameter {
    /**
     * The map keys mirror these field names exactly ("AccountCode", "UserID", "Pk_bill"), unlike
     * the lowercase keys used by the other parameter classes here.
     */
    private String AccountCode = App.getMyApplication().getAccountCode();
    private String UserID = App.getMyApplication().getUserId_2();
    private String Pk_bill;
    private String BillType;
    private String HandleTime;
    private String HandleType;

    /**
     * The constructor only copies its four arguments; the identity fields were already set by
     * their initializers.
     */
    public StopWorkWaitMaterialParameter(String pk_bill, String billType, String handleTime, String handleType) {
        Pk_bill = pk_bill;
        BillType = billType;
        HandleTime = handleTime;
        HandleType = handleType;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap map = new ApiParamMap();
        map.put("AccountCode", new ApiParamMap.ParamData(AccountCode));
        map.put("UserID", new ApiParamMap.ParamData(UserID));
        map.put("Pk_bill", new ApiParamMap.ParamData(Pk_bill));
        map.put("BillType", new ApiParamMap.ParamData(BillType));
        map.put("HandleTime", new ApiParamMap.ParamData(HandleTime));
        map.put("HandleType", new ApiParamMap.ParamData(HandleType));
        return map;
    }
}

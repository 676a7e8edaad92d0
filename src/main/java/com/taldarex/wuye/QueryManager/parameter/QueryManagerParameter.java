/*
 * Collects the filters for one query request and turns them into named request parameters. The
 * constructor stores eleven caller-supplied strings, while the account code and user id are read
 * from the application object when the instance is created, so each parameter object keeps the
 * identity that was current at that moment. buildExterParameter then copies all thirteen values
 * into a fresh ApiParamMap, each under its own request key.
 */
package com.taldarex.wuye.QueryManager.parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class QueryManagerParameter extends ApiParameter {

    /**
     * Field initializers run before the constructor body, so both identity values are captured
     * once per instance and are not refreshed if the application's values change later.
     */
    private String AccountCode = App.getMyApplication().getAccountCode();
    private String UserID = App.getMyApplication().getUserId_2();
    private String Pk_topwotype;
    private String Pk_receivePeople;
    private String Pk_type;
    private String QueryTime;
    private String BillState;
    private String Page;
    private String PageSize;
    private String QuerySelect;
    private String PkProject;
    private String startTime;
    private String endTime;

    public QueryManagerParameter(String pk_topwotype, String pk_receivePeople, String pk_type, String queryTime,
                                 String billState, String page, String pageSize, String querySelect, String pkProject,
                                 String startTime, String endTime) {
        Pk_topwotype = pk_topwotype;
        Pk_receivePeople = pk_receivePeople;
        Pk_type = pk_type;
        QueryTime = queryTime;
        BillState = billState;
        Page = page;
        PageSize = pageSize;
        QuerySelect = querySelect;
        PkProject = pkProject;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap parameterMap = new ApiParamMap();
        parameterMap.put("AccountCode",new ApiParamMap.ParamData(AccountCode));
        parameterMap.put("UserID",new ApiParamMap.ParamData(UserID));
        parameterMap.put("Pk_receivePeople",new ApiParamMap.ParamData(Pk_receivePeople));
        parameterMap.put("Pk_type",new ApiParamMap.ParamData(Pk_type));
        parameterMap.put("Pk_topwotype",new ApiParamMap.ParamData(Pk_topwotype));
        parameterMap.put("QueryTime",new ApiParamMap.ParamData(QueryTime));
        parameterMap.put("BillState",new ApiParamMap.ParamData(BillState));
        parameterMap.put("Page",new ApiParamMap.ParamData(Page));
        parameterMap.put("PageSize",new ApiParamMap.ParamData(PageSize));
        parameterMap.put("QuerySelect",new ApiParamMap.ParamData(QuerySelect));
        parameterMap.put("PkProject",new ApiParamMap.ParamData(PkProject));
        // The start and end times go out under the keys "begindate" and "enddate", not under their
        // field names.
        parameterMap.put("begindate",new ApiParamMap.ParamData(startTime));
        parameterMap.put("enddate",new ApiParamMap.ParamData(endTime));
        return parameterMap;
    }
}

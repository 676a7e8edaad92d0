/*
 * Collects the filters for an abnormal-repair list request and turns them into a map keyed
 * AccountCode, UserID, ListType, Time_Begin and Time_End. The constructor fixes every value, and
 * buildExterParameter only copies them out.
 */
package com.taldarex.wuye.Inspection.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 设备异常报修参数
 */
public class AbnormalRepairParameter extends ApiParameter {

    private String AccountCode = "";
    private String UserID = "";
    private String ListType = "";
    private String Time_Begin = "";
    private String Time_End = "";

    public AbnormalRepairParameter(String ListType,String Time_Begin, String Time_End) {
        // Account code and user ID are read from App once, when the object is built, so a later
        // change to what App returns does not reach this object.
        this.AccountCode = App.getMyApplication().getAccountCode();
        this.UserID = App.getMyApplication().getUserId_2();
        this.ListType = ListType;
        this.Time_Begin = Time_Begin;
        this.Time_End = Time_End;
    }

    @Override
    public ApiParamMap buildExterParameter() {

        ApiParamMap map = new ApiParamMap();
        map.put("AccountCode", new ApiParamMap.ParamData(AccountCode));
        map.put("UserID",new ApiParamMap.ParamData(UserID));
        map.put("ListType",new ApiParamMap.ParamData(ListType));
        map.put("Time_Begin",new ApiParamMap.ParamData(Time_Begin));
        map.put("Time_End",new ApiParamMap.ParamData(Time_End));

        return map;
    }
}

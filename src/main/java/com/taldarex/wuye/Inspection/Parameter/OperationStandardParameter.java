/*
 * Wraps one standard-job key for an operation-standard lookup, along with the account code and
 * user ID read from App during construction.
 */
package com.taldarex.wuye.Inspection.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 作业标准
 */
public class OperationStandardParameter extends ApiParameter {

    private String accountCode = "";
    private String userID = "";
    private String pkStdJob = "";

    public OperationStandardParameter(String pkStdJob) {
        this.accountCode = App.getMyApplication().getAccountCode();
        this.userID = App.getMyApplication().getUserId_2();
        this.pkStdJob = pkStdJob;
    }

    @Override
    public ApiParamMap buildExterParameter() {

        ApiParamMap map = new ApiParamMap();
        map.put("AccountCode", new ApiParamMap.ParamData(accountCode));
        map.put("UserID", new ApiParamMap.ParamData(userID));
        // The field pkStdJob is sent under the key Pk_std_job, so searching the code for one
        // spelling will not find the other.
        map.put("Pk_std_job", new ApiParamMap.ParamData(pkStdJob));
        return map;
    }
}

/*
 * Packs one finished maintenance task for submission: task ID, begin and end dates, and a
 * completion memo, along with the account code and user ID. The dates and memo are sent exactly as
 * the caller formats them, since nothing here checks or converts them.
 */
package com.taldarex.wuye.MaintainWork.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class PostMaintainParameter extends ApiParameter {

    private String mAccountcode = App.getMyApplication().getAccountCode();
    private String mUserID = App.getMyApplication().getUserId_2();
    private String mTaskID;
    private String mBeginDate;
    private String mEndDate;
    private String mFinishMemo;
    public PostMaintainParameter(String taskID, String beginDate, String endDate, String finishMemo) {
        this.mTaskID = taskID;
        this.mBeginDate = beginDate;
        this.mEndDate = endDate;
        this.mFinishMemo = finishMemo;
    }
    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap map = new ApiParamMap();
        // Key names differ from the sibling parameter classes. The account code goes under
        // lowercase accountcode, and the user ID is sent as ExecPersonID rather than UserID.
        map.put("accountcode", new ApiParamMap.ParamData(mAccountcode));
        map.put("ExecPersonID", new ApiParamMap.ParamData(mUserID));
        map.put("TaskID", new ApiParamMap.ParamData(mTaskID));
        map.put("BeginDate", new ApiParamMap.ParamData(mBeginDate));
        map.put("EndDate", new ApiParamMap.ParamData(mEndDate));
        map.put("FinishMemo", new ApiParamMap.ParamData(mFinishMemo));
        return map;
    }
}

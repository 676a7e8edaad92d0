/*
 * Parses the monthly-plan reply: the base class handles the raw string, and Gson deserialises the
 * result payload into MonthPlanInfo.
 */
package com.taldarex.wuye.MaintainWork.Response;

import com.taldarex.wuye.MaintainWork.Bean.MonthPlanInfo;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseDataCode;

public class MonthPlanResponse extends ResponseDataCode {
    public MonthPlanInfo monthPlanInfo;

    public MonthPlanResponse(String rsponse) {
        super(rsponse);
        monthPlanInfo = GsonUtils.getGsson().fromJson(result, MonthPlanInfo.class);
    }
}

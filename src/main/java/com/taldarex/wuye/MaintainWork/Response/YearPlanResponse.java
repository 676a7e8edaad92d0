/*
 * Parses the yearly-plan reply: the base class handles the raw string, and Gson deserialises the
 * result payload into YearPlanInfo.
 */
package com.taldarex.wuye.MaintainWork.Response;

import com.taldarex.wuye.MaintainWork.Bean.YearPlanInfo;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseDataCode;

public class YearPlanResponse extends ResponseDataCode {

    public YearPlanInfo yearPlanInfo;

    public YearPlanResponse(String response) {
        super(response);
        yearPlanInfo = GsonUtils.getGsson().fromJson(result, YearPlanInfo.class);
    }
}

/*
 * Parses a return-visit detail reply: the base class reads the raw response, and its inherited
 * result string becomes a ReturnVisitDetailInfo.
 */
package com.taldarex.wuye.V2.works.workorders.returnvisit.response;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.workorders.returnvisit.bean.ReturnVisitDetailInfo;
import com.taldarex.wuye.net.ResponseDataCode;

/**
 * <p/>
 *
 * 回访详情
 */
public class ReturnVisitDetailResponse extends ResponseDataCode{
    public ReturnVisitDetailInfo returnVisitDetailInfo;
    public ReturnVisitDetailResponse(String responseResult) {
        super(responseResult);
        Gson gson = GsonUtils.getGsson();
        // Reads result only after super(responseResult) has run; Gson returns null when it is
        // null.
        returnVisitDetailInfo = gson.fromJson(result,ReturnVisitDetailInfo.class);
    }
}

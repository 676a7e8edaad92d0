/*
 * Parses a return-visit reply: the base class reads the raw response, and its inherited result
 * string becomes a ReturnVisitResult.
 */
package com.taldarex.wuye.V2.works.workorders.returnvisit.response;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.workorders.returnvisit.bean.ReturnVisitResult;
import com.taldarex.wuye.net.ResponseDataCode;

/**
 * <p/>
 *
 * 回访
 */
public class ReturnVisitResponse extends ResponseDataCode{
    public ReturnVisitResult returnVisitResult;
    public ReturnVisitResponse(String responseResult) {
        super(responseResult);
        Gson gson = GsonUtils.getGsson();
        // Reads result only after super(responseResult) has run; Gson returns null when it is
        // null.
        returnVisitResult = gson.fromJson(result,ReturnVisitResult.class);
    }
}

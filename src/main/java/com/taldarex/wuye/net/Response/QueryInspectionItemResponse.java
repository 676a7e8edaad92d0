/*
 * Sends the response string to the ResponseData constructor, then maps the same JSON with the
 * shared Gson onto a QueryInspectionInfo held in a public field.
 */
package com.taldarex.wuye.net.Response;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.Bean.QueryInspectionInfo;
import com.taldarex.wuye.net.ResponseData;

public class QueryInspectionItemResponse extends ResponseData {
    public QueryInspectionInfo queryInspectionInfo;
    public QueryInspectionItemResponse(String response){
        super(response);
        Gson gson = GsonUtils.getGsson();
        queryInspectionInfo = gson.fromJson(response, QueryInspectionInfo.class);
    }

}

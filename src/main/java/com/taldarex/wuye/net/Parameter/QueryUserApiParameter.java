/*
 * Builds a user lookup from the session user id and account code, with an optional search term.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 检查用户的合法性请求
 */
public class QueryUserApiParameter extends ApiParameter {
    String userid ;
    String accountcode ;
    String searchcontent;

    public QueryUserApiParameter(String searchcontent) {
        this.userid = App.getMyApplication().getUserId_2();
        this.accountcode = App.getMyApplication().getAccountCode();
        this.searchcontent = searchcontent;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap map = new ApiParamMap();
        map.put("userid", new ApiParamMap.ParamData(userid));
        map.put("accountcode", new ApiParamMap.ParamData(accountcode));
        // The search key is left out entirely when Utils.isStringEmpty reports the text empty, so
        // the map then holds only userid and accountcode.
        if (!Utils.isStringEmpty(searchcontent))
            map.put("searchcontent",new ApiParamMap.ParamData(searchcontent));
        return map;
    }
}

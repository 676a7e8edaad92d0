/*
 * Prepares a single-field profile update: the user id and account code come from App, and the
 * changed field is wrapped as a one-entry JSON object in updateinfo.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 修改个人信息的请求
 */
public class ChangeProfileApiParameter extends ApiParameter {

    private String userid;
    private String accountcode;
    private String updateinfo;
    public ChangeProfileApiParameter(String name, String updateinfo) {
        userid = App.getMyApplication().getUserId_2();
        this.accountcode = App.getMyApplication().getAccountCode();
        // Example: name "nickname" and updateinfo "Tom" give {"nickname":"Tom"}; both strings are
        // inserted exactly as written.
        this.updateinfo = "{\""+name+"\""+":\""+updateinfo+"\"}";
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap map = new ApiParamMap();
        map.put("userid",new ApiParamMap.ParamData(userid));
        map.put("accountcode",new ApiParamMap.ParamData(accountcode));
        map.put("updateinfo",new ApiParamMap.ParamData(updateinfo));
        return map;
    }
}

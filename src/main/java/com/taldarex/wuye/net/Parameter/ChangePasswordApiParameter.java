/*
 * Builds the request map for a password change. The constructor reads the current user id and
 * account code from the App singleton and stores the old and new passwords. buildExterParameter
 * then emits all four as string entries.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 修改密码的参数
 */
public class ChangePasswordApiParameter extends ApiParameter{
    String accountcode;
    String oldPassword;
    String newPassword;
    String userid;
    public ChangePasswordApiParameter(String oldPassword, String newPassword) {
        // Identity is read once here, so a login change after construction is not reflected in
        // this object.
        userid = App.getMyApplication().getUserId_2();
        accountcode = App.getMyApplication().getAccountCode();
        try {
            this.newPassword = newPassword;
            this.oldPassword  = oldPassword;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap paramMap = new ApiParamMap();
        paramMap.put("userid",new ApiParamMap.ParamData(userid));
        paramMap.put("accountcode", new ApiParamMap.ParamData(accountcode));
        // The password keys are camelCase ("oldPassword", "newPassword"), unlike the lowercase
        // userid and accountcode keys.
        paramMap.put("oldPassword",new ApiParamMap.ParamData(oldPassword));
        paramMap.put("newPassword",new ApiParamMap.ParamData(newPassword));
        return paramMap;
    }
}

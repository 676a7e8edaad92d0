/*
 * Wraps one raw server response: the string goes to the ResponseData base first, then the shared
 * Gson from GsonUtils maps the same JSON onto the public AppRolesInfo field.
 */
package com.taldarex.wuye.net.Response;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.Bean.AppRolesInfo;
import com.taldarex.wuye.net.ResponseData;

public class AppRolesResponse extends ResponseData{
    public AppRolesInfo appRolesInfo;
    public AppRolesResponse(String response){
        super(response);
        Gson gson = GsonUtils.getGsson();
        appRolesInfo = gson.fromJson(response, AppRolesInfo.class);

    }
}

/*
 * Parses the JSON string with the shared Gson into the public PushInfo field; the class extends
 * nothing, so no ResponseData handling runs on the string.
 */
package com.taldarex.wuye.net.Response;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.Bean.PushInfo;

public class MyPushResonse {
    public PushInfo pushInfo;

    public MyPushResonse(String response) {
        Gson gson = GsonUtils.getGsson();
        pushInfo = gson.fromJson(response, PushInfo.class);
    }
}

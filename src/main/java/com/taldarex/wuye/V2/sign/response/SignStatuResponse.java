/*
 * Wraps a sign-status server reply: the base class gets the raw JSON, and Gson parses the same
 * text into a SignStatuInfo kept in a public field.
 */
package com.taldarex.wuye.V2.sign.response;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.sign.bean.SignStatuInfo;
import com.taldarex.wuye.net.ResponseData;

public class SignStatuResponse extends ResponseData {

    public SignStatuInfo signStatuInfo;

    public SignStatuResponse(String jsonStr) {
        super(jsonStr);
        Gson gson = GsonUtils.getGsson();
        signStatuInfo = gson.fromJson(jsonStr, SignStatuInfo.class);
    }
}

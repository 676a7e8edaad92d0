/*
 * Wraps a sign-in server reply: the base class gets the raw JSON, and Gson parses the same text
 * into a SignInfoItem kept in a public field.
 */
package com.taldarex.wuye.V2.sign.response;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.sign.bean.SignInfoItem;
import com.taldarex.wuye.net.ResponseData;

public class SignResponse extends ResponseData{

    public SignInfoItem signInfoItem;

    public SignResponse(String jsonStr) {
        super(jsonStr);
        Gson gson = GsonUtils.getGsson();
        signInfoItem = gson.fromJson(jsonStr, SignInfoItem.class);
    }
}

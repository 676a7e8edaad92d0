package com.taldarex.wuye.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 员工账号 / SaaS 接口的返回：{"code":200,"message":"...","data":...}
 */
public class ResponseV2Data {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_ERROR = 406;
    public static final int CODE_LOGIN_OVERDUE = 401;
    public static final int SERVER_ERROR = 500;

    /**
     * 0 when the reply cannot be read.
     */
    public int mCode;
    public String mMsg;
    /**
     * data as text: the JSON of an object or array, the value itself for a plain value, null when
     * absent.
     */
    public String mData;

    public ResponseV2Data(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            mCode = jsonObject.optInt("code");
            mMsg = jsonObject.isNull("message") ? null : jsonObject.optString("message");
            mData = jsonObject.isNull("data") ? null : jsonObject.get("data").toString();
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }
}

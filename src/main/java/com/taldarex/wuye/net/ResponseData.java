package com.taldarex.wuye.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旧接口的返回：{"result":"success|fail","msg":"...", ...}，子类再从同一段 JSON 解析自己的字段
 */
public class ResponseData {

    public static final String CODE_OK = "success";
    public static final String CODE_FAIL = "fail";

    /**
     * null when the reply is not JSON or has no "result".
     */
    public String mResult;
    public String mMsg;

    public ResponseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            mResult = jsonObject.has("result") ? jsonObject.optString("result") : null;
            mMsg = jsonObject.has("msg") ? jsonObject.optString("msg") : null;
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }
}

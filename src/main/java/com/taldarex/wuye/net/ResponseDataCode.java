package com.taldarex.wuye.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LsInterfaceServer 接口的返回：{"StateCode":0,"ErrorMsg":"","Result":...}
 * StateCode 0 成功，4 业务错误，2 服务器错误
 */
public class ResponseDataCode {

    /**
     * -1 when the reply cannot be read.
     */
    public int mStateCode = -1;
    public String mErrorMsg;
    /**
     * Result as text: the JSON of an object or array, the value itself for a plain string, null
     * when absent.
     */
    public String result;

    public ResponseDataCode(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            mStateCode = jsonObject.optInt("StateCode", -1);
            mErrorMsg = jsonObject.isNull("ErrorMsg") ? null : jsonObject.optString("ErrorMsg");
            result = jsonObject.isNull("Result") ? null : jsonObject.get("Result").toString();
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }
}

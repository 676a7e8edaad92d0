package com.taldarex.wuye.net;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NormalResponse<T> {

    /**
     * Codes that mCode is compared with: success, error and expired login.
     */
    public static int CODE_SUCCESS = 200;
    public static int CODE_ERROR = 406;

    public static int CODE_LOGIN_OVERDUE = 401;

    public int mCode;
    public T object;
    public String mMsg;
    public String mData;


    /**
     * Reads code, message and data in that order; a missing key throws, is printed, and leaves the
     * later fields at their defaults. object is data read as an instance of clazz.
     */
    public NormalResponse(String response, Class<T> clazz) {
        Gson gson = GsonUtils.getGsson();
        try {
            JSONObject jsonObject = new JSONObject(response);
            mCode = jsonObject.getInt("code");
            mMsg = jsonObject.getString("message");
            mData = jsonObject.getString("data");
            object = gson.fromJson(mData, clazz);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}

/*
 * Pre-creates a payment order on the server and passes the returned payment code, read from the
 * urlCode field, to observers. The request is an asynchronous POST with a URL-encoded form of
 * user, account, order and project fields, and every outcome ends in exactly one notification.
 * Observers receive a non-empty code on success and an empty String when payway is "11" and no
 * code came back. They receive null for every other failure, which is also reported by a toast.
 */
package com.taldarex.wuye.V2.works.workorders.workpay.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.LinkedList;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class PrecreateOrderManager extends Observable {
    /**
     * Single instance, created on the first getInstance call; the private constructor leaves
     * getInstance as the only way to obtain it.
     */
    private static PrecreateOrderManager payDetailManager;

    private PrecreateOrderManager() {
    }

    public static PrecreateOrderManager getInstance() {
        if (payDetailManager == null) {
            payDetailManager = new PrecreateOrderManager();
        }
        return payDetailManager;
    }

    /**
     * Sends orderID, amount, body, payway and pk (as pk_project) along with the current user id
     * and account code. The payway value also decides how the callback handles a missing code.
     */
    public void requestPayDetailDate(String orderID, String amount, String body, String payway, String pk) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/PrecreateOrder");
        request.setMethod(HttpMethods.Post);
        LinkedList<NameValuePair> body_params = new LinkedList<>();
        body_params.add(new NameValuePair("UserID", App.getMyApplication().getUserId_2()));
        body_params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        body_params.add(new NameValuePair("check", "YOUR_CHECK_KEY"));
        body_params.add(new NameValuePair("orderId", orderID));
        body_params.add(new NameValuePair("amount", amount));
        body_params.add(new NameValuePair("body", body));
        body_params.add(new NameValuePair("payway", payway));
        body_params.add(new NameValuePair("pk_project", pk));
        request.setHttpBody(new UrlEncodedFormBody(body_params));
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("LYW", "onSuccess: " + s);
                ResponseDataCode mResCode = new ResponseDataCode(s);
                if (mResCode.mStateCode == 0) {//请求成功

                    String data = mResCode.result;
                    try {
                        JSONObject jsonObject = new JSONObject(data);

                        // optString returns an empty String when urlCode is absent, so an absent
                        // code and an empty code take the same branch.
                        String urlCode = jsonObject.optString("urlCode");
                        if (!TextUtils.isEmpty(urlCode)) {
                            setChanged();
                            notifyObservers(urlCode);
                        } else {
                            // Example: with payway "11" and a reply of {"urlCode":""}, observers
                            // get the empty String and no toast appears. With payway "2" and the
                            // same reply, a toast appears and observers get null.
                            if ("11".equals(payway) && TextUtils.isEmpty(urlCode)) {
                                setChanged();
                                notifyObservers(urlCode);
                            } else {
                                CommonToast.getInstance("没有二维码").show();
                                setChanged();
                                notifyObservers();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // When the result is not valid JSON, payway "11" is still treated like a
                        // missing code and gets the empty String rather than null.
                        if ("11".equals(payway)) {
                            setChanged();
                            notifyObservers("");
                        } else {
                            setChanged();
                            notifyObservers();
                            CommonToast.getInstance("请求失败").show();
                        }
                    }

                } else {
                    // On a server-side failure, observers are notified with null before the toast
                    // shows the server message, or a generic text when that message is empty.
                    setChanged();
                    notifyObservers();
                    CommonToast.getInstance(!TextUtils.isEmpty(mResCode.mErrorMsg) ? mResCode.mErrorMsg : "请求失败").show();
                }

            }


            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers();
                CommonToast.getInstance("网络请求失败，请稍后重试！").show();
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);
    }

}

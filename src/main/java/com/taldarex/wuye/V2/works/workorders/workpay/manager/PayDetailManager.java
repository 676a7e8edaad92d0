/*
 * Fetches a bill's payment details, the configured payment methods and an order's payment status
 * from the property-management server, and publishes each outcome through this Observable. Each
 * request is an asynchronous POST through the shared LiteHttpManager. All three requests notify
 * one observer list, so an observer receives the results of every call and must tell them apart by
 * argument: a detail object, a PayWay, "success", an error String or null. Each callback calls
 * setChanged before notifyObservers because java.util.Observable skips notification while its
 * changed flag is clear.
 */
package com.taldarex.wuye.V2.works.workorders.workpay.manager;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.workorders.workpay.bean.PayWay;
import com.taldarex.wuye.V2.works.workorders.workpay.parameter.PayDetailParameter;
import com.taldarex.wuye.V2.works.workorders.workpay.response.PayDetailResponse;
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

public class PayDetailManager extends Observable {
    /**
     * Created by getInstance on first use and reused after that, so observers added to it stay
     * registered across requests until they are removed.
     */
    private static PayDetailManager payDetailManager;

    public static PayDetailManager getInstance() {
        if (payDetailManager == null) {
            payDetailManager = new PayDetailManager();
        }
        return payDetailManager;
    }

    /**
     * Asks for the pay details of one bill. Observers get payDeatilInfo when the parsed state code
     * is 0, the server's error message for any other code, and a fixed network-failure String when
     * the request itself fails.
     */
    public void requestPayDetailDate(String pk_bill, String entitytypeid) {
        // Both parameters go into the query string that PayDetailParameter builds and that is
        // appended to the endpoint path; no body is set, so this POST carries its data in the URL.
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/QueryBillPayDetail" + new PayDetailParameter(pk_bill, entitytypeid).getRequestString());
        Log.i("HSL", "pk_bill = " + pk_bill + "entitypeid=" + entitytypeid);
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("HSL", "s=" + s);
                PayDetailResponse payDetailResponse = new PayDetailResponse(s);
                if (payDetailResponse.mStateCode == 0) {//请求成功
                    setChanged();
                    notifyObservers(payDetailResponse.payDeatilInfo);
                } else {
                    setChanged();
                    notifyObservers(payDetailResponse.mErrorMsg);
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                Log.i("HSL", e.toString());
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });

        // Returns at once; the listener above runs later, so results reach callers only through
        // observer notification.
        LiteHttpManager.getInstance().executeAsync(stringRequest);

    }


    /**
     * Loads the payment-way settings, which need no parameters, and hands observers the result
     * JSON mapped to a PayWay object.
     */
    public void requestPayWay() {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/QueryPayWaySet");
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("HSL", "s=" + s);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if (responseDataCode.mStateCode == 0) {//请求成功
                    // The envelope's result field holds the JSON that Gson maps onto PayWay; the
                    // state code is checked first, so error replies are never mapped.
                    PayWay payWay = GsonUtils.getGsson().fromJson(responseDataCode.result, PayWay.class);
                    setChanged();
                    notifyObservers(payWay);
                } else {
                    setChanged();
                    notifyObservers(responseDataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                Log.i("HSL", e.toString());
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });

        LiteHttpManager.getInstance().executeAsync(stringRequest);

    }

    /**
     * Checks whether an order has been paid. It sends the user id, account code and order id as a
     * URL-encoded form body, and shows a toast for every outcome.
     */
    public void queryOrderPayStatus(String orderId) {
        StringRequest req = new StringRequest(ApiContant.getPmAddress() + ApiContant.QUERY_PAY_ORDER);
        LinkedList<NameValuePair> values = new LinkedList<>();
        values.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        values.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        values.add(new NameValuePair("order_id", orderId));

        req.setHttpBody(new UrlEncodedFormBody(values));
        req.setMethod(HttpMethods.Post);
        req.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode res = new ResponseDataCode(s);
                if (res.mStateCode == 0) { //成功
                    JsonObject o = GsonUtils.getGsson().fromJson(res.result, JsonObject.class);
                    // The result is read as a generic JsonObject and order_status is taken as a
                    // string, so a numeric 1 and a string "1" both match the comparison below.
                    String status = o.get("order_status").getAsString();
                    setChanged();
                    // Only status "1" yields the "success" argument. Both "0" (awaiting payment)
                    // and any other value notify with null, so observers cannot tell a pending
                    // order from a failed one by the argument alone; the toast is what tells the
                    // user.
                    if (TextUtils.equals(status, "1")) {
                        CommonToast.getInstance("订单支付成功!").show();
                        notifyObservers("success");
                    } else if (TextUtils.equals(status, "0")) {
                        CommonToast.getInstance("待支付!").show();
                        notifyObservers(null);
                    } else {
                        CommonToast.getInstance("支付失败!").show();
                        notifyObservers(null);
                    }
                } else {
                    // Uses a generic network-failure text when the server sends no error message,
                    // then notifies with null, as the failure callback does.
                    CommonToast.getInstance(TextUtils.isEmpty(res.mErrorMsg) ? "网络请求失败!" : res.mErrorMsg).show();
                    setChanged();
                    notifyObservers(null);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                CommonToast.getInstance("网络请求失败!").show();
                setChanged();
                notifyObservers(null);
            }
        });
        LiteHttpManager.getInstance().executeAsync(req);
    }
}

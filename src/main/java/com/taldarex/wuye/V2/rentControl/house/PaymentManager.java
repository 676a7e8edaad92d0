/*
 * Queries the property-management server for a house's paid and unpaid fees and for one payment's
 * details, confirms the amount for chosen fees, and creates a payment order, handing each result
 * to observers. Each public method builds a form-encoded POST carrying the current user id and
 * account code plus its own fields, then sends it asynchronously through LiteHttpManager. Its
 * listener maps the response state code to one notification: the parsed list or bean on state 0,
 * otherwise a String message, except requestOrder, which notifies null. confirmAmount stores the
 * fee ids on its DiscountBean, so they can be passed on to requestOrder.
 */
package com.taldarex.wuye.V2.rentControl.house;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.rentControl.house.bean.DiscountBean;
import com.taldarex.wuye.V2.rentControl.house.bean.HouseNoPayBean;
import com.taldarex.wuye.V2.rentControl.house.bean.HousePayBean;
import com.taldarex.wuye.V2.rentControl.house.bean.PayResult;
import com.taldarex.wuye.V2.rentControl.house.bean.PaymentDetailBean;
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
import java.util.List;
import java.util.Observable;

/**
 * Extends java.util.Observable, so one object both sends requests and broadcasts their outcomes;
 * observers must tell results apart by runtime type (List, bean, String or null).
 */
public class PaymentManager extends Observable {
    /**
     * Log tag, taken from the runtime class name.
     */
    private String TAG = getClass().getSimpleName();
    private static PaymentManager mManager;
    private String orderId;

    private PaymentManager() {
    }


    /**
     * Builds and returns a new object on every call and overwrites the static field, so two
     * callers never share an instance; an observer only hears requests sent through the same
     * instance it was added to.
     */
    public synchronized static PaymentManager getInstance() {
        mManager = new PaymentManager();
        return mManager;
    }

    //已收费列表
    public void requestPaidList(String houseId, String clientId, String page, String size) {
        // Paged list of fees already paid for one house and client; page and size are sent as
        // strings unchanged.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.QUERY_HOUSE_FEE_PAID);
        LinkedList<NameValuePair> nameValuePairs = new LinkedList<>();
        // The user id and account code come from the application object at call time, so they
        // reflect whoever is logged in when the request is built.
        nameValuePairs.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        nameValuePairs.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        nameValuePairs.add(new NameValuePair("pk_house", houseId));
        nameValuePairs.add(new NameValuePair("pk_client", clientId));

        nameValuePairs.add(new NameValuePair("page", page));
        nameValuePairs.add(new NameValuePair("size", size));
        request.setHttpBody(new UrlEncodedFormBody(nameValuePairs));
        request.setMethod(HttpMethods.Post);
        // The listener is attached before executeAsync, so the response always finds it in place.
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                // ResponseDataCode splits the raw body into a state code, an error message and a
                // result payload that is parsed further below.
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if (dataCode.mStateCode == 0) {
                    // A TypeToken keeps the generic element type, so Gson builds HousePayBean
                    // objects instead of untyped maps.
                    List<HousePayBean> data = GsonUtils.getGsson().fromJson(dataCode.result, new TypeToken<List<HousePayBean>>() {
                    }.getType());
                    // Observable.notifyObservers does nothing unless setChanged was called first,
                    // so every branch pairs the two calls.
                    setChanged();
                    notifyObservers(data);
                } else if (dataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求失败!" : dataCode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // Transport failures such as no connection or an HTTP error reach observers as the
                // same String type as server errors.
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    //查询缴费明细
    public void requestPaidDetail(String pk_gatheringId) {
        // Fetches the breakdown of one payment record, identified by its gathering key.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.QUERY_HOUSE_FEE_PAID_DETAIL);
        LinkedList<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        nameValuePairs.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        nameValuePairs.add(new NameValuePair("pk_gathering", pk_gatheringId));

        request.setHttpBody(new UrlEncodedFormBody(nameValuePairs));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if (dataCode.mStateCode == 0) {
                    // Parsed as a single object, not a list, so observers of this call receive a
                    // PaymentDetailBean on success.
                    PaymentDetailBean bean = GsonUtils.getGsson().fromJson(dataCode.result, PaymentDetailBean.class);
                    setChanged();
                    notifyObservers(bean);
                } else if (dataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求失败!" : dataCode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    //未缴费列表
    public void requestNoPaidList(String houseId, String clientId) {
        // Unpaid fees for a house and client; unlike the paid list, this request has no paging
        // fields.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.QUERY_HOUSE_FEE_NO_PAID);
        LinkedList<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        nameValuePairs.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        nameValuePairs.add(new NameValuePair("pk_house", houseId));
        nameValuePairs.add(new NameValuePair("pk_client", clientId));
        request.setHttpBody(new UrlEncodedFormBody(nameValuePairs));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if (dataCode.mStateCode == 0) {
                    // Same parsing as the paid list, but each element is a HouseNoPayBean.
                    List<HouseNoPayBean> data = GsonUtils.getGsson().fromJson(dataCode.result, new TypeToken<List<HouseNoPayBean>>() {
                    }.getType());
                    setChanged();
                    notifyObservers(data);
                } else if (dataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求失败!" : dataCode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Sends the selected fee ids, which the server receives as one string field, and gets back the
     * amount to pay as a DiscountBean.
     */
    public void confirmAmount(String feeIds) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.QUERY_CONFIRMAMOUT);
        LinkedList<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        nameValuePairs.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        nameValuePairs.add(new NameValuePair("feeids", feeIds));
        request.setHttpBody(new UrlEncodedFormBody(nameValuePairs));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if (dataCode.mStateCode == 0) {
                    // Gson can return null here, for example when the result payload is empty,
                    // hence the guard before setting the ids.
                    DiscountBean data = GsonUtils.getGsson().fromJson(dataCode.result, DiscountBean.class);
                    // The fee ids are copied onto the result so the observer has them ready for
                    // requestOrder without keeping them itself.
                    if (data != null) data.setFeeids(feeIds);
                    setChanged();
                    notifyObservers(data);
                } else if (dataCode.mStateCode == 2) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求失败!" : dataCode.mErrorMsg);
                } else if (dataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求失败!" : dataCode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }


    /**
     * Creates the payment order for the confirmed fees; realPayAmout is the amount to pay, sent as
     * given, and source marks the order as placed from Android.
     */
    public void requestOrder(String feeIds, final String houseId/*房屋编码*/, final String clientId/*客户编码*/, final String realPayAmout) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.CREATE_ORDER);
        LinkedList<NameValuePair> nameValuePairs = new LinkedList<>();
        // This request names the user field "UserID", while the other requests in this class send
        // "UserId".
        nameValuePairs.add(new NameValuePair("UserID", App.getMyApplication().getUserId_2()));
        nameValuePairs.add(new NameValuePair("feeids", feeIds));
        nameValuePairs.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        nameValuePairs.add(new NameValuePair("pk_house", houseId));
        nameValuePairs.add(new NameValuePair("pk_client", clientId));
        nameValuePairs.add(new NameValuePair("realpayamount", realPayAmout));
        nameValuePairs.add(new NameValuePair("source", "android"));
        request.setHttpBody(new UrlEncodedFormBody(nameValuePairs));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if (dataCode.mStateCode == 0) {
                    // On state 0 observers get the PayResult parsed from the payload.
                    PayResult result = GsonUtils.getGsson().fromJson(dataCode.result, PayResult.class);
                    setChanged();
                    notifyObservers(result);

                } else if (dataCode.mStateCode == 4) {
                    // On failure this method shows the toast itself and then notifies null, so
                    // observers should treat null as failure already reported to the user.
                    CommonToast.getInstance(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求失败!" : dataCode.mErrorMsg).show();
                    setChanged();
                    notifyObservers(null);
                } else {
                    // Any other state also notifies null, and the toast follows the notification
                    // here.
                    setChanged();
                    notifyObservers(null);
                    CommonToast.getInstance("下单异常").show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // Network failures follow the same toast-then-null pattern, so observers handle
                // every failure of this call the same way.
                CommonToast.getInstance("网络请求失败").show();
                setChanged();
                notifyObservers(null);
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}

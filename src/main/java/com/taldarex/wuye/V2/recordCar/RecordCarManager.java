/*
 * Sends three form-encoded POST requests to the vehicle registration service: a paged list, adding
 * a record, and the details of one car. It reports each outcome to the observers of one shared
 * Observable singleton. Each method adds the account code and user id from App, sends the request
 * with LiteHttpManager, and wraps the response in ResponseDataCode. State 0 delivers a parsed
 * RecordCarOutInfo, or a fixed success text for the add call. State 4 delivers the server's error
 * message or a fallback text, any other state a generic error text, and a transport failure the
 * exception text. Observers must check whether the argument is a RecordCarOutInfo or a String,
 * because every call reports through the same notifyObservers stream.
 */
package com.taldarex.wuye.V2.recordCar;

import android.text.TextUtils;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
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
 * <p>描述：车辆登记的Model</p>
 */
public class RecordCarManager extends Observable {
    /**
     * Returns the single instance, created when the holder class is first loaded; the JVM's class
     * initialisation keeps this lazy and free of races without locking.
     */
    public static RecordCarManager getInstance() {
        return RecordCarManagerHolder.mInstance;
    }

    /**
     * Loaded only on the first getInstance call, so the manager is not built before it is needed.
     */
    private static class RecordCarManagerHolder {
        private static final RecordCarManager mInstance = new RecordCarManager();
    }

    /**
     * 获取车辆登记列表
     *
     * @param currentPage 当前页
     * @param pageSize    每页的数目
     */
    public void getRecordCarList(int currentPage, int pageSize) {
        // Results do not come back from this method; callers must be registered with addObserver
        // before calling it, or they miss the notification.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/vehicle/queryvehiclelistaction");
        List<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        // Both paging values are sent as decimal strings; currentPage 3 and pageSize 20 become "3"
        // and "20".
        list.add(new NameValuePair("currenpage", currentPage + ""));
        list.add(new NameValuePair("pageSize", pageSize + ""));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                //1.分解数据
                ResponseDataCode dataCode = new ResponseDataCode(s);
                // State code 0 is the only case that parses result into a data object; codes 4 and
                // others produce strings.
                if (dataCode.mStateCode == 0) {
                    //1.1成功
                    RecordCarOutInfo recordCarOutInfo = GsonUtils.getGsson().fromJson(dataCode.result, RecordCarOutInfo.class);
                    // Observable ignores notifyObservers unless setChanged was called, and
                    // notifying clears the flag, so every branch must set it again before it
                    // notifies.
                    setChanged();
                    // Gson returns null for a null or empty result, so observers can receive a
                    // null argument here.
                    notifyObservers(recordCarOutInfo);

                } else if (dataCode.mStateCode == 4) {
                    //1.2失败
                    setChanged();
                    // TextUtils.isEmpty treats null and "" alike, so either falls back to the
                    // fixed failure text.
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求失败!" : dataCode.mErrorMsg);
                } else {
                    setChanged();
                    // Any state code other than 0 or 4, such as 1 or -1, lands here with a generic
                    // error text.
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                //2.失败
                setChanged();
                // toString gives the exception class name followed by its message, if it has one,
                // and observers receive that string as is.
                notifyObservers(e.toString());
            }
        });
        // Returns at once; the listener above reports the outcome later.
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * 提交车辆登记信息
     */
    public void createCarRecord(String licence_plate, String startdatetime, String car_brand,String num, String memo) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/vehicle/addvehiclerecord");
        List<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("licence_plate", licence_plate));
        list.add(new NameValuePair("startdatetime", startdatetime));
        // Optional fields that are null or empty are left out of the form entirely rather than
        // sent as blank values.
        if(!TextUtils.isEmpty(car_brand)){
            list.add(new NameValuePair("car_brand", car_brand));
        }
        if(!TextUtils.isEmpty(num)){
            list.add(new NameValuePair("num", num));
        }
        if(!TextUtils.isEmpty(memo)){
            list.add(new NameValuePair("memo", memo));
        }
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                //1.分解数据
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if (dataCode.mStateCode == 0) {
                    //1.1成功
                    setChanged();
                    // Success is reported as a String, just like the error cases, so observers
                    // must tell it apart by its content.
                    notifyObservers("提交成功");

                } else if (dataCode.mStateCode == 4) {
                    //1.2失败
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
                //2.失败
                setChanged();
                notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * 获取车辆列表详情
     */
    public void getRecordCarDetailList(String pk_vehicle) {
        // The detail response is parsed into the same RecordCarOutInfo type as the list; it carries
        // the car's pk_vehicle, by which observers tell the two apart.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/vehicle/queryvehicledetailsaction");
        List<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        // Two keys are sent besides the account ones, and no paging.
        list.add(new NameValuePair("pk_vehicle", pk_vehicle));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                //1.分解数据
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if (dataCode.mStateCode == 0) {
                    //1.1成功
                    RecordCarOutInfo recordCarOutInfo = GsonUtils.getGsson().fromJson(dataCode.result, RecordCarOutInfo.class);
                    // The null check covers an empty result, which Gson turns into null; in that
                    // case observers get null with no pk_vehicle.
                    if (recordCarOutInfo != null) recordCarOutInfo.pk_vehicle = pk_vehicle;
                    setChanged();
                    notifyObservers(recordCarOutInfo);

                } else if (dataCode.mStateCode == 4) {
                    //1.2失败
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
                //2.失败
                setChanged();
                notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

}

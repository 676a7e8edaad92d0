/*
 * Fetches rent-control data from the property-management server and reports every outcome to
 * registered observers through one shared instance. Each method builds a form-encoded POST with
 * the account code, and the two queries also send the user id. The request is sent asynchronously,
 * and the callback parses the reply envelope with ResponseDataCode. Observers receive a
 * ResultBean, a RentUpdateOutBean, Boolean true or an error String, so they must check the
 * argument's type. Because all requests share one Observable, every observer also hears the
 * results of requests it did not start.
 */
package com.taldarex.wuye.V2.rentControl;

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

public class RentControlManager extends Observable {

    /**
     * Created lazily on the first getInstance call; all callers share it and therefore share its
     * observer list.
     */
    private static RentControlManager manager;

    public static RentControlManager getInstance(){
        if(manager == null){
            manager = new RentControlManager();
        }
        return manager;
    }

    /**
     * Requests the house listing for one building in a project. On success the result field
     * becomes a ResultBean holding the column count, the houses and the summary rows; otherwise an
     * error string is sent.
     */
    public void getRentControlList(String pk_project, String pk_build){
        String url = ApiContant.getPmAddress()+"/LsInterfaceServer/phoneServer/rentControl";
        StringRequest request = new StringRequest(url);
        request.setMethod(HttpMethods.Post);
        List<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("pk_build", pk_build));
        list.add(new NameValuePair("pk_project", pk_project));
        list.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        UrlEncodedFormBody body = new UrlEncodedFormBody(list);
        request.setHttpBody(body);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                // A state code of 0 is the only success value; any other code is reported as an
                // error message.
                if(dataCode.mStateCode == 0){//获取数据成功
                    ResultBean data = GsonUtils.getGsson().fromJson(dataCode.result,ResultBean.class);
                    // setChanged must come before notifyObservers, or java.util.Observable skips
                    // the notification.
                    setChanged();
                    notifyObservers(data);
                }
                else {//获取数据失败
                    // Falls back to a fixed message when the server's error text is null or empty.
                    String errorMsg = TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求出错" : dataCode.mErrorMsg;
                    setChanged();
                    notifyObservers(errorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // Transport failures send their own fixed text, which differs from the
                // server-error fallback by its trailing exclamation mark.
                setChanged();
                notifyObservers("网络请求出错！");
            }
        });
        // Returns at once; observers are notified later, from the HTTP callback.
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Fetches the house states the account can choose from; on success they are parsed into a
     * RentUpdateOutBean.
     */
    public void getHouseState(){
        String url = ApiContant.getPmAddress()+"/LsInterfaceServer/phoneServer/queryHouseState";
        StringRequest request = new StringRequest(url);
        request.setMethod(HttpMethods.Post);
        List<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        UrlEncodedFormBody body = new UrlEncodedFormBody(list);
        request.setHttpBody(body);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if(dataCode.mStateCode == 0){//获取数据成功
                    RentUpdateOutBean data = GsonUtils.getGsson().fromJson(dataCode.result,RentUpdateOutBean.class);
                    setChanged();
                    notifyObservers(data);
                }
                else {//获取数据失败
                    String errorMsg = TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求出错" : dataCode.mErrorMsg;
                    setChanged();
                    notifyObservers(errorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求出错！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Sends a new state for one house. Success is reported as Boolean true rather than data, which
     * lets observers tell an update from a fetch. Unlike the two queries, this request sends no
     * UserId.
     */
    public void setHouseState(String pk_house,String state){
        String url = ApiContant.getPmAddress()+"/LsInterfaceServer/phoneServer/updateHouseState";
        StringRequest request = new StringRequest(url);
        request.setMethod(HttpMethods.Post);
        List<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("pk_house", pk_house));
        list.add(new NameValuePair("house_state", state));
        list.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        UrlEncodedFormBody body = new UrlEncodedFormBody(list);
        request.setHttpBody(body);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if(dataCode.mStateCode == 0){//更新成功
                    setChanged();
                    notifyObservers(true);
                }
                else {//更新失败
                    String errorMsg = TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求出错" : dataCode.mErrorMsg;
                    setChanged();
                    notifyObservers(errorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求出错！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}

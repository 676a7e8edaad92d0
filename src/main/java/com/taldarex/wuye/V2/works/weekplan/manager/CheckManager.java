/*
 * Asks the server to validate a plan of a given type and start date, and broadcasts the verdict to
 * the observers of the single instance. checkDate posts the user's ids with type and StartDate,
 * then returns while the request runs asynchronously. Unlike the list managers, the listener
 * parses the whole reply straight into a Cheackbean and reads StateCode and ErrorMsg from it.
 * Observers receive that Cheackbean on state code 0 and a String in every other case.
 */
package com.taldarex.wuye.V2.works.weekplan.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.weekplan.bean.Cheackbean;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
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

public class CheckManager extends Observable {
    private String TAG = getClass().getSimpleName();
    /**
     * The one shared instance. A screen that registers here hears every checkDate result, not just
     * its own.
     */
    private static CheckManager mCommitPlanManager;

    /**
     * Private, so instances come only from getInstance.
     */
    private CheckManager() {
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized CheckManager getInstance() {
        if (mCommitPlanManager == null) {
            mCommitPlanManager = new CheckManager();
        }
        return mCommitPlanManager;
    }


    public void checkDate(String type, String startdate) {
        Log.i(TAG, "getMyplan");
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/validationPlanReportBill");//添加url
        List<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        nameValuePairs.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        nameValuePairs.add(new NameValuePair("Type", type));
        // The key is StartDate with a capital D. The commit call uses Startdate, so each spelling
        // must stay as written.
        nameValuePairs.add(new NameValuePair("StartDate", startdate));
        Log.i("HSL", "startDate=" + startdate);
        UrlEncodedFormBody body = new UrlEncodedFormBody(nameValuePairs);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                Cheackbean cheackbean;
                // The raw reply string is parsed into Cheackbean without ResponseDataCode, so the
                // state code and message come from this bean's own fields.
                cheackbean = GsonUtils.getGsson().fromJson(s, Cheackbean.class);
                // A null parse result is reported as the generic error instead of being
                // dereferenced.
                if (cheackbean != null) {
                    if (cheackbean.StateCode == 0) {
                        // Observable needs setChanged before notifyObservers, or the notification
                        // is dropped.
                        setChanged();
                        notifyObservers(cheackbean);
                    } else if (cheackbean.StateCode == 4) {
                        setChanged();
                        // State code 4 passes on the server's ErrorMsg, or the fixed text when it
                        // is null or empty.
                        notifyObservers(TextUtils.isEmpty(cheackbean.ErrorMsg) ? "请求出错!" : cheackbean.ErrorMsg);
                    } else {
                        setChanged();
                        notifyObservers("请求出错！");
                    }
                } else {
                    setChanged();
                    notifyObservers("请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                Log.i("TAG", "response = " + response);
                // A network failure becomes a fixed String, so observers see the same type as for
                // server errors.
                setChanged();
                notifyObservers("网络请求失败！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}

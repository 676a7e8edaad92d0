/*
 * Submits a plan, made of its date range, type and detail rows, to the server and reports the
 * result to the observers of the single instance. commitPlan serializes the detail list to JSON,
 * packs it with the user's ids into a form body, and sends it asynchronously. Every outcome
 * reaches observers as a String, success included. Observers can therefore tell success from
 * failure only by the text they receive.
 */
package com.taldarex.wuye.V2.works.weekplan.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.weekplan.parameter.CommitParameter;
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

public class CommitPlanManager extends Observable {
    private String TAG = getClass().getSimpleName();
    /**
     * The shared instance. Its observers receive the outcome of every commit, whoever made it.
     */
    private static CommitPlanManager mCommitPlanManager;

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private CommitPlanManager() {
    }

    /**
     * Synchronized lazy creation gives exactly one instance even when first called from several
     * threads.
     */
    public static synchronized CommitPlanManager getInstance() {
        if (mCommitPlanManager == null) {
            mCommitPlanManager = new CommitPlanManager();
        }
        return mCommitPlanManager;
    }

    /**
     * The method returns as soon as the request is queued; observers learn the outcome later.
     */
    public void commitPlan(String startdate, String enddate, String type, List<CommitParameter> commitParameters) {
        Log.i(TAG, "getMyplan");
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/addPlanReportBill");//添加url
        List<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        nameValuePairs.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        // The keys are Startdate and Enddate with a lower-case d, which differs from the
        // validation call's StartDate.
        nameValuePairs.add(new NameValuePair("Startdate", startdate));
        nameValuePairs.add(new NameValuePair("Enddate", enddate));
        nameValuePairs.add(new NameValuePair("Type", type));
        // The whole list travels as one form field holding a JSON array. Two CommitParameter items
        // become a string of the form "[{...},{...}]", and an empty list becomes "[]".
        nameValuePairs.add(new NameValuePair("Details", GsonUtils.getGsson().toJson(commitParameters)));
        Log.i(TAG, GsonUtils.getGsson().toJson(commitParameters));
        UrlEncodedFormBody body = new UrlEncodedFormBody(nameValuePairs);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode res = new ResponseDataCode(s);
                Log.i(TAG, "" + (res.mStateCode == 0));
                // Only the state code is checked here; any payload in res.result is not read.
                if (res.mStateCode == 0) {
                    Log.i(TAG, "发送");
                    // setChanged must come before each notifyObservers, because Observable ignores
                    // a notification when the changed flag is clear.
                    setChanged();
                    // Success is sent as a fixed String, the same type as the error messages.
                    notifyObservers("提交成功！");
                } else if (res.mStateCode == 4) {
                    setChanged();
                    // For state code 4 the server's message is forwarded, falling back to the
                    // fixed text when it is null or empty.
                    notifyObservers(TextUtils.isEmpty(res.mErrorMsg) ? "请求出错!" : res.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                Log.i("TAG", "response = " + response);
                setChanged();
                // Transport failures are reported as a fixed String.
                notifyObservers("网络请求失败！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}

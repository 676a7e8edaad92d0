/*
 * Runs the list query, the inspection statistics query and the inspection audit query, and
 * publishes each reply to observers of one shared instance. All three methods post the user id and
 * account code plus their own form fields and run asynchronously. Each ends with one notification:
 * a bean on state 0, or a String on a server error or transport failure. request chooses the bean
 * class from isfishing, pk_user, querytype and billstatus, so observers must check the argument's
 * type. All three methods share one observer list, so a screen that issues more than one kind of
 * query receives every kind of result.
 */
package com.taldarex.wuye.V2.query.mananger;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.query.bean.AuditRecordResult;
import com.taldarex.wuye.V2.query.bean.StaticesBean;
import com.taldarex.wuye.V2.query.bean.SuccessHomeListBean;
import com.taldarex.wuye.V2.query.bean.UnOrderPZListBean;
import com.taldarex.wuye.V2.query.bean.UnOrderWorkListBean;
import com.taldarex.wuye.V2.query.bean.UnOrderXJListBean;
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
import java.util.Observable;

public class SuccessHomeListManager extends Observable {
    /**
     * Shared instance returned by getInstance. It holds the single observer list that request,
     * queryxjstatices and queryxjaudit all notify.
     */
    private static SuccessHomeListManager mManager;

    /**
     * An instance field, so log lines carry the runtime class's simple name.
     */
    private String TAG = this.getClass().getSimpleName();


    /**
     * Synchronized, so concurrent first calls still produce a single instance.
     */
    public static synchronized SuccessHomeListManager getInstance() {
        if (mManager == null) {
            mManager = new SuccessHomeListManager();
        }
        return mManager;
    }

    /**
     * Every argument is sent as a form field of the same name, with currenpage and pageSize
     * selecting the page. The listener reads isfishing, pk_user, querytype and billstatus when the
     * reply arrives, so the values passed at call time decide how the reply is parsed.
     */
    public void request(String currenpage, String pageSize, String querytype, String pk_project, String startdate, String enddate, String xjtype, String gdtype,final String isfishing, String billstatus, final String pk_user,String timetype) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/cxquery/querycxlist");
        LinkedList<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("querytype", querytype));
        params.add(new NameValuePair("xjtype", xjtype));
        params.add(new NameValuePair("pk_project", pk_project));
        params.add(new NameValuePair("startdate", startdate));
        params.add(new NameValuePair("enddate", enddate));
        params.add(new NameValuePair("currenpage", currenpage));
        params.add(new NameValuePair("pageSize", pageSize));
        params.add(new NameValuePair("gdtype", gdtype));
        params.add(new NameValuePair("isfishing", isfishing));
        params.add(new NameValuePair("billstatus", billstatus));
        params.add(new NameValuePair("pk_user", pk_user));
        params.add(new NameValuePair("timetype", timetype));
        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i(TAG, "onSuccess: " + data);
                // ResponseDataCode wraps the raw body, and its mStateCode drives the three-way
                // branch below: 0 is parsed, 4 forwards a message, and anything else sends a
                // generic error.
                ResponseDataCode responseData = new ResponseDataCode(data);
                // On state 0 the result JSON is mapped to one of four bean classes. The class is
                // chosen only from this call's arguments, never from the contents of the reply.
                if (responseData.mStateCode == 0) {
                    Log.i(TAG, "onSuccess: " + responseData.result);
                    // When isfishing is "Y" and pk_user is empty, the result is a
                    // SuccessHomeListBean whatever querytype is. When pk_user is set, querytype
                    // picks the list bean. Example: isfishing "Y", pk_user "", querytype "xj"
                    // gives SuccessHomeListBean, while the same call with pk_user "u1" gives
                    // UnOrderXJListBean.
                    if (isfishing.equals("Y")) {
                        if (TextUtils.isEmpty(pk_user)) {
                            SuccessHomeListBean mSuccessHomeListBean = GsonUtils.getGsson().fromJson(responseData.result, SuccessHomeListBean.class);
                            setChanged();
                            notifyObservers(mSuccessHomeListBean);
                        } else {
                            // If querytype is none of gd, xj or pz, no branch runs and observers
                            // get no notification for this call.
                            if (querytype.equals("gd")) {
                                UnOrderWorkListBean mUnCompleteBean = GsonUtils.getGsson().fromJson(responseData.result, UnOrderWorkListBean.class);
                                setChanged();
                                notifyObservers(mUnCompleteBean);
                            } else if (querytype.equals("xj")) {
                                UnOrderXJListBean xjuncompletebean = GsonUtils.getGsson().fromJson(responseData.result, UnOrderXJListBean.class);
                                setChanged();
                                notifyObservers(xjuncompletebean);
                            } else if (querytype.equals("pz")) {
                                UnOrderPZListBean pzuncompletebean = GsonUtils.getGsson().fromJson(responseData.result, UnOrderPZListBean.class);
                                setChanged();
                                notifyObservers(pzuncompletebean);
                            }
                        }
                    } else {
                        // When isfishing is not "Y", gd and xj follow the same rule. billstatus
                        // "yjd" with an empty pk_user gives SuccessHomeListBean, and any other
                        // billstatus or a set pk_user gives the type's own list bean. Example:
                        // querytype "gd", billstatus "yjd", pk_user "u1" gives
                        // UnOrderWorkListBean.
                        if (querytype.equals("gd")) {
                            if (billstatus.equals("yjd")) {
                                //已接单
                                if (TextUtils.isEmpty(pk_user)) {
                                    SuccessHomeListBean mSuccessHomeListBean = GsonUtils.getGsson().fromJson(responseData.result, SuccessHomeListBean.class);
                                    setChanged();
                                    notifyObservers(mSuccessHomeListBean);
                                } else {
                                    UnOrderWorkListBean mUnCompleteBean = GsonUtils.getGsson().fromJson(responseData.result, UnOrderWorkListBean.class);
                                    setChanged();
                                    notifyObservers(mUnCompleteBean);
                                }
                            } else {
                                UnOrderWorkListBean mUnCompleteBean = GsonUtils.getGsson().fromJson(responseData.result, UnOrderWorkListBean.class);
                                setChanged();
                                notifyObservers(mUnCompleteBean);
                            }
                        } else if (querytype.equals("xj")) {
                            if (billstatus.equals("yjd")) {
                                //已接单
                                if (TextUtils.isEmpty(pk_user)) {
                                    SuccessHomeListBean mSuccessHomeListBean = GsonUtils.getGsson().fromJson(responseData.result, SuccessHomeListBean.class);
                                    setChanged();
                                    notifyObservers(mSuccessHomeListBean);
                                } else {
                                    UnOrderXJListBean xjuncompletebean = GsonUtils.getGsson().fromJson(responseData.result, UnOrderXJListBean.class);
                                    setChanged();
                                    notifyObservers(xjuncompletebean);
                                }
                            } else {
                                UnOrderXJListBean xjuncompletebean = GsonUtils.getGsson().fromJson(responseData.result, UnOrderXJListBean.class);
                                setChanged();
                                notifyObservers(xjuncompletebean);
                            }
                        } else if (querytype.equals("pz")) {
                            UnOrderPZListBean pzuncompletebean = GsonUtils.getGsson().fromJson(responseData.result, UnOrderPZListBean.class);
                            setChanged();
                            notifyObservers(pzuncompletebean);
                        }
                    }
                } else if (responseData.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseData.mErrorMsg) ? "网络请求失败!" : responseData.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // A transport failure sends the fixed failure string, the same text an empty
                // state-4 message produces, so observers cannot tell these cases apart.
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * 巡检统计
     *
     * @param querytype
     * @param pk_project
     * @param startdate
     * @param enddate
     * @param xjtype
     * @param pk_user
     * @param timetype
     */
    public void queryxjstatices(String querytype, String pk_project, String startdate, String enddate, String xjtype, String pk_user, String timetype) {
        // Posts nine fields for the inspection statistics query. Unlike request it sends no
        // paging, gdtype, isfishing or billstatus fields, and on state 0 it always parses the
        // result as StaticesBean.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/cxquery/queryxjstatices");
        LinkedList<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("querytype", querytype));
        params.add(new NameValuePair("xjtype", xjtype));
        params.add(new NameValuePair("pk_project", pk_project));
        params.add(new NameValuePair("startdate", startdate));
        params.add(new NameValuePair("enddate", enddate));
        params.add(new NameValuePair("pk_user", pk_user));
        params.add(new NameValuePair("timetype", timetype));
        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i(TAG, "onSuccess: " + data);
                ResponseDataCode responseData = new ResponseDataCode(data);
                if (responseData.mStateCode == 0) {
                    Log.i(TAG, "onSuccess: " + responseData.result);
                    StaticesBean bean = GsonUtils.getGsson().fromJson(responseData.result, StaticesBean.class);
                    // setChanged comes first because notifyObservers does nothing unless the
                    // instance is marked changed, and notifyObservers clears that mark after
                    // notifying.
                    setChanged();
                    notifyObservers(bean);
                } else if (responseData.mStateCode == 4) {
                    setChanged();
                    // Falls back to the default failure text when the server's state-4 message is
                    // empty or null.
                    notifyObservers(TextUtils.isEmpty(responseData.mErrorMsg) ? "网络请求失败!" : responseData.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // Same fixed failure string as the other transport-failure handlers.
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * 查询巡检审核
     *
     * @param pk_taskbill
     */
    public void queryxjaudit(String pk_taskbill) {
        // Fetches audit records for one task bill. Only pk_taskbill is sent with the user id and
        // account code, and state 0 parses the result as AuditRecordResult.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/cxquery/queryxjaudit");
        LinkedList<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("pk_taskbill", pk_taskbill));

        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i(TAG, "onSuccess: " + data);
                ResponseDataCode responseData = new ResponseDataCode(data);
                if (responseData.mStateCode == 0) {
                    Log.i(TAG, "onSuccess: " + responseData.result);
                    AuditRecordResult bean = GsonUtils.getGsson().fromJson(responseData.result, AuditRecordResult.class);
                    // Observers of the shared instance receive this bean alongside any list or
                    // statistics results, so they must check its type.
                    setChanged();
                    notifyObservers(bean);
                } else if (responseData.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseData.mErrorMsg) ? "网络请求失败!" : responseData.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // A network failure gives the same fixed failure string as the other methods.
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}

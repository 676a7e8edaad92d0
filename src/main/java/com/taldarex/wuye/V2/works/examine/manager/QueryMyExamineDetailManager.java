/*
 * Fetches the detail of one examine record by its pk_frequence and reports the outcome to the
 * observers of one shared instance. requestData builds the parameter object and appends its
 * request string to the server address and path. It then sends the request as an asynchronous
 * POST. The listener calls notifyObservers with an ExamMyDetailBean on success, or with a String
 * error message or exception text otherwise. Observers must check the argument's type, because
 * success and both failure paths go through the same notification.
 */
package com.taldarex.wuye.V2.works.examine.manager;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.examine.bean.ExamMyDetailBean;
import com.taldarex.wuye.V2.works.examine.parameter.QueryMyExamineDetailParameter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class QueryMyExamineDetailManager extends Observable {
    private static QueryMyExamineDetailManager queryMyExamineManager = null;

    private QueryMyExamineDetailManager() {
    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance. All callers
     * share one observer list, so every observer hears the result of every request.
     */
    public static synchronized QueryMyExamineDetailManager getInstance() {
        if (queryMyExamineManager == null) {
            queryMyExamineManager = new QueryMyExamineDetailManager();
        }
        return queryMyExamineManager;
    }

    public void requestData(String pk_frequence) {
        QueryMyExamineDetailParameter queryMyExamineParameter = new QueryMyExamineDetailParameter(pk_frequence);
        String tmp = "/LsInterfaceServer/phoneServer/QueryExamineDetail";
        String parameter = ApiContant.getPmAddress() + tmp + queryMyExamineParameter.getRequestString();
        StringRequest stringRequest = new StringRequest(parameter);
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);

                // The body is parsed twice: here for the status fields, and below into the bean. A
                // state code of 0 is the only success case.
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if (responseDataCode.mStateCode == 0) {
                    ExamMyDetailBean ExamMyDetailBeen = GsonUtils.getGsson().fromJson(s, ExamMyDetailBean.class);
                    //修改通知
                    setChanged();
                    notifyObservers(ExamMyDetailBeen);
                } else {
                    setChanged();
                    notifyObservers(responseDataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // setChanged must come before notifyObservers, otherwise Observable sends nothing.
                // On failure, observers get the exception's toString as a String.
                setChanged();
                notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}

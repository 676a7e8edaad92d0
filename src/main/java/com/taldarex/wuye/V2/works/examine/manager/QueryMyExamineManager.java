/*
 * Queries the current user's examine list, filtered by state, period and a begin and end date, and
 * reports the result to the observers of one shared instance. requestData puts the four filters
 * into a parameter object and appends its request string to the server address and path. It then
 * sends the request as an asynchronous POST. The listener wraps the body in ExamineInfoResponse.
 * If the state code is 0, it notifies with that response's ExamineInfoBean. Otherwise it sends a
 * String, either the error message or the exception text, so observers must tell the two apart by
 * type.
 */
package com.taldarex.wuye.V2.works.examine.manager;

import com.taldarex.wuye.V2.works.examine.bean.ExamineInfoBean;
import com.taldarex.wuye.V2.works.examine.parameter.QueryMyExamineParameter;
import com.taldarex.wuye.V2.works.examine.response.ExamineInfoResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class QueryMyExamineManager extends Observable {
    private static QueryMyExamineManager queryMyExamineManager = null;

    private QueryMyExamineManager() {
    }

    public static synchronized QueryMyExamineManager getInstance() {
        if (queryMyExamineManager == null) {
            queryMyExamineManager = new QueryMyExamineManager();
        }
        return queryMyExamineManager;
    }

    public void requestData(String state, String period, String querybegindate, String queryenddate) {
        QueryMyExamineParameter queryMyExamineParameter = new QueryMyExamineParameter(state, period, querybegindate, queryenddate);
        String tmp = "/LsInterfaceServer/phoneServer/QueryMyExamine";
        String parameter = ApiContant.getPmAddress() + tmp + queryMyExamineParameter.getRequestString();
        StringRequest stringRequest = new StringRequest(parameter);
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);

                // ExamineInfoResponse parses both the status fields and the bean while it is
                // constructed, so this listener needs no second Gson call, unlike the detail
                // manager.
                ExamineInfoResponse examineInfoResponse = new ExamineInfoResponse(s);
                if (examineInfoResponse.mStateCode == 0) {
                    ExamineInfoBean examineInfoBean = examineInfoResponse.examineInfoBean;
                    //修改通知
                    setChanged();
                    notifyObservers(examineInfoBean);

                } else {
                    setChanged();
                    notifyObservers(examineInfoResponse.mErrorMsg);
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}

/*
 * Asks the server whether an inspection plan is finished or has anomalies and passes the answer to
 * observers. requestProjectFinish appends the query string that ProjectIsFinishParameter builds
 * for the given pk_plan, then sends a POST asynchronously. On state code 0, the "result" text held
 * by ResponseDataCode is parsed with Gson into a ProjectIsFinishItem. Otherwise observers get the
 * server's error message, or on a transport failure the exception message, both as Strings. No
 * branch shows a toast.
 */
package com.taldarex.wuye.Inspection.manager;

import com.google.gson.Gson;
import com.taldarex.wuye.Inspection.Bean.ProjectIsFinishItem;
import com.taldarex.wuye.Inspection.Parameter.ProjectIsFinishParameter;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class ProjectIsFinishManager extends Observable
{
    private static ProjectIsFinishManager projectIsFinishManager;

    /**
     * Private, so getInstance is the only way to obtain this manager.
     */
    private ProjectIsFinishManager()
    {

    }

    public static synchronized ProjectIsFinishManager getInstance()
    {
        if (projectIsFinishManager == null ) projectIsFinishManager = new ProjectIsFinishManager() ;

        return projectIsFinishManager;
    }

    public void requestProjectFinish(String pk_plan)
    {
        String projectFinishURL = ApiContant.getPmAddress() + ApiContant.REQUEST_PROJECT_IS_FINISH_AND_UNUSUAL + new ProjectIsFinishParameter(pk_plan).getRequestString() ;
        StringRequest stringRequest = new StringRequest(projectFinishURL) ;
        stringRequest.setMethod(HttpMethods.Post);

        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                LogUtils.d("LYW","onSuccess: InspectionFINISH" + s);
                ResponseDataCode responseDataCode = new ResponseDataCode(s) ;
                if (0 == responseDataCode.mStateCode)
                {
                    String result = responseDataCode.result ;
                    Gson gson = new Gson() ;
                    // Parses only the result field, not the whole response body.
                    ProjectIsFinishItem projectIsFinishItem = gson.fromJson(result,ProjectIsFinishItem.class);
                    setChanged();
                    notifyObservers(projectIsFinishItem);

                }else {
                    setChanged();
                    notifyObservers(responseDataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // The argument can be null when the exception carries no message.
                setChanged();
                notifyObservers(e.getMessage());
            }
        });

        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}

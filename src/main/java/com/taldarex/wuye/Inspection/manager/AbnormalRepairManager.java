/*
 * Sends one abnormal-repair request for an inspection task detail and reports the outcome through
 * a callback supplied by the caller, not through observers. The three arguments are placed in the
 * URL query string that AbnormalRepairParameter builds. The POST runs asynchronously through
 * LiteHttpManager, and the listener parses the reply into an AbnormalRepairInfo. Each request
 * calls exactly one of the callback's two methods.
 */
package com.taldarex.wuye.Inspection.manager;

import android.util.Log;

import com.google.gson.Gson;
import com.taldarex.wuye.Inspection.Bean.AbnormalRepairInfo;
import com.taldarex.wuye.Inspection.Parameter.AbnormalRepairParameter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class AbnormalRepairManager extends Observable {

    private static AbnormalRepairManager abnormalRepairManager;
    private AbnormalRepairManager(){}
    /**
     * Creates the shared instance on first use; the method is synchronized, so two threads making
     * the first call at once cannot build two managers.
     */
    public static synchronized AbnormalRepairManager getInstance(){
        if (abnormalRepairManager==null){
            abnormalRepairManager=new AbnormalRepairManager();
        }
        return abnormalRepairManager;
    }

    /**
     * The three values travel in the URL, so this POST carries no form body of its own.
     */
    public void requestAbnormalRepair(final AbnormalRepairCallBack repairCallBack,String etimetocomplet,
            String exceptioncode,String taskcpdetailid ){
        StringRequest request=new StringRequest(ApiContant.getPmAddress()+ ApiContant.REQUEST_POLLING_EXCEPTION_LIST+
                        new AbnormalRepairParameter(etimetocomplet,exceptioncode,taskcpdetailid).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.d("LYW", "onSuccess: InspectionPointNumManager"+s);
                ResponseDataCode dataCode=new ResponseDataCode(s);
                // A state code of 0 is the only success path; any other code passes the server's
                // error message, which may be null, to falie.
                if (dataCode.mStateCode==0){
                    String result = dataCode.result;
                    // Gson returns null for a null or empty result string, and that case falls
                    // into the else branch below.
                    AbnormalRepairInfo repairInfo = new Gson().fromJson(result, AbnormalRepairInfo.class);
                    if (repairInfo!=null){

                        Log.d("LYW", "onSuccess:  。。。");
                        repairCallBack.success(repairInfo);

                    }else{
                        Log.d("LYW", "onSuccess: 111");
                        // A reply that parses to null is reported with an empty string as its
                        // message.
                        repairCallBack.falie("");
                    }

                }else{
                    String errorMsg = dataCode.mErrorMsg;
                    repairCallBack.falie(errorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // Transport failures pass the exception message through unchanged, so it may be
                // null.
                repairCallBack.falie(e.getMessage());
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);

    }
    /**
     * The success method always receives a non-null AbnormalRepairInfo; falie receives error text
     * that may be empty or null.
     */
    public interface AbnormalRepairCallBack{
        void success(AbnormalRepairInfo repairInfo);
        void falie(String errorMessage);
    }
}

/*
 * Sends a client evaluation of a maintenance record, with ratings, the chosen opinion and a
 * signature image, as a multipart POST to the client-sign endpoint. The second overload also sends
 * fee amounts and the charged party. Both overloads read the user and account from the application
 * and compress the image with the application-wide context. They attach the image as "pic" and
 * hand the raw response text to WorkEvaluate.success, or call fail on a transport failure. The
 * response content is not checked here, so callers decide whether the server accepted it. When
 * opening the compressed file throws FileNotFoundException, the request is still sent, without a
 * picture part.
 */
package com.taldarex.wuye.Manager;

import android.util.Log;

import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.multi.InputStreamPart;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class WorkEvaluateManager {

    private static WorkEvaluateManager manager;

    /**
     * success receives the unparsed response body, whatever the server's result code. fail carries
     * no detail and is called only from the listener's transport-failure path.
     */
    public interface WorkEvaluate {
        void success(String responseResult);

        void fail();
    }


    /**
     * Private, so the only instance is the one getInstance creates.
     */
    private WorkEvaluateManager() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer check from creating two instances.
     */
    public static WorkEvaluateManager getInstance() {
        if (manager == null) {
            synchronized (WorkEvaluateManager.class) {
                if (manager == null) {
                    manager = new WorkEvaluateManager();
                }
            }
        }
        return manager;
    }

    /**
     * 客户评价，附签字图片
     */
    public void postWorkEvaluate(String maintainId, String isTimely, String professionalLevel, String serviceAttitude,
                                 String filePath, String clientSelectOpinion, WorkEvaluate callBack) {
        // Read on each call, so the request carries the login values current at send time.
        String userCode = App.getMyApplication().getUserId_2();
        String accountCode = App.getMyApplication().getAccountCode();
        String url = ApiContant.getPmAddress() + ApiContant.REQUEST_CLIENT_SIGN_ACTION;
        StringRequest request = new StringRequest(url);
        request.setMethod(HttpMethods.Post);
        MultipartBody body = new MultipartBody();
        body.addPart(new StringPart("userId", userCode));
        body.addPart(new StringPart("accountCode", accountCode));
        body.addPart(new StringPart("maintainId", maintainId));
        body.addPart(new StringPart("isTimely", isTimely));
        body.addPart(new StringPart("professionalLevel", professionalLevel));
        body.addPart(new StringPart("serviceAttitude", serviceAttitude));
        body.addPart(new StringPart("clientSelectOpinion", clientSelectOpinion));
        // Compression uses App.mContext, not a caller-supplied context.
        File file = ImageCacheUtils.imageCompressor(App.mContext, filePath);
        try {
            String name = file.getName();
            String _name = name.split("jpeg")[0] + "jpg";
            body.addPart(new InputStreamPart("pic", new FileInputStream(file), _name, "image/jpg"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        request.setHttpBody(body);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("LYW", "onSuccess: " + s);
                // The whole response string is passed on unchanged.
                callBack.success(s);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                callBack.fail();
            }
        });

        // Asynchronous; the method returns before the server answers.
        LiteHttpManager.getInstance().executeAsync(request);

    }


    /**
     * 客户评价，附费用明细与签字图片
     */
    public void postWorkEvaluate(String materialFee, String workFee, String otherFee, String moneySum, String maintainId,
                                 String isTimely, String professionalLevel, String serviceAttitude, String filePath,
                                 String clientSelectOpinion, String chargedObject, WorkEvaluate callBack) {
        // Same sequence as the shorter overload, with the fee and charged-object parts added after
        // the shared fields.
        String userCode = App.getMyApplication().getUserId_2();
        String accountCode = App.getMyApplication().getAccountCode();
        String url = ApiContant.getPmAddress() + ApiContant.REQUEST_CLIENT_SIGN_ACTION;
        StringRequest request = new StringRequest(url);

        request.setMethod(HttpMethods.Post);
        MultipartBody body = new MultipartBody();
        body.addPart(new StringPart("userId", userCode));
        body.addPart(new StringPart("accountCode", accountCode));
        body.addPart(new StringPart("maintainId", maintainId));
        body.addPart(new StringPart("isTimely", isTimely));
        body.addPart(new StringPart("professionalLevel", professionalLevel));
        body.addPart(new StringPart("serviceAttitude", serviceAttitude));
        body.addPart(new StringPart("clientSelectOpinion", clientSelectOpinion));
        // The fee keys are sent with exactly the capitalisation written here, which differs from
        // the other parts; renaming one changes what the server receives.
        body.addPart(new StringPart("MaterialFee", materialFee));
        body.addPart(new StringPart("WorkFee", workFee));
        body.addPart(new StringPart("OtherFee", otherFee));
        body.addPart(new StringPart("MoneySum", moneySum));
        // charged_object is sent only by this overload.
        body.addPart(new StringPart("charged_object", chargedObject));
        File file = ImageCacheUtils.imageCompressor(App.mContext, filePath);
        try {
            String name = file.getName();
            String _name = name.split("jpeg")[0] + "jpg";
            body.addPart(new InputStreamPart("pic", new FileInputStream(file), _name, "image/jpg"));
        } catch (FileNotFoundException e) {
            // As in the other overload, a missing file still lets the request go out without the
            // picture.
            e.printStackTrace();
        }
        request.setHttpBody(body);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.d("LYW", "onSuccess: " + s);
                // The response is logged at debug level here and at info level in the other
                // overload; both pass it on unchanged.
                callBack.success(s);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                callBack.fail();
            }
        });

        // The result arrives later through callBack.
        LiteHttpManager.getInstance().executeAsync(request);
    }
}

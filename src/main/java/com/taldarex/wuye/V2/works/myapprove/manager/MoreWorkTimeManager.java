/*
 * Uploads extra work time for a bill, with photos, and reports the outcome to observers of the
 * shared instance. postMoreWorkTime builds a multipart body from the account and user, the bill
 * fields, and one compressed image part per path, then posts it asynchronously. Observers get a
 * no-argument notification on success. They get a String on a server error, a network failure or a
 * missing compressed file, and in that last case no request is sent.
 */
package com.taldarex.wuye.V2.works.myapprove.manager;

import android.util.Log;

import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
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
import java.util.List;
import java.util.Observable;

/**
 * 追加工时的管理类
 *
 */
public class MoreWorkTimeManager extends Observable {

    private static MoreWorkTimeManager moreWorkTimeManager;

    private final static String TAG = "MoreWorkTimeManager";

    public static synchronized MoreWorkTimeManager getInstance() {
        if (moreWorkTimeManager == null) {
            moreWorkTimeManager = new MoreWorkTimeManager();
        }
        return moreWorkTimeManager;
    }

    /**
     * Uploads added work time as a multipart form with one "pic" part per image path. imagePaths must
     * not be null, because size() is called on it before the loop.
     */
    public void postMoreWorkTime(String Pk_bill, String Reason, String AddTime, List<String> imagePaths) {

        // The URL carries no query string; every field travels in the multipart body built below.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUESET_BILL_ADD_TIME);

        Log.i(TAG, "postMoreWorkTime:图片list " + imagePaths.size());


        MultipartBody body = new MultipartBody();
        // Account code and user ID come from the application, not from the caller.
        body.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));//为StringPart对象的一个对象,传递字符串参数
        body.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));
        body.addPart(new StringPart("Pk_bill", Pk_bill));
        body.addPart(new StringPart("Reason", Reason));
        body.addPart(new StringPart("AddTime", AddTime));
        InputStreamPart inputStreamPart;
        for (String imagePath : imagePaths) {
            inputStreamPart = null;
            // The file returned by ImageCacheUtils.imageCompressor, not the original path, is what
            // gets uploaded.
            File file = ImageCacheUtils.imageCompressor(App.mContext, imagePath);//图片压缩存储
            try {
                FileInputStream fis = new FileInputStream(file);
                String name = file.getName();
                // Keeps the text before the first "jpeg" and appends "jpg": "a.jpeg" splits to
                // ["a."] and becomes "a.jpg", while a name without "jpeg" keeps its full text with
                // "jpg" added.
                String[] fileType = name.split("jpeg");
                name = fileType[0] + "jpg";
                inputStreamPart = new InputStreamPart("pic", fis, name, "image/jpg");//Android系统中上传图片，图片以数据流的形式上传至服务器
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                setChanged();
                notifyObservers(e.toString());
                // Returning here abandons the whole upload: the error string goes to observers and
                // the request is never executed, so one missing file stops all images.
                return;
            }
            body.addPart(inputStreamPart);
        }

        request.setMethod(HttpMethods.Post).setHttpBody(body);//Post请求
        request.setHttpListener(new HttpListener<String>() {//请求监听
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);

                Log.d(TAG, "onSuccess: " + s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if (dataCode.mStateCode == 0) {
                    setChanged();
                    notifyObservers();
                } else {
                    setChanged();
                    notifyObservers(dataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Unlike the server-error branch, a network failure reaches observers as the
                // exception's toString, which includes the exception class name.
                notifyObservers(e.toString());
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);
    }

}

/*
 * Submits a finished quality redo bill together with its photos and reports the outcome to
 * observers. postSubmitedOrder fills a multipart POST with the account, user, bill key, finish
 * text and image names. It then compresses each local path in BillDocs, adds each as a pic part,
 * and runs the request asynchronously. On a zero state code the paths are handed to
 * ImageCacheUtils.deleteFile on a background thread and observers get the Integer 0; otherwise
 * they get a String.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.manager;

import android.text.TextUtils;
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
 * Description :提交修改完成的质检单
 */

public class RecheckOrderSubmitManager extends Observable {
    private String TAG = getClass().getSimpleName();
    private static RecheckOrderSubmitManager recheckOrderSubmitManager;

    /**
     * Lazily creates the single shared instance; it is synchronized so that concurrent first calls
     * share it.
     */
    public static synchronized RecheckOrderSubmitManager getInstance() {
        if (recheckOrderSubmitManager == null) {
            recheckOrderSubmitManager = new RecheckOrderSubmitManager();
        }
        return recheckOrderSubmitManager;
    }

    public void postSubmitedOrder(String PkQualityRedoBill, String FinishContent, final String ImageNames,final List<String> BillDocs) {
        Log.d(TAG, "postSubmitedOrder: " + PkQualityRedoBill + "-" + FinishContent + "-" + ImageNames);
        StringRequest mSubmitStoppageByNumRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/finishQualityRedoBill");
        MultipartBody mSubmitStopPageMultipartBody = new MultipartBody();
        mSubmitStopPageMultipartBody.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        mSubmitStopPageMultipartBody.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));
        mSubmitStopPageMultipartBody.addPart(new StringPart("PkQualityRedoBill", PkQualityRedoBill));
        mSubmitStopPageMultipartBody.addPart(new StringPart("FinishContent", FinishContent));
        mSubmitStopPageMultipartBody.addPart(new StringPart("ImageNames", ImageNames));
        // BillDocs must not be null; an empty list just sends no pic parts. Each compressed file
        // becomes its own part under the same field name, pic.
        for (String filePath : BillDocs) {
            File file = ImageCacheUtils.imageCompressor(App.mContext, filePath);
            try {
                String imageName = file.getName();
                // The name is cut at the first "jpeg" and "jpg" is appended. For example,
                // IMG_1.jpeg splits to IMG_1. and becomes IMG_1.jpg, while a name without "jpeg",
                // such as a.png, becomes a.pngjpg.
                String agreedName = imageName.split("jpeg")[0] + "jpg";
                InputStreamPart mInputStreamPart = new InputStreamPart("pic", new FileInputStream(file), agreedName, "image/jpg");
                mSubmitStopPageMultipartBody.addPart(mInputStreamPart);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // setMethod returns the request, so the body is set on the same object in one chain.
        mSubmitStoppageByNumRequest.setMethod(HttpMethods.Post).setHttpBody(mSubmitStopPageMultipartBody);
        mSubmitStoppageByNumRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.d(TAG, "onSuccess: " + s);
                ResponseDataCode mResponseDataCode = new ResponseDataCode(s);
                if (mResponseDataCode.mStateCode == 0) {
                    // Deletion runs only after a successful reply, so the source files stay on
                    // disk if the upload fails and can be sent again.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ImageCacheUtils.deleteFile(BillDocs);
                        }
                    }).start();
                    setChanged();
                    // mStateCode is 0 here, so observers receive the Integer 0. They can tell
                    // success from failure because the argument is an Integer rather than a
                    // String.
                    notifyObservers(mResponseDataCode.mStateCode);
                } else {
                    setChanged();
                    // A null or empty server message is replaced by the fixed text "error".
                    notifyObservers(TextUtils.isEmpty(mResponseDataCode.mErrorMsg) ? "error" : mResponseDataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(mSubmitStoppageByNumRequest);
    }
}

/*
 * Submits a client return-visit record, with an optional photo, as a multipart POST and reports
 * the outcome to observers. One shared instance is created lazily and handed out by getInstance.
 * requestData puts the user id and account code from App, the bill key and the visit answers into
 * string parts. When a file path is given it compresses the image and adds it as a stream part,
 * then sends the request asynchronously. On success observers are notified with no argument, so
 * they receive null; on failure they receive a String message.
 */
package com.taldarex.wuye.V2.works.workorders.returnvisit.manager;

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
import java.util.Observable;

public class ReturnVisitSubmitManager extends Observable {
    private static ReturnVisitSubmitManager returnVisitListActionManager;


    private ReturnVisitSubmitManager() {
    }

    public static ReturnVisitSubmitManager getInstance() {
        if (returnVisitListActionManager == null) {
            returnVisitListActionManager = new ReturnVisitSubmitManager();
        }
        return returnVisitListActionManager;
    }


    /**
     * All arguments are sent as form fields under the same names as the parameters. An empty or
     * null filePath sends the record without a picture.
     */
    public void requestData(String Pk_bill, String BillType, String VistType,
                            String VisitWay, String VisitTime, String Satisfied, String Timely,
                            String Attitude, String Content,String filePath) {

        // Unlike the detail and list requests, no query string is appended, because every value
        // travels in the multipart body set below.
        StringRequest stringGet = new StringRequest(ApiContant.getPmAddress()
                + "/LsInterfaceServer/phoneServer/addClientVisitRecord");
        stringGet.setMethod(HttpMethods.Post);
        MultipartBody part = new MultipartBody();

        // The user and account identity come from the App instance, so the user must be logged in
        // for these values to be set.
        part.addPart(new StringPart("userId", App.getMyApplication().getUserId_2()));
        part.addPart(new StringPart("accountCode", App.getMyApplication().getAccountCode()));
        part.addPart(new StringPart("Pk_bill", Pk_bill));
        part.addPart(new StringPart("BillType", BillType));
        part.addPart(new StringPart("VistType", VistType));
        part.addPart(new StringPart("VisitWay", VisitWay));
        part.addPart(new StringPart("VisitTime", VisitTime));
        part.addPart(new StringPart("Satisfied", Satisfied));
        part.addPart(new StringPart("Timely", Timely));
        part.addPart(new StringPart("Attitude", Attitude));
        part.addPart(new StringPart("Content", Content));

        // TextUtils.isEmpty treats both null and "" as empty, so the picture step runs only for a
        // non-empty path.
        if (!TextUtils.isEmpty(filePath)) {
            // The file that is uploaded is the one ImageCacheUtils.imageCompressor returns, not
            // the file at the original path.
            File map = ImageCacheUtils.imageCompressor(App.mContext, filePath);
            try {
                // Rewrites the upload name by cutting at the first "jpeg" and adding "jpg", so
                // "img_1.jpeg" is split into "img_1." and becomes "img_1.jpg".
                String name = map.getName().split("jpeg")[0] + "jpg";
                part.addPart(new InputStreamPart("pic"
                        , new FileInputStream(map), name, "image/jpg"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        stringGet.setHttpBody( part);
        stringGet.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i("LYW", "onSuccess: " + data);
                ResponseDataCode returnVisitResponse =
                        new ResponseDataCode(data);

                // State code 0 notifies with no argument, so observers receive null for a
                // successful submit.
                if (returnVisitResponse.mStateCode == 0) {
                    setChanged();
                    notifyObservers();
                } else {
                    setChanged();
                    // Server errors send the server's message, or a fixed failure text when that
                    // message is null or empty.
                    notifyObservers(TextUtils.isEmpty(returnVisitResponse.mErrorMsg) ? "提交失败" : returnVisitResponse.mErrorMsg);
                }
            }


            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败，请稍后重试！");

            }
        });
        LiteHttpManager.getInstance().executeAsync(stringGet);

    }

}

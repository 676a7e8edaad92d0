/*
 * Submits the approval result for one quality redo bill, with its photos, and reports the server's
 * answer to observers. queryQualityCheckInfo builds a multipart POST body from the account, the
 * user and the caller's fields. It compresses each image and attaches it, then sends the request
 * asynchronously. Success is signalled with the Integer state code 0; a server error or a network
 * failure is signalled with a String message instead.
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

public class QualityCheckManager extends Observable {
    /**
     * The shared instance, created on first use and returned by getInstance.
     */
    public static QualityCheckManager qualityAllInfoManager;
    private String TAG = getClass().getSimpleName();

    //保证单例模式
    public static synchronized QualityCheckManager getInstance(){
        if (qualityAllInfoManager == null) {
            qualityAllInfoManager = new QualityCheckManager();
        }
        return qualityAllInfoManager;
    }

    public void queryQualityCheckInfo(String pkQualityRedoBill,
                                       String confirmState, String failReason, String confirmType,
                                      String imageNames, final List<String> imagePaths){
        // No NewBaseParameter query string is appended here; the account code and user ID are sent
        // as form parts below instead.
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/approveQualityRedoBill");
        stringRequest.setMethod(HttpMethods.Post);

        MultipartBody body = new MultipartBody();
        body.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        body.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));

        body.addPart(new StringPart("PkQualityRedoBill", pkQualityRedoBill));
        body.addPart(new StringPart("ConfirmState", confirmState));
        body.addPart(new StringPart("Failreason", failReason));
        body.addPart(new StringPart("ConfirmType", confirmType));
        // imageNames is sent as one text part exactly as given, separate from the image files
        // attached in the loop.
        body.addPart(new StringPart("ImageNames", imageNames));

        // Each path is compressed, and the compressed file is what gets sent, under the shared
        // part name "pic"; with an empty list only the text fields are sent.
        for (String imagePath : imagePaths) {
            File file = ImageCacheUtils.imageCompressor(App.mContext,imagePath);
            try {
                // The name is split on "jpeg" and "jpg" is appended to the first piece:
                // "IMG_1.jpeg" splits to "IMG_1." and becomes "IMG_1.jpg".
                String[] trimFileName = file.getName().split("jpeg");
                String resultFileName = trimFileName[0] + "jpg";
                InputStreamPart part1 = new InputStreamPart("pic", new FileInputStream(file), resultFileName, "image/jpg");
                body.addPart(part1);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        stringRequest.setHttpBody(body);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                Log.i("QualityCheckManager", "onSuccess: "+s);

                if(dataCode.mStateCode == 0) {
                    setChanged();
                    // The success argument is the Integer 0, not a bean, so observers can tell it
                    // apart from the String error messages.
                    notifyObservers(dataCode.mStateCode);
                } else {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg)? "失败" : dataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                Log.i("HSL", "qualityAllfoManager == "+e);
                notifyObservers("网络请求失败！");

            }
        });

        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}

/*
 * Uploads a signature image for a bill as a multipart POST and reports the outcome through a
 * caller-supplied callback rather than through observers. The image is compressed and opened
 * synchronously before the request is queued. The server reply is then checked against
 * ResponseData.CODE_OK.
 */
package com.taldarex.wuye.Manager;

import android.content.Context;
import android.util.Log;

import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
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

/**
 *  本地应用补签
 */
public class LocalSignInManager extends Observable {
    public static LocalSignInManager localSignInManager;
    private Context mContext;
    private static final String TAG = "LocalSignInManager";

    /**
     * Exactly one of these methods runs per request, once the asynchronous exchange completes.
     */
    public interface LocalSignCallBack {
        void localSignSuccess();

        void localSignFail(String msg);
    }

    public static synchronized LocalSignInManager getInstance() {
        if (localSignInManager == null) {
            localSignInManager = new LocalSignInManager();
        }
        return localSignInManager;
    }

    /**
     * 补签请求。
     *
     * @param localSignCallBack 结果回调
     * @param billID            单据主键
     * @param filePath          签名图片路径
     * @param entityTypeId      实体类型ID
     */
    public void postLocalSign(final LocalSignCallBack localSignCallBack, String billID, String filePath,String entityTypeId) throws FileNotFoundException {

        // Field names here are lower-case, unlike the capitalised names used by the maintenance
        // upload.
        final String serverPath = ApiContant.getPmAddress() + ApiContant.REQUEST_UPLOAD_WORKBILL_SIGN_FILES_URL;
        StringRequest request = new StringRequest(serverPath);
        MultipartBody body = new MultipartBody();
        body.addPart(new StringPart("accountcode", App.getMyApplication().getAccountCode()));
        body.addPart(new StringPart("userid", App.getMyApplication().getUserId_2()));
        body.addPart(new StringPart("pk_bill", billID));
        body.addPart(new StringPart("entitytypeid", entityTypeId));

        // Compression runs on the caller's thread. If the resulting file cannot be opened,
        // FileNotFoundException propagates to the caller and no request is sent.
        File file = ImageCacheUtils.imageCompressor(App.mContext,filePath);
        // Renames the extension, so "sign.jpeg" becomes "sign.jpg".
        String fileName = file.getName().split("jpeg")[0] + "jpg";

        body.addPart(new InputStreamPart("pic", new FileInputStream(file), fileName, "image/jpg"));

        request.setMethod(HttpMethods.Post)
                .setHttpBody(body);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.d(TAG, "onSuccess: postAddPartner==" + data);
                ResponseData responseData = new ResponseData(data);
                // Success requires mResult to equal CODE_OK exactly. A null or different result
                // reports failure with the server's mMsg, which may itself be null.
                if (responseData.mResult != null && ResponseData.CODE_OK.equals(responseData.mResult)) {
                    localSignCallBack.localSignSuccess();
                } else {
                    localSignCallBack.localSignFail(responseData.mMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // Transport failures report the exception's message through the same failure
                // callback.
                localSignCallBack.localSignFail(e.getMessage());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}

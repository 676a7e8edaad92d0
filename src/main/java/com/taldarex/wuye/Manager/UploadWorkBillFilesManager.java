/*
 * Uploads one or more compressed images for a work bill, with its form fields, as a single
 * multipart POST, and reports the outcome to an UploadWorkBillManagerInterface keyed by the stage
 * string. The single-path method wraps its path in a list and delegates to the full method with
 * empty optional values. The full method reads the account code and user id from the application
 * and adds the bill fields. It adds the price-package and location pairs only when both halves are
 * non-empty, then attaches each image as a "pic" part before sending asynchronously. Only a
 * response whose result equals CODE_OK counts as success.
 */
package com.taldarex.wuye.Manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Interface.UploadWorkBillManagerInterface;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;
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
import java.util.ArrayList;
import java.util.List;

/**
 * Singleton with no per-call state: each upload builds its own request, body and listener, so
 * concurrent uploads do not share data here.
 */
public class UploadWorkBillFilesManager {
    private static UploadWorkBillFilesManager filesManager;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized UploadWorkBillFilesManager getInstance() {
        if (filesManager == null) {
            filesManager = new UploadWorkBillFilesManager();
        }
        return filesManager;
    }

    /**
     * 单张图片用这个
     *
     * @param context
     * @param path
     * @param stage   上传服务器状态
     */
    public void postUploadFileString(Context context, String path, final UploadWorkBillManagerInterface callBack, String pk_bill, String wcsc,
                                     String entitytypeid, final String stage) {
        // The five trailing empty strings make both optional pairs skip, and send reason_analysis
        // as an empty value.
        List<String> paths = new ArrayList<>();
        paths.add(path);
        postUploadFile(context, paths, callBack, pk_bill, wcsc, entitytypeid, stage, "", "", "", "", "");
    }

    /**
     * 默认开始状态
     * 上传图片
     *
     * @param context
     * @param paths           文件本地地址
     * @param callBack        回调
     * @param pk_bill
     * @param wcsc
     * @param entitytypeid
     * @param stage           图片所属状态
     * @param latitude
     * @param longitude
     * @param detail          原因分析
     * @param pricepacknum
     * @param pk_pricepackage
     */
    public void postUploadFile(Context context, List<String> paths, final UploadWorkBillManagerInterface callBack, String pk_bill, String wcsc, String entitytypeid, final String stage,
                               String latitude, String longitude, String detail, String pricepacknum, String pk_pricepackage) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_UPLOAD_WORKBILLFILES_URL);
        request.setMethod(HttpMethods.Post);
        MultipartBody body = new MultipartBody();
        body.addPart(new StringPart("accountcode", App.getMyApplication().getAccountCode()));
        body.addPart(new StringPart("userid", App.getMyApplication().getUserId_2()));
        body.addPart(new StringPart("pk_bill", pk_bill));
        body.addPart(new StringPart("finishsituation", wcsc));
        body.addPart(new StringPart("entitytypeid", entitytypeid));
        body.addPart(new StringPart("stage", stage));
        body.addPart(new StringPart("reason_analysis", detail));
        // The price-package parts go together or not at all: pricepacknum "2" with an empty
        // pk_pricepackage sends neither part.
        if (!TextUtils.isEmpty(pricepacknum)) {
            if (!TextUtils.isEmpty(pk_pricepackage)) {
                body.addPart(new StringPart("pricepacknum", pricepacknum));
                body.addPart(new StringPart("pk_pricepackage", pk_pricepackage));
            }
        }
        // Same all-or-nothing rule for coordinates, so the server never receives a latitude
        // without a longitude.
        if (!TextUtils.isEmpty(latitude)) {
            if (!TextUtils.isEmpty(longitude)) {
                body.addPart(new StringPart("latitude", latitude));
                body.addPart(new StringPart("longitude", longitude));
            }
        }

        // Images are added in list order, all under the same part name "pic".
        for (String path : paths) {
            try {
                File file = ImageCacheUtils.imageCompressor(context, path);
                String name = file.getName();
                // Replaces everything from the first "jpeg" onward: "IMG_1.jpeg" splits to
                // "IMG_1." and becomes "IMG_1.jpg"; a name without "jpeg" keeps its full text and
                // gets "jpg" appended.
                String _name = name.split("jpeg")[0] + "jpg";
                body.addPart(new InputStreamPart("pic", new FileInputStream(file), _name, "image/jpg"));
            } catch (Exception e) {
                e.printStackTrace();
                callBack.uploadFail(stage);
                CommonToast.getInstance("文件资源未找到，请重新尝试").show();
                return;
            }
        }


        request.setHttpBody(body);
        // Runs after executeAsync returns; stage and callBack are final so the listener reports
        // back with the stage given to this call.
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("LYW", "onSuccess: " + s);
                ResponseData data = new ResponseData(s);
                // A missing result counts as failure, as does any code other than CODE_OK.
                if (data.mResult == null || !Utils.isStringEquals(data.mResult, ResponseData.CODE_OK)) {
                    callBack.uploadFail(stage);
                } else {
                    callBack.uploadSuccess(stage);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // A transport failure shows a toast and also reports uploadFail, so callers see
                // one failure path for both cases.
                CommonToast.getInstance("请求失败", 0).show();
                callBack.uploadFail(stage);
            }
        });
        // Returns at once; the callback fires later from the listener.
        LiteHttpManager.getInstance().executeAsync(request);
    }


}

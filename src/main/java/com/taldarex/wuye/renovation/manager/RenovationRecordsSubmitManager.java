/*
 * Uploads one renovation record together with its photos as a multipart POST and reports the
 * outcome to observers as a String. submitRecords adds the account code, user id and records text,
 * then adds one "pic" part for each non-empty path in the comma list, after compressing the image
 * through ImageCacheUtils. The request is sent asynchronously, and the listener turns the server's
 * state code into a message.
 */
package com.taldarex.wuye.renovation.manager;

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

public class RenovationRecordsSubmitManager extends Observable {

    /**
     * Holder filled lazily by getInstance; it is public, so other code can also read or replace
     * it.
     */
    public static RenovationRecordsSubmitManager renovationRecordsSubmitManager;

    public static synchronized RenovationRecordsSubmitManager getInstance(){
        if(renovationRecordsSubmitManager==null){
            renovationRecordsSubmitManager = new RenovationRecordsSubmitManager();
        }
        return renovationRecordsSubmitManager;
    }

    /**
     * records is sent as-is in the "records" part. imagePaths is a comma-separated list of local
     * image paths.
     */
    public  void  submitRecords(String records, String imagePaths) {
        String url = ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/AddDecorateReformAndFile";
        final MultipartBody multipartBody = new MultipartBody();

        StringPart accountCodePart = new StringPart("AccountCode", App.getMyApplication().getAccountCode()); // 机构编码
        multipartBody.addPart(accountCodePart);
        StringPart userIdPart = new StringPart("UserId", App.getMyApplication().getUserId_2());// 用户id
        multipartBody.addPart(userIdPart);

        StringPart paramPart = new StringPart("records", records);// 关联参数
        multipartBody.addPart(paramPart);


        // 需要上传的图片的本地路径

        String[] pic = imagePaths.split(",");
        // Pieces left empty by a doubled or trailing comma are skipped by the check below.
        for (String pics : pic) {
            if (TextUtils.isEmpty(pics))
                continue;
            // The compressed file from ImageCacheUtils is what gets uploaded, not the file at the
            // given path.
            File file = ImageCacheUtils.imageCompressor(App.mContext,pics);
            InputStreamPart isp = null;

            try {

                FileInputStream inputStream = new FileInputStream(file);
                String name = file.getName();

                // The part name is everything before the first "jpeg" in the file name, followed
                // by "jpg". For example, "a.jpeg" splits to "a." and becomes "a.jpg".
                isp = new InputStreamPart("pic", inputStream, name.split("jpeg")[0] + "jpg", "image/jpg");

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            multipartBody.addPart(isp);
        }

        // 封装请求并注册回调监听器
        StringRequest request = new StringRequest(url);
        request.setHttpBody(multipartBody);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(final String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i("LYW","onSuccess: "+data);
                ResponseDataCode responseData = new ResponseDataCode(data);
                // State 0 means success. State 4 uses the server's error text when it is
                // non-empty. Any other code gets the generic data-error message.
                if (responseData.mStateCode == 0) {
                    setChanged();
                    notifyObservers("上传成功!");
                } else if (responseData.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseData.mErrorMsg) ? "数据出错，请联系开发人员！" : responseData.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("数据出错，请联系开发人员！");
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                Log.i("HSL","faile = "+e+response);
                notifyObservers("网络请求出错！");
            }
        });
        // Async: observers are told later, on the listener's callback.
        LiteHttpManager.getInstance().executeAsync(request);
    }

}

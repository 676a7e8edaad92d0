/*
 * Uploads a renovation inspection change as a multipart POST carrying the account code, the user
 * id, the records string and one compressed picture per comma-separated image path. The server
 * reply is parsed into a state code. Code 0 notifies observers with no argument, code 4 with the
 * server message or a generic one, any other code with the generic message, and a request failure
 * with a network message.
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

public class RenovationInspectionSubmitManager extends Observable {

    private static RenovationInspectionSubmitManager mRenovationInspectionManager;

    public static synchronized RenovationInspectionSubmitManager getInstance(){
        if(mRenovationInspectionManager == null){
            mRenovationInspectionManager = new RenovationInspectionSubmitManager();
        }
        return mRenovationInspectionManager;
    }

    /**
     * records is sent verbatim as a form field, and mAppfile is a comma-separated list of local
     * image paths. Empty entries are skipped, so "a.jpg,,b.jpg" uploads two pictures.
     */
    public void getRenovationInspectionDate(String records , String mAppfile){


        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress()
                + "/LsInterfaceServer/phoneServer/FixtureUploadAndAddChange");
        MultipartBody body = new MultipartBody();

        body.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        body.addPart(new StringPart("UserId", App.getMyApplication().getUserId_2()));
        body.addPart(new StringPart("records",records));

        String[] srcimage = mAppfile.split(",");
        for (String image : srcimage) {
            if (!TextUtils.isEmpty(image)) {

                // Each image is compressed first, and it is the compressed file that is streamed
                // rather than the original path.
                File file = ImageCacheUtils.imageCompressor(App.mContext, image);

                InputStreamPart inputStreamPart = null;
                try {
                    // Every picture goes under the same part name pic. The file name is cut at
                    // "jpeg" and jpg is appended, so a compressed file named x.jpeg is sent as
                    // x.jpg.
                    inputStreamPart = new InputStreamPart("pic", new FileInputStream(file), file.getName().split("jpeg")[0] + "jpg", "image/jpg");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                body.addPart(inputStreamPart);
            }
        }


        stringRequest.setHttpBody(body);
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("LYW", "onSuccess: "+s);
                ResponseDataCode renovationInspectionResponse=new ResponseDataCode(s);
                if (renovationInspectionResponse.mStateCode == 0) {//成功
                    setChanged();
                    // Success notifies with a null argument, so observers read null as success and
                    // a String as an error message.
                    notifyObservers();

                } else {
                    // Code 4 is the only failure that passes on the server's error text, and it
                    // falls back to the generic message when that text is empty.
                    if (renovationInspectionResponse.mStateCode == 4) {
                        setChanged();
                        notifyObservers(TextUtils.isEmpty(renovationInspectionResponse.mErrorMsg)? "数据出错，请联系维护人员！" : renovationInspectionResponse.mErrorMsg);
                    } else {
                        setChanged();
                        notifyObservers("数据出错，请联系维护人员！");
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求出错！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}

/*
 * Builds one multipart POST to the pm server with the user id, account code, name, sex and mobile,
 * adding the file at path as a jpeg part only when path is non-empty. If that file cannot be
 * opened, observers get "fail" at once and nothing is sent. Otherwise the reply's state code
 * decides between "success" and "fail", and transport errors also give "fail". One lazily created
 * instance is shared, and its observers see every call's outcome.
 */
package com.taldarex.wuye.Personal.Manager;

import android.text.TextUtils;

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

/**
 * 个人信息提交: name, sex and mobile (plus the id photo when one was taken). Observers get
 * "success", or "fail" when the server refuses or cannot be reached.
 */
public class MyIdCardManager extends Observable {

    private static final String UPDATE_USER_INFO = "/LsInterfaceServer/phoneServer/updateUserInfo";
    private static MyIdCardManager mManager;

    public static synchronized MyIdCardManager getInstance() {
        if (mManager == null) {
            mManager = new MyIdCardManager();
        }
        return mManager;
    }

    /**
     * path may be null or empty to send the text fields alone.
     */
    public void postIdCard(String path, String name, String sex, String mobile) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + UPDATE_USER_INFO);
        MultipartBody body = new MultipartBody();
        body.addPart(new StringPart("userid", App.getMyApplication().getUserId_2()));
        body.addPart(new StringPart("accountcode", App.getMyApplication().getAccountCode()));
        body.addPart(new StringPart("name", name));
        body.addPart(new StringPart("sex", sex));
        body.addPart(new StringPart("mobile", mobile));
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            try {
                // The part is labelled image/jpeg whatever the file's real type; the file's own
                // name is used as the upload filename.
                body.addPart(new InputStreamPart("photo", new FileInputStream(file), file.getName(), "image/jpeg"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // A missing photo file ends the call here; no request is made.
                setChanged();
                notifyObservers("fail");
                return;
            }
        }
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                setChanged();
                // State code 0 gives "success"; any other code gives "fail".
                notifyObservers(new ResponseDataCode(s).mStateCode == 0 ? "success" : "fail");
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Transport errors report the same "fail" as a refused reply.
                notifyObservers("fail");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}

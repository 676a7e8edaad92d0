/*
 * Sends maintenance records and asset photos to the server and fetches paged maintenance history,
 * reporting each result to observers. The two upload methods build multipart bodies in the same
 * way: each local image path is compressed, renamed to a ".jpg"-style name, attached as a stream
 * part, and its name is added to a comma-joined pictureNames field. The history query posts form
 * fields and parses the JSON result into a FixedMaintenanceOutBean. Observers receive either that
 * bean or a message String.
 */
package com.taldarex.wuye.V2.works.fixedassets.manager;

import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedMaintenanceOutBean;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.content.multi.InputStreamPart;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

public class FixedMaintenanceManager extends Observable {

    /**
     * Log tag taken from the runtime class name.
     */
    private String TAG = getClass().getSimpleName();


    public static FixedMaintenanceManager fixedMaintenanceManager;

    /**
     * Lazily built shared instance. Observers registered on it receive the results of every call
     * made through it, so they need to tell the results apart by argument type or content.
     */
    public synchronized static FixedMaintenanceManager getInstnce() {
        if (fixedMaintenanceManager == null) {
            fixedMaintenanceManager = new FixedMaintenanceManager();
        }
        return fixedMaintenanceManager;
    }


    /**
     * Posts the maintenance form together with one compressed image per path in list. The
     * pictureNames field sent to the server is built from the compressed files' names, not taken
     * from the pictureNames argument. Both pk_psn and UserID carry the current user id.
     */
    public void addMaintenance(String fixedassetid, String maintenanceContent, String maintenanceDate, String
            pictureNames, List<String> list) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/addMaintenanceHistory");

        MultipartBody body = new MultipartBody();
        body.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        body.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));
        body.addPart(new StringPart("pk_psn", App.getMyApplication().getUserId_2()));
        body.addPart(new StringPart("fixedassetid", fixedassetid));
        body.addPart(new StringPart("maintenanceContent", maintenanceContent));
        body.addPart(new StringPart("maintenanceDate", maintenanceDate));
        StringBuffer stringBuffer = new StringBuffer();
        for (String s : list) {
            // Each path is run through the compressor first, so the part that gets uploaded is the
            // compressed file, not the original.
            File file = ImageCacheUtils.imageCompressor(App.mContext, s);
            InputStreamPart mPart = null;
            FileInputStream fileInputStream;
            try {
                fileInputStream = new FileInputStream(file);
                String fileFullName = file.getName();//原文件名
                // Splits on "jpeg" and keeps the text before the first match, then appends "jpg":
                // "img_01.jpeg" becomes "img_01.jpg". A name with no "jpeg" keeps its full text
                // plus "jpg", so "a.png" becomes "a.pngjpg". The same name is used as the form
                // field name and as the file name of the part.
                String namePrefix = fileFullName.split("jpeg")[0];
                fileFullName = namePrefix + "jpg";
                mPart = new InputStreamPart(fileFullName, fileInputStream, fileFullName, "image/jpg");
                stringBuffer.append(fileFullName).append(",");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            body.addPart(mPart);
        }
        // Removes the trailing comma left by the loop, so two files give "x.jpg,y.jpg". With an
        // empty list no pictureNames part is added.
        if (stringBuffer.length() > 0) {
            body.addPart(new StringPart("pictureNames", stringBuffer.substring(0, stringBuffer.length() - 1)));
        }

        request.setMethod(HttpMethods.Post).setHttpBody(body);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                // The response state code decides whether the submission is reported as submitted.
                super.onSuccess(s, response);
                ResponseDataCode resonse = new ResponseDataCode(s);
                setChanged();
                notifyObservers(resonse.mStateCode == 0 ? "提交成功" : "网络请求失败，请稍后重试！");
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);
    }

    //请求保养记录
    public void requestList(String currenpage, String pageSize, String fixedassetid) {
        // Requests one page of maintenance history for an asset. The page number and page size are
        // passed through as strings.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/queryMaintenanceHistory");
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("currenpage", currenpage));
        list.add(new NameValuePair("pageSize", pageSize));
        list.add(new NameValuePair("fixedassetid", fixedassetid));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i(TAG, "onSuccess: " + data);
                ResponseDataCode resonse = new ResponseDataCode(data);
                if (resonse.mStateCode == 0) {
                    Log.i(TAG, "onSuccess: " + data);
                    // Only the result field of the response is parsed with Gson, and only when the
                    // state code is 0. Any other code is sent to observers as a short failure
                    // message.
                    FixedMaintenanceOutBean fixedMaintenanceOutBean = GsonUtils.getGsson().fromJson(resonse.result,
                            FixedMaintenanceOutBean.class);
                    setChanged();
                    notifyObservers(fixedMaintenanceOutBean);
                } else {
                    setChanged();
                    notifyObservers("网络请求失败!");
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    //上传资产照片
    public void addPhoto(String fixedassetid, List<String> list) {
        // Uploads asset photos using the same compress, rename and pictureNames steps as
        // addMaintenance, without the maintenance fields or pk_psn.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/fixedassetPictureUploadServlet");

        MultipartBody body = new MultipartBody();
        body.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        body.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));
        body.addPart(new StringPart("fixedassetid", fixedassetid));
        StringBuffer stringBuffer = new StringBuffer();
        for (String s : list) {
            File file = ImageCacheUtils.imageCompressor(App.mContext, s);
            InputStreamPart mPart = null;
            FileInputStream fileInputStream;
            try {
                fileInputStream = new FileInputStream(file);
                String fileFullName = file.getName();//原文件名
                String namePrefix = fileFullName.split("jpeg")[0];
                fileFullName = namePrefix + "jpg";
                mPart = new InputStreamPart(fileFullName, fileInputStream, fileFullName, "image/jpg");
                stringBuffer.append(fileFullName).append(",");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            body.addPart(mPart);
        }
        if (stringBuffer.length() > 0) {
            body.addPart(new StringPart("pictureNames", stringBuffer.substring(0, stringBuffer.length() - 1)));
        }

        request.setMethod(HttpMethods.Post).setHttpBody(body);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode resonse = new ResponseDataCode(s);
                setChanged();
                // A state code of 0 sends a success message. Any other code sends the same retry
                // text that is used for network failures, so observers cannot tell the two cases
                // apart.
                notifyObservers(resonse.mStateCode == 0 ? "上传成功" : "网络请求失败，请稍后重试！");
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);
    }
}

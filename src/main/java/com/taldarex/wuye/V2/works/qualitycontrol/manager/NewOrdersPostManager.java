/*
 * Uploads a batch of new work orders with their photos in one multipart POST and reports the
 * outcome to observers of a shared singleton. postNewOrders builds the body through setBodyData
 * and sends it asynchronously through LiteHttpManager. It notifies observers with state code 0 on
 * success, or otherwise with the server message or the exception message. setBodyData turns each
 * NewWorkOrderBean into a JSON object and adds every image of every order as its own pic part. It
 * then appends all orders as one BillDatas JSON array after the images.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Activity.bean.NewWorkOrderBean;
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
import java.io.InputStream;
import java.util.List;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewOrdersPostManager extends Observable {
    private String TAG = getClass().getSimpleName();
    public static NewOrdersPostManager newOrdersPostManager = null;

    public static synchronized NewOrdersPostManager getInstance() {
        if (newOrdersPostManager == null) {
            newOrdersPostManager = new NewOrdersPostManager();
        }
        return newOrdersPostManager;
    }

    /**
     * Without an asset card id, each order is sent with its own Pk_house.
     */
    public void postNewOrders(List<NewWorkOrderBean> list) {
        postNewOrders(list, null);
    }

    /**
     * A non-empty pk_assetsCard applies to every order in the list and replaces Pk_house for all
     * of them. The body, including the compressed image files, is built on the calling thread
     * before the request is queued.
     */
    public void postNewOrders(List<NewWorkOrderBean> list, String pk_assetsCard) {
        String url = ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/batchUploadWorkBillsByPhone";
        StringRequest request = new StringRequest(url);
        request.setMethod(HttpMethods.Post);
        MultipartBody body = setBodyData(list, pk_assetsCard);
        request.setHttpBody(body);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "setBodyData: " + s);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                // Success notifies with the state code 0 itself. A non-zero code sends mErrorMsg
                // instead, which observers receive as a String or as null.
                if (responseDataCode.mStateCode == 0) {
                    setChanged();
                    notifyObservers(responseDataCode.mStateCode);
                } else {
                    setChanged();
                    notifyObservers(responseDataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(e.getMessage());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Requires a non-null list and, for each item, a non-null getImgpath() list, because both are
     * iterated directly. Parts are added in this order: account code, user id, the image parts
     * order by order, then BillDatas.
     */
    private MultipartBody setBodyData(List<NewWorkOrderBean> newWorkOrderBeanList, String pk_assetsCard) {
        MultipartBody body = new MultipartBody();
        body.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        body.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));
        JSONArray jsonArray = new JSONArray();

        for (NewWorkOrderBean item : newWorkOrderBeanList) {
            JSONObject json = new JSONObject();
            try {
                json.put("HouseName", item.getOrderLocation());
                json.put("Content", item.getContent());
                json.put("Pk_stdjob", item.getPk_stdjob());
                json.put("ServiceType", item.getServicetype());
                json.put("MaintenanceType", item.getMaintenancetype());
                String reportSourceType = item.getReportSourceType();
                // An empty or null source type is sent as "0".
                if (TextUtils.isEmpty(reportSourceType)) {
                    json.put("ReportSourceType", "0");
                } else {
                    json.put("ReportSourceType", reportSourceType);
                }
                json.put("ReportSourceID", item.getReportSourceID());
                json.put("Busidate", item.getBusidate());
                json.put("Dueservtime", item.getDueservtime());
                json.put("ImageNames", item.getImageNames());
                json.put("Pk_project", item.getPk_project());
                json.put("Pk_build", item.getPk_build());
                json.put("Pk_unit", item.getPk_unit());
                json.put("Pk_floor", item.getPk_floor());

                // The two keys exclude each other: an order carries Pk_assetscard or Pk_house,
                // never both.
                if (!TextUtils.isEmpty(pk_assetsCard)) {
                    json.put("Pk_assetscard", pk_assetsCard);
                    Log.i(TAG, "Pk_assetscard: " + pk_assetsCard);
                } else {
                    json.put("Pk_house", item.getPk_house());
                }
                json.put("Urgency", item.getUrgency());
                json.put("Isrepair", item.getIsrepair());
                json.put("pk_inspectionbill", item.getPk_inspectionbill());
                json.put("telephone", item.getTelephone());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(json);
            List<String> imgPathArray = item.getImgpath();
            for (String path : imgPathArray) {
                File inputFile = ImageCacheUtils.imageCompressor(App.mContext, path);
                InputStream is;
                try {
                    // Keeps the compressed file's name up to the first "jpeg" and appends "jpg".
                    // For example, img01.jpeg splits to ["img01."] and becomes img01.jpg.
                    String timeName = inputFile.getName().split("jpeg")[0] + "jpg";
                    is = new FileInputStream(inputFile);
                    InputStreamPart part = new InputStreamPart("pic", is, timeName, "image/jpg");
                    body.addPart(part);
                } catch (FileNotFoundException e) {
                    // A missing file only skips that one image; the order's JSON and its other
                    // images are still sent.
                    e.printStackTrace();
                }
            }
        }
        Log.i(TAG, "setBodyData: " + jsonArray.toString());
        StringPart jsonPart = new StringPart("BillDatas", jsonArray.toString());
        body.addPart(jsonPart);
        return body;
    }
}

/*
 * Sends a bill's status, location, memo and per-step photos to the server in one multipart POST
 * and reports the result to observers. requestYJSuccess adds user, account, pk_bill, alarm,
 * longitude, latitude and memo as text parts. For each YjSetpBean it compresses the photos,
 * attaches each as a "file" part, and records the bean id with its comma-joined photo names in a
 * JSON array sent as "phonoinfo". The request runs asynchronously. On state code 0 the beans'
 * photo paths go to ImageCacheUtils.deleteFile on a background thread and observers get "SUCCESS";
 * any other outcome delivers a String message.
 */
package com.taldarex.wuye.Inspection.manager;

import com.taldarex.wuye.Inspection.Bean.AbnormalRepairInfo;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.workorders.YjSetpBean;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YJSuccessManager extends Observable {

    private static YJSuccessManager manager;

    /**
     * Private, so callers reach the manager only through getInstance.
     */
    private YJSuccessManager() {

    }

    public static synchronized YJSuccessManager getInstance() {
        if (manager == null) manager = new YJSuccessManager();

        return manager;
    }

    public void requestYJSuccess(String pk_bill, String status,String longitude,String latitude,String memo , List<YjSetpBean>list) {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_YJ_SUCCESS_URL);

        MultipartBody multipartBody = new MultipartBody();
        multipartBody.addPart(new StringPart("UserId", App.getMyApplication().getUserId_2()));
        multipartBody.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        multipartBody.addPart(new StringPart("pk_bill", pk_bill));
        multipartBody.addPart(new StringPart("alarm", status));
        multipartBody.addPart(new StringPart("longitude", longitude));
        multipartBody.addPart(new StringPart("latitude", latitude));
        multipartBody.addPart(new StringPart("memo", memo));

        JSONArray jsonArray = new JSONArray();
        // Each bean yields one JSON object with id and photoname, even when it has no photos or an
        // image cannot be opened; photoname is then shorter or empty.
        for(YjSetpBean bean : list){
            JSONObject jo = new JSONObject();
            StringBuffer sb = new StringBuffer();
            try {
                for(String photo: bean.list){
                    File file = ImageCacheUtils.imageCompressor(App.mContext, photo);
                    InputStreamPart stringPart = null;
                    try {
                        FileInputStream fis = new FileInputStream(file);
                        String imageName = file.getName();
                        // "p1.jpeg" becomes "p1.jpg", and the same name goes into both the
                        // uploaded part and the photoname list.
                        String newName = imageName.split("jpeg")[0] + "jpg";

                        stringPart = new InputStreamPart("file", fis, newName, "image/jpg");
                        sb.append(newName);
                        sb.append(",");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (stringPart != null) {
                        multipartBody.addPart(stringPart);
                    }
                }
                // comma-separated photo names without the trailing comma
                String s = sb.toString().length()>0?sb.substring(0, sb.length() - 1):sb.toString();
                // With photos a.jpg and b.jpg the buffer holds "a.jpg,b.jpg," and photoname
                // becomes "a.jpg,b.jpg"; with no photos it is empty.
                jo.put("id", bean.id);
                jo.put("photoname", s);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jo);
        }

        multipartBody.addPart(new StringPart("phonoinfo", jsonArray.toString()));
        stringRequest.setHttpBody(multipartBody);
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if (responseDataCode.mStateCode == 0) {
                     // Deletion runs on its own thread so observers are notified without waiting
                     // for file I/O; list is the method's parameter, captured by the listener.
                     new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for(YjSetpBean bean : list){
                                ImageCacheUtils.deleteFile(bean.list);
                            }
                        }
                    }).start();
                    setChanged();
                    notifyObservers("SUCCESS");
                } else {
                    String errmsg = responseDataCode.mErrorMsg;
                    setChanged();
                    notifyObservers(errmsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(e.getMessage());
            }
        });

        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * Declares a success and failure callback pair; requestYJSuccess reports through Observable
     * and takes no instance of this interface.
     */
    public interface AbnormalRepairCallBack {
        void success(AbnormalRepairInfo abnormalRepaiInfo);

        void falie(String message);
    }
}

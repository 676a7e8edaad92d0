/*
 * Uploads inspection results, with optional photos, as one multipart POST and reports the outcome
 * to observers. setPostInspections serialises the plan list with Gson and wraps it with the line
 * flag and pk_date in an "infos" JSON part. It adds account and user parts, then compresses each
 * comma-separated image path and adds it as a "pic" part. The request runs asynchronously.
 * Observers get a null argument on success and a String message on any failure, including a failed
 * image, which ends the call before anything is sent.
 */
package com.taldarex.wuye.Inspection.manager;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.taldarex.wuye.Inspection.Parameter.PostInspectionPlansParameter;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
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
import java.util.List;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostInspectionManager extends Observable
{
    private static PostInspectionManager postInspectionManager;

    public static synchronized PostInspectionManager getInstance()
    {
        if (postInspectionManager == null) {
            postInspectionManager = new PostInspectionManager() ;
        }
        return postInspectionManager;
    }

    /**
     * Start time in milliseconds of the most recent request, read by its success handler to log
     * how long the round trip took; each call overwrites it.
     */
    private long lTime;
    public void setPostInspections(List<PostInspectionPlansParameter> planList,String withLine,String pk_date,JSONArray filePaths,String relativeRealAdress)
    {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress()+ApiContant.POST_COMMON_INSPECTION_URL);

        stringRequest.setMethod(com.litesuits.http.request.param.HttpMethods.Post);

        MultipartBody multipartBody = new MultipartBody() ;
        Gson gson = new Gson() ;
        String plansJson = gson.toJson(planList);
        JSONObject jsonObject = new JSONObject() ;

        try {

            // The Gson output is a JSON array string, so it is parsed back into a JSONArray to
            // embed it as a nested array rather than a quoted string.
            jsonObject.put("plans",new JSONArray(plansJson));
            jsonObject.put("isline",withLine);
            jsonObject.put("pk_date",pk_date);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        multipartBody.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode())) ;
        multipartBody.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2())) ;
        Log.i("LYW", "setPostInspections: " + jsonObject.toString());
        multipartBody.addPart(new StringPart("infos",jsonObject.toString())) ;
        // Paths are split on commas, so "a.jpeg,b.jpeg" yields two pic parts; an empty or null
        // string adds no image parts.
        if (!TextUtils.isEmpty(relativeRealAdress))
        {
            String[] pitcureAddress = relativeRealAdress.split(",");

                for (String per:pitcureAddress)
                {
                    // Each image is handled on its own; a failed compression or open stops the
                    // upload and observers get a failure message.
                    try {
                        File imageFile = ImageCacheUtils.imageCompressor(App.mContext,per);
                        String imageName = imageFile.getName();
                        // Changes the extension for the upload only: "img_1.jpeg" splits to
                        // "img_1." and becomes "img_1.jpg", while the file on disk keeps its name.
                        String newName = imageName.split("jpeg")[0]+"jpg";
                        FileInputStream fis = new FileInputStream(imageFile);
                        InputStreamPart inputStreamPart = new InputStreamPart("pic",fis,newName,"image/jpg");
                        multipartBody.addPart(inputStreamPart) ;
                    } catch (Exception e) {
                        e.printStackTrace();
                        setChanged();
                        notifyObservers("提交失败!");
                        return;
                    }
                }

        }
        stringRequest.setHttpBody(multipartBody);
        // Taken only after all parts are built, so the logged time covers the network call and not
        // the image compression.
        lTime = System.currentTimeMillis();
        Log.i("LYW", "setPostInspections: "+lTime);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("LYW", "setPostInspections: "+(System.currentTimeMillis()-lTime));
                Log.i("LYW", "onSuccess: " + s);
                try
                {
                    JSONObject jsonObject = new JSONObject(s) ;
                    String result = jsonObject.getString("result") ;
                    // A "result" of "success" notifies with no argument, which observers receive
                    // as null.
                    if ("success".equals(result))
                    {
                        setChanged();
                        notifyObservers();

                    }else {
                      // getString throws JSONException when "msg" is absent, so that case falls to
                      // the catch below and reports the generic failure text.
                      String msg =   jsonObject.getString("msg") ;
                        Log.i("LYW", "onSuccess: "+msg);
                        setChanged();
                        notifyObservers(msg == null ? "提交失败！" : msg);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    setChanged();
                    notifyObservers("提交失败!");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                String exceptinoString = e.getMessage() ;
                // Transport failures show a toast before notifying, while the server-reported
                // failures above only notify.
                CommonToast.getInstance(exceptinoString).show();
                setChanged();
                notifyObservers(exceptinoString);
            }
        });

        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}

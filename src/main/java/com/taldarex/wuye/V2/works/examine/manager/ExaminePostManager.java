/*
 * Uploads finished inspection records as one multipart POST and reports the result through
 * java.util.Observable. postExamineInfo creates the request, has setRequestBody fill it, and then
 * sends it asynchronously. On success observers receive the Integer state code 0; otherwise they
 * receive a String holding the server error or the exception text. setRequestBody writes the
 * account and user ids first, then one ExamineOrder part holding a JSON array of orders with their
 * nested points and parameters. After that it adds each non-video path collected from those
 * parameters as a compressed pic part, and finally each supplied video as a video part.
 */
package com.taldarex.wuye.V2.works.examine.manager;

import android.util.Log;

import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.examine.bean.EpParameter;
import com.taldarex.wuye.V2.works.examine.bean.ExPoint;
import com.taldarex.wuye.V2.works.examine.bean.ExamOrderBean;
import com.taldarex.wuye.V2.works.examine.bean.VideoPathBean;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物业巡检数据上传管理类 <br/>
 */

public class ExaminePostManager extends Observable {

    private static ExaminePostManager examinePostManager;

    /**
     * Synchronized lazy creation keeps a single instance, so observers registered once see every
     * upload result.
     */
    public static synchronized ExaminePostManager getInstance() {
        if (examinePostManager == null) {
            examinePostManager = new ExaminePostManager();
        }
        return examinePostManager;
    }


    /**
     * 上传巡检数据
     */
    public void postExamineInfo(List<ExamOrderBean> orderBeens, List<VideoPathBean> videoPathBeens) {

        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/ExamineUpload");
        request.setMethod(HttpMethods.Post);


        MultipartBody body = new MultipartBody();
        // The body is fully built before the request is sent; this runs synchronously on the
        // caller's thread, which includes compressing images and opening files.
        setRequestBody(body, orderBeens, videoPathBeens);

        request.setHttpBody(body);


        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.e("EXAM", "onSuccess: post" + s);
                ResponseDataCode codeResponse = new ResponseDataCode(s);
                int stateCode = codeResponse.mStateCode;
                if (stateCode == 0) {//请求成功
                    setChanged();
                    // On success observers get the Integer 0 rather than a String, which is how
                    // they can tell it apart from the error cases below.
                    notifyObservers(codeResponse.mStateCode);
                } else {
                    setChanged();
                    notifyObservers(codeResponse.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                Log.e("EXAM", "onFailure: " + e.toString());
                setChanged();
                notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * 设置请求的参数
     */
    private void setRequestBody(MultipartBody multipartBody, List<ExamOrderBean> orderBeens, List<VideoPathBean> videoPathBeens) {

        // Collects the photo paths of every parameter of every order, so the file parts are added
        // after the JSON part, in the order the parameters were visited.
        List<String> urlList = new ArrayList<>();
        multipartBody.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        multipartBody.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));
        JSONArray jsonArray = new JSONArray();
        // Each order becomes one JSON object. If a JSONException occurs partway through an order,
        // that order is left out of the array, earlier orders are kept, and the loop goes on.
        for (ExamOrderBean examOrderBean : orderBeens) {

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("Pk_examine", examOrderBean.getPk_examine());
                String fromValue = examOrderBean.getFromValue();
                // fromValue 1 sends IsRandom Y and 2 sends N; any other value, including null,
                // leaves the key out.
                if ("1".equals(fromValue)) {
                    jsonObject.put("IsRandom", "Y");
                } else if ("2".equals(fromValue)) {
                    jsonObject.put("IsRandom", "N");
                }

                jsonObject.put("Pk_item", examOrderBean.getPk_item());
                jsonObject.put("Pk_frequence", examOrderBean.getPk_frequence());
                Log.d("EXAM", "setRequestBody: " + examOrderBean.getState());
                jsonObject.put("ExamineState", examOrderBean.getState());//巡检状态
                jsonObject.put("Isnofrequence", examOrderBean.getIsnofrequence());
                jsonObject.put("startdate", examOrderBean.getStartdateterm());
                jsonObject.put("enddate", examOrderBean.getEnddateterm());
                jsonObject.put("planstartdate", examOrderBean.getPlanstartdate());
                jsonObject.put("planenddate", examOrderBean.getPlanenddate());
                // With org.json, putting a null Object value removes the key, so a null here would
                // simply leave wyfrequency out, as with the other optional period fields below.
                if (examOrderBean.getWyfrequency() != null) {
                    jsonObject.put("wyfrequency", examOrderBean.getWyfrequency());//对应节点的频率
                }
                jsonObject.put("Time", examOrderBean.getTime());//巡检用时
                jsonObject.put("issupplement", examOrderBean.getIssupplement());//是否补录
                jsonObject.put("supplementdate", examOrderBean.getSupplementdate());//补录日期
                if (examOrderBean.getWyperiod() != null) {
                    jsonObject.put("wyperiod", examOrderBean.getWyperiod());//周期长度值
                }
                if (examOrderBean.getWyperiod_unit() != null) {
                    jsonObject.put("wyperiod_unit", examOrderBean.getWyperiod_unit());//周期长度单位
                }
                if (examOrderBean.getWytimes() != null) {
                    jsonObject.put("wytimes", examOrderBean.getWytimes());//巡检频次(可用于设定某项单据一个周期内可以巡检完成的次数)
                }
                Log.i("LYW", "setRequestBody: " + jsonObject.toString());


                JSONArray exPointArray = new JSONArray();

                List<ExPoint> exPointList = examOrderBean.getPoint();
                // The point and parameter lists are iterated directly, so each order must carry a
                // point list and each point must carry a parameter list.
                for (int i = 0; i < exPointList.size(); i++) {
                    ExPoint exPoint = exPointList.get(i);
                    JSONObject exPointJson = new JSONObject();

                    exPointJson.put("EpPk_Point", exPoint.getPk_point());

                    List<EpParameter> epParameterList = exPoint.getParam();
                    JSONArray epParameterArray = new JSONArray();

                    for (EpParameter epParameter : epParameterList) {
                        JSONObject epParameterJson = new JSONObject();
                        epParameterJson.put("EpParameterName", epParameter.getParamname());
                        epParameterJson.put("EpParamPK", epParameter.getPk_param());
                        epParameterJson.put("Description", epParameter.getDescribe());
                        epParameterJson.put("RtSON", epParameter.getRtSON());
                        epParameterJson.put("EpPhotoName", epParameter.getEpPhotoName());
                        // The executor sent is always the current user's id, not a value stored on
                        // the parameter.
                        epParameterJson.put("Pk_executor", App.getMyApplication().getUserId_2());
                        epParameterJson.put("Examinetime", epParameter.getEndTime());
                        epParameterJson.put("VideoName", epParameter.getVideoName());//存放视频名称
                        epParameterJson.put("isquantified", epParameter.getIsquantified());//非定量为N；定量为Y
                        epParameterJson.put("realvolume", epParameter.getActual());//实际用量
                        epParameterArray.put(epParameterJson);


                        //添加 上传的图片
                        List<String> paths = epParameter.getEpPhotos();
                        // Any path may appear here; the upload loop below decides for each path
                        // whether it is sent.
                        urlList.addAll(paths);

                    }

                    exPointJson.put("EpParameter", epParameterArray);
                    Log.i("LYW", "setRequestBody: " + epParameterArray.toString());
                    exPointArray.put(exPointJson);
                }

                jsonObject.put("ExPoint", exPointArray);


                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
        Log.e("EXAM1", "setRequestBody: " + jsonArray.toString());

        // All orders go in a single text field holding the array's JSON string.
        multipartBody.addPart(new StringPart("ExamineOrder", jsonArray.toString()));


        for (String url : urlList) {//遍历所有的 图片链接

            // Paths that contain mp4 anywhere are skipped here. Every other path is compressed
            // first, and the compressed file is what gets uploaded.
            if (!checkImageOrVideo(url)) {//是图片 上传, 视频暂不上传
                File file = ImageCacheUtils.imageCompressor(App.mContext, url);

                FileInputStream fileInputStream;
                try {
                    fileInputStream = new FileInputStream(file);
                    String name = file.getName();
                    // The name is cut at the first occurrence of jpeg and jpg is appended. For
                    // example, a.jpeg splits to [a.] and becomes a.jpg, while a.png has no match
                    // and becomes a.pngjpg.
                    String[] split = name.split("jpeg");
                    String fileName = split[0] + "jpg";
                    multipartBody.addPart(new InputStreamPart("pic", fileInputStream, fileName, "image/jpg"));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

        }

        // A null video list ends the body after the photos, which have already been added above.
        if (videoPathBeens == null) {
            return;
        }
        //上传视频
        for (VideoPathBean videoPathBean : videoPathBeens) {

            File file = new File(videoPathBean.getVideoPath());
            FileInputStream fileInputStream;

            try {
                fileInputStream = new FileInputStream(file);
                // Videos are sent uncompressed under the video field, with their own file names
                // and the video/mp4 type.
                multipartBody.addPart(new InputStreamPart("video", fileInputStream, file.getName(), "video/mp4"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 判断是图片还是视频 如果视频return true
     *
     * @param url
     * @return
     */
    public boolean checkImageOrVideo(String url) {

        // This is a substring test: any path that contains mp4, even in the directory part, counts
        // as a video. For example, /mp4cache/a.jpg returns true.
        return url.indexOf("mp4") != -1;//返回的是出现的位置，如果没有：返回-1
    }


}

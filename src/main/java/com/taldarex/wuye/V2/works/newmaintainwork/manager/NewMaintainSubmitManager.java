/*
 * Uploads a maintenance bill's information together with its photos as one multipart POST, then
 * reports the outcome to observers of a shared singleton. Each comma-separated photo path is
 * compressed and added as a "pic" part; a picture whose file cannot be opened is left out. After a
 * state-0 reply, the listed photo paths are deleted on a background thread and observers are
 * notified with null. Any failure notifies them with a String message.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.manager;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

/**
 * 提交
 */

public class NewMaintainSubmitManager extends Observable {
    /**
     * The shared instance, created lazily by getInstance.
     */
    private static NewMaintainSubmitManager newMaintainPoolManager;
    private String TAG = getClass().getSimpleName();

    private NewMaintainSubmitManager() {
    }

    /**
     * 获取单例对象
     */
    public static synchronized NewMaintainSubmitManager getInstance() {
        // The synchronized check-then-create keeps concurrent first calls from making two
        // instances.
        if (newMaintainPoolManager == null) {
            newMaintainPoolManager = new NewMaintainSubmitManager();
        }
        return newMaintainPoolManager;
    }


    /**
     * 上传维保单信息及图片
     * @param infos 单据信息
     * @param photoPaths 以逗号分隔的图片路径
     */
    public void request(String infos, final String photoPaths) {
//        请求接口
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/newmain/uploadmaintaskbill");
//        组装请求的body请求参数
        MultipartBody mMultipartBody = new MultipartBody();
        mMultipartBody.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        mMultipartBody.addPart(new StringPart("UserId", App.getMyApplication().getUserId_2()));
        mMultipartBody.addPart(new StringPart("infos", infos));
        // With a null or empty photoPaths only the three text parts are sent and no deletion
        // happens later.
        if (!TextUtils.isEmpty(photoPaths)) {
            // For example, "a.jpeg,b.jpeg" yields two paths, and each one is compressed and
            // attached as its own part.
            String[] strings = photoPaths.split(",");
            for (String filePath : strings) {
                // The compressed file returned here, not the original path, is what gets opened
                // and uploaded.
                File uploadFile = ImageCacheUtils.imageCompressor(App.mContext, filePath);
                InputStreamPart mInputStreamPart = null;
                try {
                    FileInputStream is = new FileInputStream(uploadFile);
                    // For example, the name "img_1.jpeg" splits on "jpeg" into ["img_1."], and
                    // appending "jpg" below gives the upload name "img_1.jpg".
                    String[] mName = uploadFile.getName().split("jpeg");
                    String mFileName = mName[0] + "jpg";
                    // Every photo shares the part name "pic", so the server receives them as
                    // repeated fields of one name.
                    mInputStreamPart = new InputStreamPart("pic", is, mFileName, "image/jpg");
                } catch (FileNotFoundException e) {
                    // A picture whose file cannot be opened is left out, as its siblings do, so
                    // the bill still goes up and no null part is added.
                    e.printStackTrace();
                    continue;
                }
                mMultipartBody.addPart(mInputStreamPart);
            }
        }
//        请求类型
        request.setMethod(HttpMethods.Post).setHttpBody(mMultipartBody);

//        设置请求回调
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
//                网络访问回调成功
                Log.i(TAG, "onSuccess: " + data);
//                获取数据标准对象
                ResponseDataCode mResponseDataCode = new ResponseDataCode(data);
//                根据返回的结果进行判断，0表示成功
                if (mResponseDataCode.mStateCode == 0) {
//                    上传成功后删除本地图片
                    if (!TextUtils.isEmpty(photoPaths)) {
                        // Deletion happens only after a state-0 reply, so photos from a failed
                        // upload stay on disk. It runs on a new thread, so the callback does not
                        // wait on file I/O.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                List<String> perInspects = new ArrayList<>();
                                // The paths are split again from the captured photoPaths string,
                                // so the files deleted are the paths as the caller passed them,
                                // not the compressed copies.
                                String[] strings = photoPaths.split(",");
                                perInspects.addAll(new ArrayList<>(Arrays.asList(strings)));
                                ImageCacheUtils.deleteFile(perInspects);
                            }
                        }).start();
                    }
                    setChanged();
                    // Success notifies with null; failure paths pass a String, so a null argument
                    // means the upload succeeded.
                    notifyObservers();
                } else if (mResponseDataCode.mStateCode == 4) {
                    setChanged();
                    // State 4 forwards the server's message, or the fixed failure text when it is
                    // null or empty.
                    notifyObservers(TextUtils.isEmpty(mResponseDataCode.mErrorMsg) ? "网络请求失败!" : mResponseDataCode.mErrorMsg);
                } else {
//                        网络请求错误
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Transport failures send the same text as the empty-message state-4 case, and
                // nothing is deleted.
                notifyObservers("网络请求失败!");
            }

        });
        // Returns at once; compression and part building above have already run on the calling
        // thread before the request is queued.
        LiteHttpManager.getInstance().executeAsync(request);
    }
}

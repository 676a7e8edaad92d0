/*
 * Downloads the image list for the image pager and passes it to observers of the shared instance.
 * postMoreImage posts an ImageParameter request asynchronously. On a success code the whole
 * response body is parsed into ImagePagerInfo and kept in a field. Every outcome notifies
 * observers with that field's current value.
 */
package com.taldarex.wuye.V2.works.myapprove.manager;

import android.os.SystemClock;
import android.util.Log;

import com.google.gson.Gson;
import com.taldarex.wuye.Activity.bean.ImagePagerInfo;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.myapprove.parameter.ImageParameter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

/**
 * <p>
 * 这个类是用于获取ImageViewPager中的图片的管理类
 */
public class ImageViewPagerManager extends Observable {

    /**
     * Holds the last successfully parsed info; it stays null until the first success and is not
     * reset by later errors, so error notifications carry the previous result.
     */
    private ImagePagerInfo imagePagerInfo;

    private final static String TAG = "ImageViewPagerManager";

    private static ImageViewPagerManager imageViewPagerManager;

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private ImageViewPagerManager() {
    }

    public static synchronized ImageViewPagerManager getInstance() {
        if (imageViewPagerManager == null) {
            imageViewPagerManager = new ImageViewPagerManager();
        }
        return imageViewPagerManager;
    }

    public void postMoreImage() {

        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_GET_IMAGE_PATH +
                new ImageParameter().getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);

                Log.e(TAG, "onSuccess: " + s);
                // Measures thread CPU time around the parse and logs it under TimeTest;
                // currentThreadTimeMillis counts only time spent running on this thread, not
                // wall-clock time.
                long onStart = SystemClock.currentThreadTimeMillis();
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if (dataCode.mStateCode == 0) {
                    Gson gson = GsonUtils.getGsson();
                    // Parses the raw response s, not ResponseDataCode.result, into ImagePagerInfo.
                    imagePagerInfo = gson.fromJson(s, ImagePagerInfo.class);
                    setChanged();
                    notifyObservers(imagePagerInfo);
                } else {
                    // On a non-zero state code observers get the stored info, which is null if no
                    // request has succeeded yet; the server's error message is not passed on.
                    setChanged();
                    notifyObservers(imagePagerInfo);
                }
                long onEnd = SystemClock.currentThreadTimeMillis();
                Log.d("TimeTest", "onSuccess: img" + String.valueOf(onEnd - onStart));
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(imagePagerInfo);
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);

    }
}

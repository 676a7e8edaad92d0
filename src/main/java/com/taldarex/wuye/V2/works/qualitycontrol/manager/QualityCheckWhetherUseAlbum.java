/*
 * Asks the server whether quality checks may use the photo album for the signed-in account and
 * user, and does this through one shared instance. postQualityCheckStd builds a multipart POST and
 * runs it asynchronously. On a zero state code, the reply's result is parsed into a
 * QualityCheckWhetherUseAlbumBean and saved on a new thread, and observers are not told. On any
 * other state code or a network failure, observers receive a String message instead.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityCheckWhetherUseAlbumBean;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

import org.json.JSONObject;

public class QualityCheckWhetherUseAlbum extends Observable {
    private String TAG = getClass().getSimpleName();
    private static QualityCheckWhetherUseAlbum qualityCheckStdManager;
    private int mStateCode = -1;
    private String mErrorMsg = "";
    private JSONObject result;
    private boolean enableAlbum;

    /**
     * Creates the instance lazily on the first call; it is synchronized so that concurrent first
     * calls all get the same object.
     */
    public static synchronized QualityCheckWhetherUseAlbum getInstance() {
        if (qualityCheckStdManager == null) {
            qualityCheckStdManager = new QualityCheckWhetherUseAlbum();
        }
        return qualityCheckStdManager;
    }

    public void postQualityCheckStd() {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/queryQualityCheckWhetherUseAlbum");
        request.setMethod(HttpMethods.Post);
        MultipartBody body = new MultipartBody();
        // Both parts are read from the application object when the request is built, so they
        // reflect whoever is signed in at that moment.
        body.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        body.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));
        request.setHttpBody(body);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.d(TAG, "onSuccess: " + s);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                Log.i("HSL", " onSuccess: " + s);
                if (responseDataCode.mStateCode == 0) {
                    // Only the result part of the reply is parsed here, not the whole body s.
                    QualityCheckWhetherUseAlbumBean qualityCheckWhetherUseAlbumBean = GsonUtils.getGsson().fromJson(responseDataCode.result, QualityCheckWhetherUseAlbumBean.class);
                    // save runs off the callback thread, and nothing waits for it or reports its
                    // outcome.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            qualityCheckWhetherUseAlbumBean.save();
                        }
                    }).start();
                } else {
                    mErrorMsg = responseDataCode.mErrorMsg;
                    Log.i(TAG, "onSuccess: fail" + mErrorMsg);
                    // Observable ignores notifyObservers unless setChanged was called first, so
                    // every notify here is paired with it.
                    setChanged();
                    // TextUtils.isEmpty covers both null and empty, so observers always get a
                    // non-empty String: the server's message, or the fixed failure text.
                    notifyObservers(TextUtils.isEmpty(mErrorMsg) ? "失败" : mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}

/*
 * Singleton Observable that posts osType, osFlag and lesoftname as a URL-encoded form to the
 * version endpoint and handles the reply asynchronously. A reply with state code 0 has its result
 * decoded into UpdateVersionInfo. Observers are notified only when that object and its versioncode
 * are non-null.
 */
package com.taldarex.wuye.Activity.Work.manager;

import com.taldarex.wuye.Activity.bean.UpdateVersionInfo;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.LinkedList;
import java.util.Observable;

/**
 * 版本更新: asks the server for the latest version of this app; observers get an
 * UpdateVersionInfo, or nothing when the check fails.
 */
public class UpdateAppVersionManager extends Observable {

    private static final String QUERY_APP_VERSION = "/LsInterfaceServer/phoneServer/queryAppVersion";
    /**
     * Created lazily under the class lock in getInstance, so observers added to it stay registered
     * across checks.
     */
    private static UpdateAppVersionManager mManager;

    public static synchronized UpdateAppVersionManager getInstance() {
        if (mManager == null) {
            mManager = new UpdateAppVersionManager();
        }
        return mManager;
    }

    /**
     * @param osType     1 Android
     * @param osFlag     包名
     * @param lesoftname 软件名
     */
    public void postUpdateVersion(String osType, String osFlag, String lesoftname) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + QUERY_APP_VERSION);
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("osType", osType));
        list.add(new NameValuePair("osFlag", osFlag));
        list.add(new NameValuePair("lesoftname", lesoftname));
        // The parameters go in the request body as form fields, in the order they were added.
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode data = new ResponseDataCode(s);
                // Any other state code is dropped without telling observers.
                if (data.mStateCode == 0) {
                    UpdateVersionInfo info = GsonUtils.getGsson().fromJson(data.result, UpdateVersionInfo.class);
                    if (info != null && info.versioncode != null) {
                        // setChanged is required before notifyObservers, or java.util.Observable
                        // skips the notification.
                        setChanged();
                        notifyObservers(info);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // Only the base handling runs, so observers hear nothing when a request fails.
                super.onFailure(e, response);
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}

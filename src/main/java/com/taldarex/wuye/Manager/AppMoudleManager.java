/*
 * Loads the user's application modules from the server, decides whether the new module layout is
 * in use, and caches the modules locally. getOperationDate posts the user and account ids and sets
 * the global App.isOldAppModule flag from the reply. On StateCode 0 it hands the parsed result to
 * save, which flattens every group's modules into one list for observers. save then replaces the
 * stored tables on a background thread. Error replies and transport failures reach observers as
 * String messages instead of a list.
 */
package com.taldarex.wuye.Manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.AppMoudleBean;
import com.taldarex.wuye.net.Bean.AppMoudleInfo;
import com.taldarex.wuye.net.Bean.ModulesBean;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

import org.litepal.crud.DataSupport;

public class AppMoudleManager extends Observable {
    /**
     * Holds the runtime class's simple name, used as the log tag.
     */
    private String TAG = this.getClass().getSimpleName();
    public static AppMoudleManager appMoudleManager;

    public static synchronized AppMoudleManager getInstance() {
        if (appMoudleManager == null)
            appMoudleManager = new AppMoudleManager();
        return appMoudleManager;
    }

    /**
     * 加载应用模块(新)
     **/
    public void getOperationDate() {
        // Unlike the other managers, the ids are sent in a URL-encoded form body rather than in
        // the query string.
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_APP_MOUDLE_URL);
        LinkedList<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        nameValuePairs.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        stringRequest.setHttpBody(new UrlEncodedFormBody(nameValuePairs));
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if (responseDataCode.mStateCode == 0) {
                    // The whole response text is parsed with Gson, separately from the StateCode
                    // check above.
                    AppMoudleInfo appMoudleInfo = GsonUtils.getGsson().fromJson(s, AppMoudleInfo.class);
                    // The new layout is assumed only when at least one module group came back; a
                    // null or empty list marks the old layout.
                    if (appMoudleInfo != null && appMoudleInfo.getMoudleBeens() != null && appMoudleInfo.getMoudleBeens().size() > 0) {
                        App.isOldAppModule = false;
                    } else {
                        App.isOldAppModule = true;
                    }
                    // Observers receive the flattened module list, which may be empty, even when
                    // the flag was just set to old.
                    List<ModulesBean> modulesBeans = save(appMoudleInfo);
                    setChanged();
                    notifyObservers(modulesBeans);
                } else if (responseDataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg)?"网络请求失败!":responseDataCode.mErrorMsg);
                } else if (responseDataCode.mStateCode == 2) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg)?"服务器错误!":responseDataCode.mErrorMsg);
                    // The flag is set after notifyObservers returns. Because Observable notifies
                    // synchronously, observers running inside that call still see the previous
                    // value.
                    App.isOldAppModule = true;
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * Returns the modules of all groups as one list, while the database write continues in the
     * background.
     */
    private List<ModulesBean> save(final AppMoudleInfo appMoudleInfo) {
        final List<AppMoudleBean> moudleBeens = appMoudleInfo.getMoudleBeens();
        final List<ModulesBean> modulesBeans = new ArrayList<>();
        // With no groups, nothing is deleted and an empty list is returned, so previously stored
        // modules stay in the database.
        if (moudleBeens != null && moudleBeens.size() > 0) {
            for (AppMoudleBean moudleBean : moudleBeens) {
                List<ModulesBean> modules = moudleBean.getModules();
                if (modules != null) {
                    // Groups with null modules are skipped. For example, groups holding 3 and 2
                    // modules give a returned list of 5.
                    modulesBeans.addAll(modules);
                }
            }
            // The write runs on its own thread, so save returns before the tables are updated.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Locking on the class keeps one save's delete-then-insert sequence from
                    // interleaving with another's.
                    synchronized (AppMoudleManager.class) {
                        DataSupport.deleteAll(AppMoudleBean.class);
                        DataSupport.deleteAll(ModulesBean.class);
                        DataSupport.saveAll(moudleBeens);
                        DataSupport.saveAll(modulesBeans);
                    }
                }
            }).start();
        }
        return modulesBeans;
    }
}

/*
 * Queries the list of price packages for the current user and account, optionally filtered by a
 * keyword, and hands the outcome to registered observers. Each call to queryInBillDetails posts a
 * form request asynchronously. The listener turns a success into a List<PricePackageBean> and
 * every other outcome into a String message, so observers must tell the two apart by type.
 * Instances are created directly rather than shared, so observers must be added to the same
 * instance that runs the query.
 */
package com.taldarex.wuye.V2.works.workorders.manager;

import android.text.TextUtils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.workorders.PricePackageBean;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.data.TypeToken;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

public class SelectPriceManager extends Observable {
    public SelectPriceManager() {
    }


    public void queryInBillDetails(String keyword) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.QUERYPRICEPACKLIST);
        String accountCode = App.getMyApplication().getAccountCode();
        String userId = App.getMyApplication().getUserId_2();

        final LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("userid", userId));
        params.add(new NameValuePair("accountCode", accountCode));
        // A null or empty keyword is left out entirely, so the server then receives only userid
        // and accountCode.
        if (!TextUtils.isEmpty(keyword)) {
            params.add(new NameValuePair("keyword", keyword));
        }
        UrlEncodedFormBody body = new UrlEncodedFormBody(params);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                ResponseDataCode dataCode = new ResponseDataCode(data);
                if (dataCode.mStateCode == 0) {
                    String resultJson = dataCode.result;
                    // The TypeToken subclass captures the generic List<PricePackageBean> type, so
                    // Gson builds typed beans and not plain maps.
                    Type type = new TypeToken<List<PricePackageBean>>() {
                    }.getType();
                    List<PricePackageBean> list = GsonUtils.getGsson().fromJson(resultJson, type);
                    // java.util.Observable ignores notifyObservers unless setChanged was called
                    // first, which is why every branch calls it.
                    setChanged();
                    notifyObservers(list);
                } else if (dataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求失败!" : dataCode.mErrorMsg);
                } else if (dataCode.mStateCode == 2) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "服务器错误!" : dataCode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // Transport failures send the text of a string resource, so observers receive a
                // String here as well.
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}

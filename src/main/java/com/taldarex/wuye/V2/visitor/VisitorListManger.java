/*
 * Sends the visitor statistics, visitor detail and save requests as form POSTs and hands every
 * outcome to observers through Observable. All three public methods start from the same user
 * parameters, and all go through post. The observer receives VisitorStatistics, VisitorDetailInfo,
 * the text "保存成功", or an error text. A successful save and a failure are both Strings, so
 * observers tell them apart by content.
 */
package com.taldarex.wuye.V2.visitor;

import android.text.TextUtils;

import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.visitor.bean.VisitorDetailInfo;
import com.taldarex.wuye.V2.visitor.bean.VisitorStatistics;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;

import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

/**
 * 访客管理的统计、访客档案与档案保存。结果经 Observable 交给观察者：统计为 VisitorStatistics，档案为
 * VisitorDetailInfo，保存成功为 "保存成功"，其余为出错提示文字。
 */
public class VisitorListManger extends Observable {
    /**
     * Created by getInstance on first use; its observer list is shared by every screen that
     * registers.
     */
    private static VisitorListManger mManager;

    private VisitorListManger() {
    }

    /**
     * synchronized, so concurrent first calls still yield a single instance and a single observer
     * list.
     */
    public static synchronized VisitorListManger getInstance() {
        if (mManager == null) {
            mManager = new VisitorListManger();
        }
        return mManager;
    }

    /**
     * 按日、月或年（statisticsType）统计起止时段内的到访人次
     */
    public void checkVisitorStatisticsListData(String statisticsType, String startTime, String endTime) {
        // statisticsType is sent unchanged; VisitorStatisticsAdapter labels the rows for "day",
        // "month" and "year".
        List<NameValuePair> params = userParams();
        params.add(new NameValuePair("statisticsType", statisticsType));
        params.add(new NameValuePair("starttime", startTime));
        params.add(new NameValuePair("endtime", endTime));
        // The reply's result is parsed as VisitorStatistics, and its data list holds the rows.
        post("/LsInterfaceServer/phoneServer/queryVisitorStatistics", params, VisitorStatistics.class, null);
    }

    /**
     * 访客档案；isY 为 "Y" 时这次到访记为已接待
     */
    public void requestDetail(String pkFaceInfo, String isY, String pkFaceInfoRecord) {
        // pk_faceinfo picks the visitor's record, and pk_faceinforecord picks this visit.
        List<NameValuePair> params = userParams();
        params.add(new NameValuePair("pk_faceinfo", pkFaceInfo));
        params.add(new NameValuePair("isY", isY));
        params.add(new NameValuePair("pk_faceinforecord", pkFaceInfoRecord));
        post("/LsInterfaceServer/phoneServer/queryVisitorDetail", params, VisitorDetailInfo.class, null);
    }

    public void requestSave(VisitorDetailInfo info) {
        List<NameValuePair> params = userParams();
        // Sends the whole record, visit list included, as a single JSON "data" field.
        params.add(new NameValuePair("data", GsonUtils.getGsson().toJson(info)));
        // Passes no result type, so a success notifies "保存成功" rather than a parsed object.
        post("/LsInterfaceServer/phoneServer/saveVisitorInfo", params, null, "保存成功");
    }

    /**
     * AccountCode and UserId from the app object go first in every request.
     */
    private List<NameValuePair> userParams() {
        List<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("UserId", App.getMyApplication().getUserIdString()));
        return params;
    }

    /**
     * Success hands on the result as resultType, or the success text when there is no result type.
     */
    private void post(String path, List<NameValuePair> params, final Class<?> resultType, final String successText) {
        // The address is the PM server address followed by the path.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + path);
        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                // setChanged must come before notifyObservers, or Observable would skip the
                // notification.
                setChanged();
                // State code 0 is success. The result is parsed into resultType, or successText is
                // sent when resultType is null.
                if (dataCode.mStateCode == 0) {
                    notifyObservers(resultType == null ? successText : GsonUtils.getGsson().fromJson(dataCode.result, resultType));
                } else if (dataCode.mStateCode == 4) {
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求失败!" : dataCode.mErrorMsg);
                } else {
                    // Any other code gives one fixed error text.
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // A transport failure sends the same text as an empty code 4 message, so observers
                // cannot tell the two apart.
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        // Returns at once; observers hear the result later, from the listener.
        LiteHttpManager.getInstance().executeAsync(request);
    }
}

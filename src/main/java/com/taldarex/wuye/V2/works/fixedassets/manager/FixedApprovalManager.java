/*
 * Sends three fixed-asset business-apply requests to the PM server and reports their outcomes to
 * observers. Each method builds a POST with the account code and user id taken from the
 * application, then runs it asynchronously through LiteHttpManager. A reply whose state code is 0
 * notifies observers with a typed payload: Boolean true after a submit, a List of
 * FixedOperationBean for a page, or a single FixedOperationBean for a detail. A non-zero state
 * code or a network failure notifies them with a String message instead, so observers tell success
 * from error by the type of the argument.
 */
package com.taldarex.wuye.V2.works.fixedassets.manager;

import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedOperationBean;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.content.multi.InputStreamPart;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

public class FixedApprovalManager extends Observable {

    /**
     * This field holds only the instance made most recently; each call to getInstnce replaces it.
     */
    public static FixedApprovalManager fixedAssetsManager;

    // Creates a fresh instance on every call
    public static synchronized FixedApprovalManager getInstnce() {
        // Observers added to an earlier instance do not hear requests made on this one, so callers
        // must register on the returned instance and then start their request on that same
        // instance.
        fixedAssetsManager = new FixedApprovalManager();
        return fixedAssetsManager;
    }

    /**
     * 提交资产申请
     * @param pk_org
     * @param pk_fixedassets
     * @param applytype
     * @param memo
     * @param pic_path
     */
    public void submitData(String pk_org, String pk_fixedassets, String applytype, String memo, List<String> pic_path) {
        // Submission uses a multipart body so that the form fields and image files go together in
        // one POST.
        StringRequest stringRequest = new StringRequest(ApiContant
                .getPmAddress() + "/LsInterfaceServer/phoneServer/addfixedassetBusinessApply");
        stringRequest.setMethod(HttpMethods.Post);
        MultipartBody httpBody = new MultipartBody();
        httpBody.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        httpBody.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));
        // pk_psn is sent with the same value as UserID.
        httpBody.addPart(new StringPart("pk_psn", App.getMyApplication().getUserId_2()));
        httpBody.addPart(new StringPart("pk_org", pk_org));
        httpBody.addPart(new StringPart("applytype", applytype));
        httpBody.addPart(new StringPart("memo", memo));
        httpBody.addPart(new StringPart("pk_fixedassets", pk_fixedassets));
        //提交图片
        StringBuffer stringBuffer = new StringBuffer();
        // Each path is compressed into a file before upload, and its upload name is added to the
        // list that is sent as pictureNames.
        for (String s : pic_path) {
            File file = ImageCacheUtils.imageCompressor(App.mContext, s);
            InputStreamPart inputStreamPart = null;
            try {
                // The name is the text before the first "jpeg" with "jpg" appended, so "a.jpeg"
                // becomes "a.jpg", while a name without "jpeg", such as "a.png", becomes
                // "a.pngjpg"; the same string is used as part name, file name and list entry.
                inputStreamPart = new InputStreamPart(file.getName().split("jpeg")[0]+"jpg", new FileInputStream(file), file.getName().split("jpeg")[0]+"jpg", "image/jpg");
                stringBuffer.append(file.getName().split("jpeg")[0]+"jpg");
                stringBuffer.append(",");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            httpBody.addPart(inputStreamPart);
        }
        // The trailing comma is cut off, so "a.jpg,b.jpg," is sent as "a.jpg,b.jpg"; with no
        // pictures the field is left out.
        if (stringBuffer.length() > 0) {
            httpBody.addPart(new StringPart("pictureNames", stringBuffer.substring(0, stringBuffer.length() - 1)));
        }
        stringRequest.setHttpBody(httpBody);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseData = new ResponseDataCode(s);
                // Observers receive Boolean true on success, which has nothing to do with the
                // String they receive on error.
                if (responseData.mStateCode == 0) {
                    // java.util.Observable ignores notifyObservers unless setChanged was called
                    // first, so every branch calls it immediately before notifying.
                    setChanged();
                    notifyObservers(true);
                } else {
                    setChanged();
                    notifyObservers("后台数据出错，请联系开发人员！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });

        // The call returns at once, and the result arrives only through observers.
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * 资产业务列表
     * @param state
     */
    public void requestList(String currenpage,String pagesize,String state,String applytype) {
        StringRequest stringRequest = new StringRequest(ApiContant
                .getPmAddress() + "/LsInterfaceServer/phoneServer/pageQueryFixedassetbusinessApply");
        stringRequest.setMethod(HttpMethods.Post);
        List<NameValuePair> httpBody = new LinkedList<NameValuePair>();
        httpBody.add(new NameValuePair("AccountCode",App.getMyApplication().getAccountCode()));
        httpBody.add(new NameValuePair("UserID", App.getMyApplication().getUserId_2()));
        // The server expects the keys "currenpage" and "pageSize" exactly as written, and the page
        // values are passed through as strings unchanged.
        httpBody.add(new NameValuePair("currenpage", currenpage));
        httpBody.add(new NameValuePair("pageSize", pagesize));
        httpBody.add(new NameValuePair("state", state));
        httpBody.add(new NameValuePair("applytype", applytype));
        stringRequest.setHttpBody(new UrlEncodedFormBody(httpBody));
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseData = new ResponseDataCode(s);
                if (responseData.mStateCode == 0) {
                    // A TypeToken keeps the generic element type so that Gson builds a List of
                    // FixedOperationBean instead of untyped maps.
                    List<FixedOperationBean> data = GsonUtils.getGsson().fromJson(responseData.result, new TypeToken<List<FixedOperationBean>>() {
                    }.getType());
                    setChanged();
                    notifyObservers(data);
                } else {
                    setChanged();
                    notifyObservers("后台数据出错，请联系开发人员！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * 资产业务详情
     */
    public void requestDetail(String pk_businessapply) {
        StringRequest stringRequest = new StringRequest(ApiContant
                .getPmAddress() + "/LsInterfaceServer/phoneServer/queryFdBusinessapplyByPk");
        stringRequest.setMethod(HttpMethods.Post);
        List<NameValuePair> httpBody = new LinkedList<NameValuePair>();
        httpBody.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        httpBody.add(new NameValuePair("UserID", App.getMyApplication().getUserId_2()));
        httpBody.add(new NameValuePair("pk_businessapply", pk_businessapply));
        stringRequest.setHttpBody(new UrlEncodedFormBody(httpBody));
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseData = new ResponseDataCode(s);
                if (responseData.mStateCode == 0) {
                    // A detail reply holds a single object, so it is parsed straight into
                    // FixedOperationBean.
                    FixedOperationBean data = GsonUtils.getGsson().fromJson(responseData.result, FixedOperationBean.class);
                    setChanged();
                    notifyObservers(data);
                } else {
                    setChanged();
                    notifyObservers("后台数据出错，请联系开发人员！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

}

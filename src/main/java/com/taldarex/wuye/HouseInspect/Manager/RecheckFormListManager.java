/*
 * Handles the recheck of rectification bills. It fetches a house's bill list, caches state-3 lists
 * locally with LitePal, checks whether a bill is finished, and uploads recheck results. Each
 * public method builds a POST request, runs it through LiteHttpManager and reports through
 * notifyObservers on one shared instance, so observers receive every method's outcome. saveData
 * and deleteData manage the local cache: a state-3 list fetch replaces the house's rows, and a
 * successful postData removes the current user's rows for that house.
 */
package com.taldarex.wuye.HouseInspect.Manager;

import android.util.Log;

import com.taldarex.wuye.HouseInspect.Bean.HouseCheckSubmitContent;
import com.taldarex.wuye.HouseInspect.Bean.ImagePath;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormBean;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListBean;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListItemInfo;
import com.taldarex.wuye.HouseInspect.Parameter.RecheckFormListParameter;
import com.taldarex.wuye.HouseInspect.Parameter.RecheckMultipartBody;
import com.taldarex.wuye.HouseInspect.Parameter.RecheckOrderSubmitParameter;
import com.taldarex.wuye.HouseInspect.Response.RecheckFormListResponse;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.litepal.crud.DataSupport;

/**
 * 验房业务访问服务器、
 */

public class RecheckFormListManager extends Observable {

    /**
     * Public and lazily created by getInstance; all callers and observers share it.
     */
    public static RecheckFormListManager mRecheckFormListManager;

    private String TAG = getClass().getSimpleName();

    public static synchronized RecheckFormListManager getInstance() {
        if (mRecheckFormListManager == null) {
            mRecheckFormListManager = new RecheckFormListManager();
        }
        return mRecheckFormListManager;
    }

    /**
     * Fetches a house's bill list filtered by state. Both parameters are final because the
     * anonymous listener reads them after this method has returned.
     */
    public void requestRecheckFormListData(final String pkHouse, final String state) {
        //通过房屋获取所有整内数据
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/reformBillList" + new RecheckFormListParameter(pkHouse, state).getRequestString());

        request.setMethod(HttpMethods.Post);

        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.d("FYD" + TAG, "onSuccess: " + s);
                RecheckFormListResponse recheckFormListResponse = new RecheckFormListResponse(s);

                if (0 == recheckFormListResponse.mStateCode) {
                    RecheckFormListBean recheckFormListBean = recheckFormListResponse.mRecheckFormListBean;

                    // Only state "3" lists are written to the local database; lists for other
                    // states are only forwarded to observers.
                    if ("3".equals(state)) {
                        // LitePal writes run before the notify below, so observers that read the
                        // database during their update already see the new rows.
                        saveData(recheckFormListBean, pkHouse);
                    }
                    //存整改单数据到数据库，进入整改单列表界面
                    setChanged();
                    notifyObservers(recheckFormListBean);
                } else {
                    setChanged();
                    // Any non-zero code gets a fixed text, and the server's message is not
                    // forwarded.
                    notifyObservers("获取单子失败!");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("获取整改单失败!");
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Replaces one house's cached items. It first deletes every RecheckFormListItemInfo row whose
     * Pk_house matches, for any user. It then stores each item of each bill with the current user
     * id, finish flag N and submit type -1, together with all of their before-images. A null or
     * empty Bills list leaves the house with no cached rows.
     */
    private void saveData(RecheckFormListBean bill, String pkHouse) {
        //删掉之前保存的
        DataSupport.deleteAll(RecheckFormListItemInfo.class, "Pk_house = ?", pkHouse);
        String userId_2 = App.getMyApplication().getUserId_2();
        List<RecheckFormBean> detailList = bill.Bills;
        //save
        if (null != detailList && detailList.size() > 0) {
            List<RecheckFormListItemInfo> pictures = new ArrayList<>();
            List<ImagePath> tempBeforeImagePaths = new ArrayList<>();
            for (RecheckFormBean detailItem : detailList) {
                //整改单每条子单的数据
                List<RecheckFormListItemInfo> items = detailItem.detail;
                //存数据
                for (RecheckFormListItemInfo item : items) {
                    List<ImagePath> beforeImg = item.getBeforeimg();
                    item.setUserid(userId_2);
                    item.setIsFinish("N");
                    item.setSubmitType("-1");
                    item.setBeforeimg(beforeImg);
                    // Before-image rows are gathered across all bills and items and are saved in
                    // one batch after the items.
                    tempBeforeImagePaths.addAll(beforeImg);
                }
                pictures.addAll(items);
            }
            DataSupport.saveAll(pictures);
            DataSupport.saveAll(tempBeforeImagePaths);
        }
    }

    //查整改单有没有提交
    public void queryRecheckOrderSubmitOrNot(String pkReform) {
        // Asks whether one rectification bill is finished; the key goes in the URL through
        // RecheckOrderSubmitParameter.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/finishReformBill" + new RecheckOrderSubmitParameter(pkReform).getRequestString());

        request.setMethod(HttpMethods.Post);

        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                //0是已提交
                if (0 == responseDataCode.mStateCode) {
                    setChanged();
                    // Code 0 notifies with the Integer 0. Any other code, and any transport
                    // failure, notifies with the same fixed String, so observers see the same text
                    // for both.
                    notifyObservers(responseDataCode.mStateCode);
                } else {
                    setChanged();
                    notifyObservers("获取验房单失败!");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("获取验房单失败!");
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);
    }

    //提交数据（文件）
    public void postData(String pkHouse, List<HouseCheckSubmitContent> houseCheckSubmitContents, String pkInspectionbill) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/submitReinspection");
        // RecheckMultipartBody builds the multipart content from the house key, the submitted
        // contents and the bill key; only its multipartBody field is sent.
        RecheckMultipartBody body = new RecheckMultipartBody(pkHouse, houseCheckSubmitContents, pkInspectionbill);
        request.setHttpBody(body.multipartBody);
        request.setMethod(HttpMethods.Post);

        request.setHttpListener(new HttpListener<String>() {


            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                LogUtils.i(TAG, s);
                //0为成功
                ResponseDataCode responseDataCode = new ResponseDataCode(s);

                if (0 == responseDataCode.mStateCode) {
                    setChanged();
                    notifyObservers("复验结果上传成功！");
                    // Local rows are deleted after observers are notified, so an observer that
                    // reads the cache during its update still finds this house's rows.
                    deleteData(pkHouse);
                } else {
                    String errorMsg = responseDataCode.mErrorMsg;
                    setChanged();
                    // On failure the server's mErrorMsg is passed through and the cached rows are
                    // kept.
                    notifyObservers(errorMsg);
                }
            }


            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }

        });
//		4，执行异步Http请求
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Deletes only the current user's rows for the house, whereas saveData clears the house's rows
     * for every user.
     */
    private void deleteData(String pkHouse) {
        //整改成功后删除
        DataSupport.deleteAll(RecheckFormListItemInfo.class, "userid = ? and Pk_house = ?", App.getMyApplication().getUserId_2(), pkHouse);
    }
}

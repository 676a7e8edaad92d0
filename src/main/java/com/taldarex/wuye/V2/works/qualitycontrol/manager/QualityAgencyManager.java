/*
 * Downloads the current user's list of quality-check bills, caches it in the local LitePal
 * database and reports the result to observers. downQualityCheckState sends the request
 * asynchronously. On a zero state code it parses the result into a QualityAgencyBean, and a worker
 * thread stores that bean through localSave before passing it to observers. A non-zero state code
 * or a network failure sends observers a String message instead, so observers tell success from
 * failure by the type of the argument.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Activity.bean.NewWorkOrderBean;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyInfo;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.system.NewBaseParameter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.litepal.crud.DataSupport;

public class QualityAgencyManager extends Observable{
    /**
     * Holds the one shared instance, which getInstance creates on first use; observers added to it
     * stay registered across downloads.
     */
    public static QualityAgencyManager mQualityCheckStateManager;

    //保证单例模式
    public static synchronized QualityAgencyManager getInstance(){
        if (mQualityCheckStateManager == null) {
            mQualityCheckStateManager = new QualityAgencyManager();
        }
        return mQualityCheckStateManager;
    }

    //用户的质检任务列表
    public void downQualityCheckState() {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/downloadQualityCheckBillsByUser" + new NewBaseParameter().getRequestString());
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                String error = "";
                ResponseDataCode dataCode = new ResponseDataCode(s);
                Log.i("HSL", "downQualityCheckState onSuccess: "+s);
                // Only a zero state code counts as success; the parsed bean is final so the worker
                // thread below can capture it.
                if (dataCode.mStateCode == 0) {
                    final QualityAgencyBean qualityAgencyBean = GsonUtils.getGsson().fromJson(dataCode.result, QualityAgencyBean.class);

                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            localSave(qualityAgencyBean);
                            // java.util.Observable skips a notification unless setChanged was
                            // called first, so every notifyObservers here comes after it.
                            setChanged();
                            notifyObservers(qualityAgencyBean);
                        }
                    });

                    // Saving runs on its own thread, and observers are notified from that thread
                    // only after localSave returns, so they can read the new rows.
                    thread.start();
                } else {
                    Log.i("HSL", "agencyManager == " + dataCode.mErrorMsg);
                    error = dataCode.mErrorMsg;

                    setChanged();
                    // A null or empty error message is replaced with a fixed fallback text, so
                    // observers get a non-empty String.
                    notifyObservers(TextUtils.isEmpty(error) ? "没有数据！" : dataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                Log.i("HSL", "agencyManager e.toString() == " + e.toString());
                setChanged();
                notifyObservers("网络请求失败！");
            }
        });

        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * Replaces all cached agency data: both tables are emptied first so no bills from earlier
     * downloads remain, then the bean and its bills are stored.
     */
    private void localSave(QualityAgencyBean qualityAgencyBean){

        DataSupport.deleteAll(QualityAgencyInfo.class);
        DataSupport.deleteAll(QualityAgencyBean.class);

        qualityAgencyBean.save();
        List<QualityAgencyInfo> datas = qualityAgencyBean.getQualityCheckBills();

        List<QualityAgencyInfo> finaDatas = new ArrayList<>();

        // Each bill gets a new, empty NewWorkOrderBean before all the bills are saved in one batch
        // call.
        for (QualityAgencyInfo info : datas){
            info.setQualityWorkBillDatas(new NewWorkOrderBean());
            finaDatas.add(info);
        }

        DataSupport.saveAll(finaDatas);

    }

}

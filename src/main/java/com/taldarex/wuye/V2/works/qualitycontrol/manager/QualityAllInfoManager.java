/*
 * Syncs the quality-standard reference data from the server and replaces the local copy.
 * queryQualityAllInfo sends the request asynchronously. On a zero state code it parses the result
 * into a QualityAllInfoBean, and a worker thread writes that bean and its six child lists through
 * localSave before handing the same bean to observers. A non-zero state code or a network failure
 * is reported as a String message, so observers must check the type of the argument. Each sync
 * overwrites everything the previous one stored.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAllInfoBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityCheckStdBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityStdProjectBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityStdSetBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityTypesBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.RectifyQuestionTypeBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.StatisticBillData;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.system.NewBaseParameter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

import org.litepal.crud.DataSupport;

public class QualityAllInfoManager extends Observable {
    /**
     * The shared instance, created on first use; the only assignment in the code shown is in
     * getInstance.
     */
    public static QualityAllInfoManager qualityAllInfoManager;
    private String TAG = getClass().getSimpleName();

    //保证单例模式
    public static synchronized QualityAllInfoManager getInstance(){
        if (qualityAllInfoManager == null) {
            qualityAllInfoManager = new QualityAllInfoManager();
        }
        return qualityAllInfoManager;
    }

    public void queryQualityAllInfo(){
        // The URL is built from the PM server address, the sync path and the query string from
        // NewBaseParameter; no request body is set.
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/synchronizationQualityStandard" + new NewBaseParameter().getRequestString());
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                Log.i("HSL", "onSuccess: "+s);

                // Only a zero state code counts as success; the parsed bean is final so the worker
                // thread can capture it.
                if(dataCode.mStateCode == 0) {
                    final QualityAllInfoBean allInfoBeanResult = GsonUtils.getGsson().fromJson(dataCode.result,QualityAllInfoBean.class);
                    // Persisting runs on a separate thread, and observers are notified from that
                    // thread only after every table has been rewritten.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            localSave(allInfoBeanResult);
                            setChanged();
                            notifyObservers(allInfoBeanResult);
                        }
                    });

                    thread.start();
                } else {
                    // setChanged has to come before each notifyObservers, or Observable drops the
                    // notification; a null or empty error message falls back to a fixed failure
                    // text.
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg)? "失败" : dataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // A failed request also notifies observers, with a fixed network-failure String,
                // so a waiting screen still gets an answer.
                setChanged();
                Log.i("HSL", "qualityAllfoManager == "+e);
                notifyObservers("网络请求失败！");
            }
        });

        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * Clears all seven tables before saving, so the stored standards reflect only this sync. The
     * parent bean is saved first, then each child list in its own batch call. Deleting must come
     * before saving: saving first and deleting afterwards would erase the new data.
     */
    private void localSave(QualityAllInfoBean allInfoBean){
        DataSupport.deleteAll(QualityAllInfoBean.class);
        DataSupport.deleteAll(QualityCheckStdBean.class);
        DataSupport.deleteAll(QualityTypesBean.class);
        DataSupport.deleteAll(QualityStdSetBean.class);
        DataSupport.deleteAll(RectifyQuestionTypeBean.class);
        DataSupport.deleteAll(QualityStdProjectBean.class);
        DataSupport.deleteAll(StatisticBillData.class);

        allInfoBean.save();
        DataSupport.saveAll(allInfoBean.getQualityTypesDatas());
        DataSupport.saveAll(allInfoBean.getQualityStdSetDatas());
        DataSupport.saveAll(allInfoBean.getQualityCheckStdDatas());
        DataSupport.saveAll(allInfoBean.getRectifyQuestionType());
        DataSupport.saveAll(allInfoBean.getQualityStdProjectDatas());
        DataSupport.saveAll(allInfoBean.getStatisticsBillDatas());
    }
}

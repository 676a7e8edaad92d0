/*
 * Loads the detail of one quality redo bill by its key and reports it to observers of a shared
 * instance. The key goes in the URL query string, and the response is checked through
 * ResponseDataCode. On state code 0, its result is parsed with Gson into QualityAgencyDetailInfo.
 * Every other outcome, whether a server error or a network failure, reaches observers as a String,
 * or as null when the server gives no message. No toast is shown here, so observers tell success
 * from failure by the argument's type.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.manager;

import android.content.Context;
import android.util.Log;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyDetailInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.parameter.QualityAgencyDetaileParamter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class QualityAgencyDetailManager extends Observable{
    private String TAG=getClass().getSimpleName();
    public static QualityAgencyDetailManager mQualityAgencyDetailManager=null;
    public static QualityAgencyDetailManager getInstance(){
        if(mQualityAgencyDetailManager==null){
            mQualityAgencyDetailManager=new QualityAgencyDetailManager();
        }
        return  mQualityAgencyDetailManager;
    }
    /**
     * The context is only used in the failure callback to look up the network-failure string
     * resource.
     */
    public void getQualityAgencyDetailData(final Context context, String pkQualityRedoBill){
        String url = ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/qualityRedoBillDetailsByPK"+new QualityAgencyDetaileParamter(pkQualityRedoBill).getRequestString();
        StringRequest request=new StringRequest(url);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.e(TAG, "onSuccess: "+s );
                ResponseDataCode dataCode=new ResponseDataCode(s);
                if(dataCode.mStateCode==0){
                    QualityAgencyDetailInfo qualityAgencyDetailInfo =
                            GsonUtils.getGsson().fromJson(dataCode.result,QualityAgencyDetailInfo.class);
                    setChanged();
                    notifyObservers(qualityAgencyDetailInfo);
                }else {
                    // mErrorMsg is forwarded as it is and may be null, in which case observers
                    // receive a null argument.
                    String errorMsg= dataCode.mErrorMsg;
                    setChanged();
                    notifyObservers(errorMsg);
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(context.getResources().getString(R.string.taldarex_net_fail));}
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

}

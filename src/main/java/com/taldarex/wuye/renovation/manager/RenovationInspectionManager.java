/*
 * Downloads renovation inspection templates and stores, for every base renovation item of the
 * current user in the given bill state, its own copy of each template with its details. The HTTP
 * success callback updates the text view and hands the database work to a new thread running save.
 * That thread notifies observers with 1 when save returns, so this notification comes from that
 * background thread. Server errors and network failures reach observers as message strings and the
 * text view as error text.
 */
package com.taldarex.wuye.renovation.manager;

import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.taldarex.wuye.Utils.DataSynchronizationTextViewUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.renovation.bean.BaseRenovationItem;
import com.taldarex.wuye.renovation.bean.RenovationInspectionBean;
import com.taldarex.wuye.renovation.bean.RenovationInspectionDetailInfo;
import com.taldarex.wuye.renovation.bean.RenovationInspectionItem;
import com.taldarex.wuye.renovation.response.RenovationInspectionResponse;
import com.taldarex.wuye.system.BaseParameter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.litepal.crud.DataSupport;

public class RenovationInspectionManager extends Observable {

    private static RenovationInspectionManager mRenovationInspectionManager;
    private String name = "装修";
    public static synchronized RenovationInspectionManager getInstance(){
        if(mRenovationInspectionManager == null){
            mRenovationInspectionManager = new RenovationInspectionManager();
        }
        return mRenovationInspectionManager;
    }
    /**
     * Query parameters come from BaseParameter appended to the URL; the method returns at once and
     * results arrive only through observers.
     */
    public void getRenovationInspectionDate(final TextView dataSynchronizationTextView){

        DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView , name);
        final StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress()
                + "/LsInterfaceServer/lsServer/loadDecopatrolAndroid"
                +new BaseParameter().getRequestString());
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                DataSynchronizationTextViewUtils.setRequestSuccess(dataSynchronizationTextView , name);
                RenovationInspectionResponse renovationInspectionResponse=new RenovationInspectionResponse(s);
                if (Utils.isStringEquals(renovationInspectionResponse.mResult , ResponseData.CODE_OK)) {//成功
                    DataSynchronizationTextViewUtils.setSaveData(dataSynchronizationTextView , name);
                    final RenovationInspectionBean renovationInspectionBean = renovationInspectionResponse.renovationInspectionBean;

                    // Deleting, querying and saving the copied rows happen on their own thread,
                    // and observers hear of completion only after save has returned.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            save(renovationInspectionBean);
                            setChanged();
                            notifyObservers(1);
                        }
                    }).start();

                } else {
                    DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView ,TextUtils.isEmpty(renovationInspectionResponse.mMsg)? "数据出错，请联系开发人员！" : renovationInspectionResponse.mMsg);
                    setChanged();
                    // Unlike the text view, observers get the fixed message even when the server
                    // supplied its own.
                    notifyObservers("数据出错，请联系开发人员！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求出错！");
                DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView , e.getMessage());
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }


    /**
     * Replaces all stored inspection items and details with every pairing of a matching base item
     * and a template. For example, 3 matching base items and 4 templates with 2 details each
     * produce 12 items and 24 details. If no base item matches, both tables are left empty.
     */
    private void save(RenovationInspectionBean renovationInspectionBean){

            DataSupport.deleteAll(RenovationInspectionItem.class);
            DataSupport.deleteAll(RenovationInspectionDetailInfo.class);
            List<RenovationInspectionItem> renovationInspectionItems = renovationInspectionBean.getDecorateBasicDatas();
            List<RenovationInspectionItem>  result = new ArrayList<>();
            List<RenovationInspectionDetailInfo> allDetails = new ArrayList<>();
            // Only base items whose userid equals the logged-in user id and whose billstate equals
            // this literal receive inspection copies.
            List<BaseRenovationItem> baseRenovationItems = DataSupport.where("userid = ? and billstate = ?" , App.getMyApplication().getUserId_2() , "装修进行中").find(BaseRenovationItem.class);
            for (BaseRenovationItem baseRenovationItem : baseRenovationItems) {
                for (RenovationInspectionItem renovationInspectionItem : renovationInspectionItems) {
                    // Each pairing gets a clone of the template carrying that base item's id, and
                    // its details list is then rebuilt from cloned details so every copy holds its
                    // own detail objects.
                    RenovationInspectionItem copyData = (RenovationInspectionItem) renovationInspectionItem.clone();
                    copyData.setBaserenovationitem_id(baseRenovationItem.getId());


                    List<RenovationInspectionDetailInfo> details = copyData.getDetails();
                    List<RenovationInspectionDetailInfo> renovationInspectionDetailInfos = new ArrayList<>();
                    for (RenovationInspectionDetailInfo detail : details) {
                        renovationInspectionDetailInfos.add((RenovationInspectionDetailInfo) detail.clone());
                    }
                    copyData.setDetails(renovationInspectionDetailInfos);
                    // Logs the template's detail count, which equals the number of cloned details
                    // just attached.
                    Log.i("LYW", "save: "+details.size());
                    allDetails.addAll(renovationInspectionDetailInfos);
                    result.add(copyData);
                }
            }
            // Items are saved first, then every cloned detail gathered across all copies is saved
            // in one batch.
            DataSupport.saveAll(result);
        DataSupport.saveAll(allDetails);
    }
}

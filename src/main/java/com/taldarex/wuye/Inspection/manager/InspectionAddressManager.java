/*
 * Downloads the inspection address points and replaces every stored InspectionAddressItem row.
 * postInspctionAddress posts the request asynchronously. On a CODE_OK reply it deletes the whole
 * table on the callback thread, then saves the new points one by one on a worker thread, stamping
 * each with the current user id. Observers get no argument after saving, and a message string when
 * there are no points or the request fails.
 */
package com.taldarex.wuye.Inspection.manager;

import android.util.Log;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Bean.InspectionAddressItem;
import com.taldarex.wuye.Utils.DataSynchronizationTextViewUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.InspectionAddressParameter;
import com.taldarex.wuye.net.Response.InspectionAddressResponse;
import com.taldarex.wuye.net.ResponseData;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.List;
import java.util.Observable;

import org.litepal.crud.DataSupport;

/**
 * Singleton Observable; each notifyObservers call is preceded by setChanged so that observers are
 * actually called.
 */
public class InspectionAddressManager extends Observable {
    private static InspectionAddressManager manager;
    /*标识*/
    private String name = "巡检点";

    private InspectionAddressManager() {
    }

    public static InspectionAddressManager getInstance() {
        if (manager == null) {
            manager = new InspectionAddressManager();
        }
        return manager;
    }

    /**
     * Unlike the other sync managers here, this one takes no xjtype or context, and only the text
     * view is updated.
     */
    public void postInspctionAddress(final TextView updateDetailTextView) {
        // The user id is captured when the request is built and stamped on every saved point.
        final String userid = App.getMyApplication().getUserId_2();
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_PATROLPOINTSYNC + new InspectionAddressParameter().getRequestString());
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                //开始下载
                DataSynchronizationTextViewUtils.setBeginDownload(updateDetailTextView, name);
                DataSynchronizationTextViewUtils.setRequestSuccess(updateDetailTextView, name);
                Log.i("HSL", "onSuccess: " + data);
                ResponseData pointResponseData = new ResponseData(data);
                String result = pointResponseData.mResult;
                if (result != null && Utils.isStringEquals(result, ResponseData.CODE_OK)) {
                    DataSynchronizationTextViewUtils.setSaveData(updateDetailTextView, name);
                    //根据json来解析 来写数据库
                    InspectionAddressResponse addressResponse = new InspectionAddressResponse(data);
                    // The delete below runs before the empty check, so an empty reply leaves the
                    // table empty.
                    final List<InspectionAddressItem> points = addressResponse.inspectionAddressInfo.points;
                    //删除之前数据库中存储的信息
                    DataSupport.deleteAll(InspectionAddressItem.class);
                    // The delete is not filtered by user, so points stored for any user are
                    // removed.
                    if (points != null && points.size() > 0) {
                        // Rows are saved one at a time on a new thread; observers are notified
                        // from that thread only after the last save.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                for (InspectionAddressItem addressResponse : points) {
                                    addressResponse.setUserid(userid);
                                    addressResponse.save();
                                }
                                setChanged();
                                notifyObservers();
                            }
                        }).start();

                    } else {
                        // The view shows a different text from the message sent to observers.
                        DataSynchronizationTextViewUtils.setRequestFail(updateDetailTextView, "当前没有巡检点信息");
                        setChanged();
                        notifyObservers("没有巡检点信息");
                    }
                } else {
                    // The server's mMsg goes to observers first and then to the view.
                    setChanged();
                    notifyObservers(pointResponseData.mMsg);
                    DataSynchronizationTextViewUtils.setRequestFail(updateDetailTextView, pointResponseData.mMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                Log.i("HSL", "onFailure: " + e.getMessage());
                // Resets the label to its download state before showing the HTTP error.
                DataSynchronizationTextViewUtils.setBeginDownload(updateDetailTextView, name);
                DataSynchronizationTextViewUtils.setRequestFail(updateDetailTextView, e.getMessage());
                setChanged();
                notifyObservers(e.getMessage());
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}

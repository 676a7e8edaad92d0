/*
 * Downloads the patrol points for one xjtype and replaces this user's stored CommonPointInfoItem
 * rows with them. postInspctionPoint posts the request asynchronously and writes the raw reply to
 * shared preferences. On a CODE_OK result, a worker thread parses the points, copies the top-level
 * forcedPhoto flag onto each one, deletes the old rows and saves the new ones. Observers get no
 * argument when points are saved, and a message string when there are none or the request fails.
 * CommonInspectionMannager reads these saved points, so this sync has to run first.
 */
package com.taldarex.wuye.Inspection.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Bean.CommonPointInfo;
import com.taldarex.wuye.Inspection.Bean.CommonPointInfoItem;
import com.taldarex.wuye.Inspection.Response.CommonPointResponse;
import com.taldarex.wuye.Utils.DataSynchronizationTextViewUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.InspectionAddressParameter;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.system.SpUtils;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.List;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Singleton Observable; the private constructor means getInstance is the only way to obtain it.
 */
public class CommonInspectionPointManager extends Observable {
    private static CommonInspectionPointManager manager;
    private String name = "保安巡检点";

    private CommonInspectionPointManager() {
    }

    public static CommonInspectionPointManager getInstance() {
        if (manager == null) {
            manager = new CommonInspectionPointManager();
        }
        return manager;
    }

    /**
     * The result is delivered through notifyObservers, and the text view shows each stage.
     */
    public void postInspctionPoint(final String xjtype, final Context context, final TextView dataSynchronizationTextView) {
        Log.i("HSL", "postInspctionAddress");
        DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView, name);
        // The user id is read when the request is built, so the rows are saved for the user logged
        // in at call time.
        final String userid = App.getMyApplication().getUserId_2();
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_COMMON_INSPECTION_LOAD_PATROLPOINTS + new InspectionAddressParameter().getRequestString());
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(final String data, Response<String> response) {
                super.onSuccess(data, response);
                DataSynchronizationTextViewUtils.setRequestSuccess(dataSynchronizationTextView, name);
                // The raw body is saved under common_inspection_point before its result code is
                // checked, so a rejected reply is stored as well.
                SpUtils.writeStrConfig("common_inspection_point", data, context);
                ResponseData pointResponseData = new ResponseData(data);
                String result = pointResponseData.mResult;
                if (result != null && Utils.isStringEquals(result, ResponseData.CODE_OK)) {
                    DataSynchronizationTextViewUtils.setSaveData(dataSynchronizationTextView, name);
                    // Parsing, deleting and saving run on a new thread, so observers are notified
                    // from that thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //根据json来解析 来写数据库
                            CommonPointResponse pointResponse = new CommonPointResponse(data);
                            CommonPointInfo commonPointInfo = pointResponse.commonPointInfo;
                            // Only the exact string "Y" turns photos on; null or any other value
                            // gives false.
                            boolean forcedPhoto = TextUtils.equals("Y", commonPointInfo.forcedPhoto);
                            //保存巡检点信息
                            List<CommonPointInfoItem> patrolpoints = commonPointInfo.patrolpoints;
                            //刪除已有的信息
                            DataSupport.deleteAll(CommonPointInfoItem.class, "userid = ? and (xjtype = ? or xjtype is null)", userid, xjtype);
                            //保存到数据库
                            if (patrolpoints != null && patrolpoints.size() > 0) {
                                // The deletion above has already run, so an empty list leaves this
                                // user and xjtype with no stored points.
                                for (CommonPointInfoItem commonPointInfoResponse : patrolpoints) {
                                    commonPointInfoResponse.setForcedPhoto(forcedPhoto);
                                }
                                DataSupport.saveAll(patrolpoints);
                                setChanged();
                                notifyObservers();
                            } else {
                                // An empty point list is reported as a failure, both on the view
                                // and to observers.
                                DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView, "没有巡检点信息");
                                setChanged();
                                notifyObservers("没有巡检点信息");
                            }
                        }
                    }).start();
                } else {
                    // On a rejected request, the server's msg is reported; optString gives an
                    // empty string if the field is missing.
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String msg = jsonObject.optString("msg");
                        DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView, msg);
                        setChanged();
                        notifyObservers(msg);
                    } catch (JSONException e) {
                        // On a body that is not JSON, the parse error message is reported instead.
                        e.printStackTrace();
                        DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView, e.getMessage());
                        setChanged();
                        notifyObservers(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                Log.i("HSL", "onFailure: " + e.getMessage());
                // Resets the label to its download state, then shows the HTTP error message.
                DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView, name);
                DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView, e.getMessage());
                setChanged();
                notifyObservers(e.getMessage());
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}

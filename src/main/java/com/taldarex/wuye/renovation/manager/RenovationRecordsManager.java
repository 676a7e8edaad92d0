/*
 * Loads renovation records from the property server for one organisation and bill state, then
 * replaces the local copies and tells observers. getInstance hands out one shared instance.
 * getRenovationRecordsDate posts a form and updates the status TextView at each stage. On a
 * success code it deletes the stored rows for the current user and bill state, turns each record's
 * file lists into local path strings, and saves the list asynchronously. Observers then get the
 * bean; on any failure they get a String message instead.
 */
package com.taldarex.wuye.renovation.manager;

import android.util.Log;
import android.widget.TextView;

import com.taldarex.wuye.Utils.DataSynchronizationTextViewUtils;
import com.taldarex.wuye.Utils.FileFormatUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.renovation.bean.RenovationRecordsBean;
import com.taldarex.wuye.renovation.bean.RenovationRecordsItem;
import com.taldarex.wuye.renovation.response.RenovationRecordsResponse;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;

/**
 * Observers must check the argument type: a RenovationRecordsBean means the save finished, and a
 * String is an error message. Each notify is preceded by setChanged because Observable drops
 * notifications when the changed flag is not set.
 */
public class RenovationRecordsManager extends Observable {
    private static RenovationRecordsManager mRenovationRecordsManager;

    private String TAG = getClass().getName();
    private String name="装修档案";

    /**
     * Synchronized so that two threads calling at the same time still create only one instance.
     */
    public static synchronized RenovationRecordsManager getInstance(){
        if(mRenovationRecordsManager==null){
            mRenovationRecordsManager = new RenovationRecordsManager();
        }
        return mRenovationRecordsManager;
    }

    /**
     * billstate is used twice: it is sent to the server, and it selects which stored rows are
     * deleted before the new ones are saved.
     */
    public void getRenovationRecordsDate(final String pk_org, final String billstate, final TextView dataSynchronizationTextView) {
        DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView,name);

        String stringbuilder = ApiContant.getPmAddress() + "/LsInterfaceServer/lsServer/loadDecorateReformsAndroid";

        StringRequest request = new StringRequest(stringbuilder);
        List<NameValuePair> names = new LinkedList<>();
        names.add(new NameValuePair("userid", App.getMyApplication().getUserId_2()));
        names.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        names.add(new NameValuePair("pk_org", pk_org));
        names.add(new NameValuePair("billstate", billstate));

        UrlEncodedFormBody body = new UrlEncodedFormBody(names);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i(TAG, "renovation records == " + data);
                DataSynchronizationTextViewUtils.setRequestSuccess(dataSynchronizationTextView,name);

                RenovationRecordsResponse mResponse = new RenovationRecordsResponse(data);
                if (Utils.isStringEquals(mResponse.mResult, ResponseData.CODE_OK)) {
                    Log.i("HSL","reno http= "+billstate);
                    // Only rows for this user and this bill state are removed, so records cached
                    // under other states survive. The delete runs before the save, so observers
                    // see the old rows gone even if the async save later fails.
                    DataSupport.deleteAll(RenovationRecordsItem.class,"userid = ? and billstate = ?",App.getMyApplication().getUserId_2(),billstate);
                    DataSynchronizationTextViewUtils.setSaveData(dataSynchronizationTextView,name);

                    final RenovationRecordsBean renovationRecordsBean = mResponse.renovationRecordsBean;
                    List<RenovationRecordsItem> recordsList = renovationRecordsBean.getRecords();
                    for (int i = 0; i < recordsList.size(); i++) {
                        RenovationRecordsItem items = recordsList.get(i);
                        List<String> srcfile = items.getSrcfile();
                        String file = "";
                        // Each name from Utils.getImageUrlName gets the renovation path in front
                        // and a comma after it. Two entries a and b give "<path>a,<path>b," with a
                        // trailing comma, and no entries leave the field blank.
                        for (int j = 0; j < srcfile.size(); j++) {
                            String imageName = Utils.getImageUrlName(srcfile.get(j));

                            file = file + FileFormatUtils.taldarex_renovation_path+imageName + ",";
                        }
                        String file_App = "";
                        List<String> appfile = items.getAppfile();
                        for (int j = 0; j < appfile.size(); j++) {
                            String imageName = Utils.getImageUrlName(appfile.get(j));
                            file_App = file_App + FileFormatUtils.taldarex_renovation_path+imageName + ",";
                        }
                        items.setFilepath(file);
                        items.setAppfilePath(file_App);

                    }
                    // onFinish notifies with the bean whatever the success flag is, so observers
                    // cannot tell a failed save from a good one.
                    DataSupport.saveAllAsync(recordsList).listen(new SaveCallback() {
                        @Override
                        public void onFinish(boolean success) {
                            setChanged();
                            notifyObservers(renovationRecordsBean);
                        }
                    });

                } else {
                    // The server's own message is passed both to observers and to the status view.
                    setChanged();
                    notifyObservers(mResponse.mMsg);
                    DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView,mResponse.mMsg);

                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // The view is reset to its download state first, so setRequestFail starts from a
                // known text.
                DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView,name);
                DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView,e.getMessage());
                setChanged();
                notifyObservers("网络请求出错！");
            }
        });

        // Runs on the HTTP manager's async path, so this method returns before any callback fires.
        LiteHttpManager.getInstance().executeAsync(request);
    }

}

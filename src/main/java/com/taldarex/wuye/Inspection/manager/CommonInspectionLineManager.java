/*
 * Downloads every inspection line with its dates and point lists, replaces the local LitePal
 * copies, and reports progress to a status TextView and to Observable subscribers. requestLineData
 * marks the TextView as downloading, then sends the POST through LiteHttpManager. On state code 0
 * a background thread clears the three line tables and calls saveData. Observers receive no
 * argument once saving ends, or an error message when the server rejects the request or the
 * transport fails.
 */
package com.taldarex.wuye.Inspection.manager;

import android.util.Log;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Bean.InspectionLine;
import com.taldarex.wuye.Inspection.Bean.InspectionLineDateInfo;
import com.taldarex.wuye.Inspection.Bean.InspectionLineInfo;
import com.taldarex.wuye.Inspection.Bean.InspectionLineListInfo;
import com.taldarex.wuye.Inspection.Response.CommonInspectionLineResponse;
import com.taldarex.wuye.Utils.DataSynchronizationTextViewUtils;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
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

public class CommonInspectionLineManager extends Observable {

    /**
     * CommonInspectionLineManager类名
     */
    private final String TAG = getClass().getSimpleName();

    private static CommonInspectionLineManager commonInspectionLineManager;

    /**
     * This label appears in every status-text update for this dataset.
     */
    private String name = "巡检路线";

    /**
     * Creates the shared instance on first use; the method is synchronized, so concurrent first
     * calls cannot build two managers.
     */
    public static synchronized CommonInspectionLineManager getInstance() {
        if (commonInspectionLineManager == null) {
            commonInspectionLineManager = new CommonInspectionLineManager();
        }
        return commonInspectionLineManager;
    }

    private CommonInspectionLineManager() {
    }

    public void requestLineData(final TextView dataSynchronizationTextView) {
        // The begin-download state is set before the request goes out, so the TextView shows it
        // while the app waits for the network.
        DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView, name);
        final StringRequest stringRequest =
                new StringRequest(ApiContant.getPmAddress()
                        + "/LsInterfaceServer/phoneServer/ChkLineAction"
                        + new NewBaseParameter().getRequestString());
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                DataSynchronizationTextViewUtils.setRequestSuccess(dataSynchronizationTextView, name);

                final CommonInspectionLineResponse lineResponse = new CommonInspectionLineResponse(s);
                // The reply is parsed on the callback thread; only the database work below moves
                // to another thread.
                if (lineResponse.mStateCode == 0) {
                    DataSynchronizationTextViewUtils.setSaveData(dataSynchronizationTextView, name);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The three tables are cleared with no user filter, so lines from any
                            // earlier account are removed as well.
                            DataSupport.deleteAll(InspectionLineInfo.class);
                            DataSupport.deleteAll(InspectionLineDateInfo.class);
                            DataSupport.deleteAll(InspectionLineListInfo.class);
                            saveData(lineResponse.inspectionLine);
                            // Observers are notified from this background thread, after every save
                            // has returned.
                            setChanged();
                            notifyObservers();
                        }
                    }).start();
                } else {
                    // A null server message is replaced by a fixed download-failed text, so the
                    // TextView and observers always receive non-null text in this branch.
                    String errorMssage = lineResponse.mErrorMsg == null ?
                            "巡检路线下载失败" : lineResponse.mErrorMsg;
                    DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView,
                            errorMssage);
                    setChanged();
                    notifyObservers(errorMssage);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // The exception message may be null and is passed unchanged to the TextView and
                // observers, so observers may receive null, which is also the success argument.
                String message = e.getMessage();
                DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView,
                        message);
                setChanged();
                notifyObservers(message);
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * Flattens each line's date entries and list entries into two lists, saves each list in bulk,
     * and then saves the lines themselves. For example, two lines holding three dates and zero
     * dates give one batch of three date rows. A line whose child list is null or empty adds
     * nothing to that batch.
     */
    private void saveData(InspectionLine inspectionLine) {
        List<InspectionLineInfo> line = inspectionLine.getLine();
        List<InspectionLineDateInfo> dateInfos = new ArrayList<>();
        List<InspectionLineListInfo> listInfos = new ArrayList<>();
        for (InspectionLineInfo info : line) {
            List<InspectionLineDateInfo> lineDateInfos = info.getInspectionLineDateInfos();
            if (lineDateInfos != null && lineDateInfos.size() > 0) {
                dateInfos.addAll(lineDateInfos);
            }
            List<InspectionLineListInfo> lineListInfos = info.getInspectionLineListInfos();
            if (lineListInfos != null && lineListInfos.size() > 0) {
                listInfos.addAll(lineListInfos);
            }
        }
        DataSupport.saveAll(dateInfos);
        DataSupport.saveAll(listInfos);
        DataSupport.saveAll(line);
    }

}

/*
 * Downloads the current user's house data from the property-management server on a background
 * thread, parses the JSON body with Gson into a HouseInfo, and replaces the local house tables
 * with its contents. Results reach listeners through java.util.Observable on the main thread:
 * observers receive the HouseInfo on success or a String message on failure, so an observer must
 * check the argument's type. postQueryHouseInfo also moves a sync-status TextView through numbered
 * stages, while downloadHouseInfo runs the same request and save without any on-screen progress.
 * Both entry points notify the observers registered on the one shared instance from getInstance.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.manager;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DataSynchronizationTextViewUtils;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.Utils.StringUtil;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBuildingBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseDetailBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseFloorBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseInfo;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.Executors;

import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

public class QueryHouseInforManager extends Observable {

    private static QueryHouseInforManager queryHouseInforManager;
    /**
     * Label passed to every DataSynchronizationTextViewUtils call, so each status message names
     * this data set.
     */
    private String name="房产资料";
    /**
     * Creates the instance lazily. The method is synchronized so that two threads calling it at
     * once cannot each build an instance and split the registered observers between them.
     */
    public synchronized static QueryHouseInforManager getInstance() {
        if (queryHouseInforManager == null) {
            queryHouseInforManager = new QueryHouseInforManager();
        }
        return queryHouseInforManager;
    }

    /**
     * Runs the whole request, parse and save on a new cached thread pool. The TextView is only
     * updated through showDownloadProgress, which posts to the main thread. On success the stages
     * run 1, then 2 and 4 after parsing and before saving. A network, HTTP-status or parse failure
     * ends at stage 3.
     */
    public void postQueryHouseInfo(final TextView dataSynchronizationTextView){
            Executors.newCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    showDownloadProgress(dataSynchronizationTextView, 1);
                    StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_HOUSE_INFORMATION);
                    // The account code and user id are read from the App singleton each time a
                    // request runs, not cached here.
                    String accountCode = App.getMyApplication().getAccountCode();
                    String pk_user = App.getMyApplication().getUserId_2();
                    //第二步: 添加参数
                    List<NameValuePair> nameValuePairList = new ArrayList<>();
                    nameValuePairList.add(new NameValuePair("accountcode", accountCode));
                    nameValuePairList.add(new NameValuePair("pk_user", pk_user));
                    //添加参数
                    request.setHttpBody(new UrlEncodedFormBody(nameValuePairList), HttpMethods.Post);

                    //第三步: 执行网络请求并返回相应
                    Response<String> response = LiteHttpManager.getInstance().execute(request);
                    // A non-null exception means the request itself failed, so the HTTP status is
                    // not checked on this path.
                    if (response.getException() != null) {
                        //消息失败
                        postFailInfo(StringUtil.getStringId(R.string.taldarex_net_fail));
                        showDownloadProgress(dataSynchronizationTextView, 3);
                    } else {
                        // A response whose status is not a success skips parsing and goes to the
                        // network-failure branch below.
                        if (response.getHttpStatus().isSuccess()) {
                            String jsonString = response.getResult();
                            Gson gson = GsonUtils.getGsson();
                            HouseInfo houseInfo;
                            // A malformed body throws JsonParseException, and Gson returns null
                            // for an empty body, so both cases reach the same null check.
                            try {
                                houseInfo = gson.fromJson(jsonString, HouseInfo.class);
                            } catch (JsonParseException e) {
                                houseInfo = null;
                            }
                            if (houseInfo == null) {
                                postFailInfo("房产数据解析失败");
                                showDownloadProgress(dataSynchronizationTextView, 3);
                                // Returning here ends run(), so no save is attempted and observers
                                // get only the parse-failure message.
                                return;
                            }
                            // Stages 2 and 4 are posted back to back, so the save stage shows
                            // before saveHouseBean has actually run.
                            showDownloadProgress(dataSynchronizationTextView, 2);
                            showDownloadProgress(dataSynchronizationTextView, 4);
                            // Saving happens on this worker thread. It returns true only when the
                            // transaction was marked successful.
                            boolean saved = saveHouseBean(houseInfo);
                            if (saved) {
                                postSuccessInfo(houseInfo);
                            } else {
                                postFailInfo("房产数据保存失败");
                            }
                        } else {
                            postFailInfo(StringUtil.getStringId(R.string.taldarex_net_fail));
                            showDownloadProgress(dataSynchronizationTextView, 3);
                        }
                    }
                }
            });
    }


    /**
     * Uses the same request, parse, save and notify path as postQueryHouseInfo but with no
     * progress stages, so callers learn the outcome only through their observers.
     */
    public void downloadHouseInfo(){
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_HOUSE_INFORMATION);
                String accountCode = App.getMyApplication().getAccountCode();
                String pk_user = App.getMyApplication().getUserId_2();
                //第二步: 添加参数
                List<NameValuePair> nameValuePairList = new ArrayList<>();
                nameValuePairList.add(new NameValuePair("accountcode", accountCode));
                nameValuePairList.add(new NameValuePair("pk_user", pk_user));
                //添加参数
                request.setHttpBody(new UrlEncodedFormBody(nameValuePairList), HttpMethods.Post);

                //第三步: 执行网络请求并返回相应
                Response<String> response = LiteHttpManager.getInstance().execute(request);
                // A transport failure posts the network-failure string and nothing else.
                if (response.getException() != null) {
                    //消息失败
                    postFailInfo(StringUtil.getStringId(R.string.taldarex_net_fail));

                } else {
                    if (response.getHttpStatus().isSuccess()) {
                        String jsonString = response.getResult();
                        Gson gson = GsonUtils.getGsson();
                        HouseInfo houseInfo;
                        try {
                            houseInfo = gson.fromJson(jsonString, HouseInfo.class);
                        } catch (JsonParseException e) {
                            houseInfo = null;
                        }
                        // A failed or empty parse stops here before any table is cleared, so the
                        // cached rows stay as they were.
                        if (houseInfo == null) {
                            postFailInfo("房产数据解析失败");
                            return;
                        }

                        boolean saved = saveHouseBean(houseInfo);
                        if (saved) {
                            postSuccessInfo(houseInfo);
                        } else {
                            postFailInfo("房产数据保存失败");
                        }
                    } else {
                        postFailInfo(StringUtil.getStringId(R.string.taldarex_net_fail));
                    }
                }
            }
        });
    }


    /**
     * Maps a stage code to a status call: 1 begins the download, 2 reports request success, 3
     * reports request failure and 4 reports saving. Any other value does nothing. The update is
     * posted because callers run on a worker thread.
     */
    private void showDownloadProgress(final TextView dataSynchronizationTextView,final int progress){
        MainThreadPostUtils.post(new Runnable() {
            @Override
            public void run() {
                switch (progress){
                    case 1:
                        DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView,name);
                        break;
                    case 2:
                        DataSynchronizationTextViewUtils.setRequestSuccess(dataSynchronizationTextView,name);
                        break;
                    case 3:
                        DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView,name);
                        break;
                    case 4:
                        DataSynchronizationTextViewUtils.setSaveData(dataSynchronizationTextView,name);
                        break;
                }
            }
        });
    }

    /**
     * setChanged must come before notifyObservers, or Observable skips the notification. Both run
     * inside the posted runnable, so observers are called on the main thread.
     */
    private void postSuccessInfo(final HouseInfo houseInfo) {
        MainThreadPostUtils.post(new Runnable() {
            @Override
            public void run() {
                setChanged();
                notifyObservers(houseInfo);
            }
        });
    }

    /**
     * Sends a String to observers, either a string-resource lookup through StringUtil.getStringId
     * or a literal message, so observers must tell it apart from a HouseInfo.
     */
    private void postFailInfo(final String infoStr){
        MainThreadPostUtils.post(new Runnable() {
            @Override
            public void run() {
                setChanged();
                notifyObservers(infoStr);
            }
        });
    }


    /**
     * Replaces all cached house data with houseInfo inside one SQLite transaction. It clears the
     * four tables through LitePal, then walks the tree house → building → floor → detail and
     * inserts each row through writableDatabase. Each child row stores its parent's new row id. A
     * null child list throws NullPointerException in its for-each loop, which, like any other
     * exception, makes the method return false.
     */
    public boolean saveHouseBean(HouseInfo houseInfo) {
        SQLiteDatabase writableDatabase = Connector.getWritableDatabase();
        try {
            writableDatabase.beginTransaction();
            // Deleting every row first makes this a full replace rather than a merge, and it
            // removes rows whatever their userid.
            LitePal.deleteAll(HouseBean.class);
            LitePal.deleteAll(HouseBuildingBean.class);
            LitePal.deleteAll(HouseFloorBean.class);
            LitePal.deleteAll(HouseDetailBean.class);
            List<HouseBean> houseBeanList = houseInfo.getAddress();
            // The user id is stamped only on housebean and housedetailbean rows; building and
            // floor rows are tied to the user only through their parents.
            String userId = App.getMyApplication().getUserId_2();
            for (HouseBean houseBean : houseBeanList) {
                ContentValues houseValues = new ContentValues();
                houseValues.put("pname", houseBean.getPname());
                houseValues.put("userid", userId);
                houseValues.put("pk_project", houseBean.getPk_project());
                // insert returns the new row id, which becomes the parent key of this house's
                // buildings. For example, if this row gets id 7, each of its buildings is stored
                // with housebean_id 7.
                long insert = writableDatabase.insert("housebean", null, houseValues);

                List<HouseBuildingBean> projectBeanList = houseBean.getProject();
                for (HouseBuildingBean houseBuildingBean : projectBeanList) {
                    ContentValues buildingValue = new ContentValues();
                    buildingValue.put("buildingname", houseBuildingBean.getBuildingName());
                    buildingValue.put("pk_build", houseBuildingBean.getPk_build());
                    buildingValue.put("housebean_id", insert);

                    // The building row id links each floor row through housebuildingbean_id, the
                    // same way the house id links the building rows.
                    long buildingInsert = writableDatabase.insert("housebuildingbean", null, buildingValue);
                    List<HouseFloorBean> buildingMessagelist = houseBuildingBean.getBuildingMessage();
                    for (HouseFloorBean houseFloorBean : buildingMessagelist) {
                        ContentValues floorValue = new ContentValues();
                        floorValue.put("floorName", houseFloorBean.getFloorName());
                        floorValue.put("pk_floor", houseFloorBean.getPk_floor());
                        floorValue.put("housebuildingbean_id", buildingInsert);

                        // The floor row id links each detail row through housefloorbean_id.
                        long floorInsert = writableDatabase.insert("housefloorbean", null, floorValue);
                        List<HouseDetailBean> floorList = houseFloorBean.getFloorList();
                        for (HouseDetailBean houseDetailBean : floorList) {
                            ContentValues messageValue = new ContentValues();
                            messageValue.put("build_area", houseDetailBean.getBuild_area());
                            messageValue.put("hpk", houseDetailBean.getHpk());
                            messageValue.put("share_area", houseDetailBean.getShare_area());
                            messageValue.put("property_area", houseDetailBean.getProperty_area());
                            messageValue.put("sales_area", houseDetailBean.getSales_area());
                            messageValue.put("hcode", houseDetailBean.getHcode());
                            messageValue.put("hname", houseDetailBean.getHname());
                            messageValue.put("use_area", houseDetailBean.getUse_area());
                            messageValue.put("reduce_area", houseDetailBean.getReduce_area());
                            messageValue.put("bill_area", houseDetailBean.getBill_area());
                            messageValue.put("custid", houseDetailBean.getCustid());
                            messageValue.put("userid", userId);
                            messageValue.put("housefloorbean_id", floorInsert);
                            writableDatabase.insert("housedetailbean", null,messageValue);

                        }
                    }

                }

            }

            // The success flag must be set before return. Otherwise endTransaction in the finally
            // block rolls back every write made through writableDatabase.
            writableDatabase.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // endTransaction runs on both paths. It commits only if setTransactionSuccessful was
            // reached.
            writableDatabase.endTransaction();
        }
    }
}

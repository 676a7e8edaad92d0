/*
 * A singleton Observable for the reading tables. download and upload each post a request and
 * notify once per outcome. keep, waitingCount and forget work on the local HouseListVOsBean and
 * MeterListVOsBean rows, which are keyed by pk_house. download swaps each downloaded house for its
 * kept copy, and upload sends every kept house and forgets them on success. A house therefore
 * stays kept from keep until a successful upload.
 */
package com.taldarex.wuye.V2.works.enertgymeter.manager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.enertgymeter.bean.BuildDetailVOsBean;
import com.taldarex.wuye.V2.works.enertgymeter.bean.HouseListVOsBean;
import com.taldarex.wuye.V2.works.enertgymeter.bean.MeterListVOsBean;
import com.taldarex.wuye.V2.works.enertgymeter.bean.MeterReadingBuildBean;
import com.taldarex.wuye.V2.works.enertgymeter.bean.MeterReadingProjectBean;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.system.NewBaseParameter;

import java.util.List;
import java.util.Observable;

import org.litepal.crud.DataSupport;

/**
 * Meter reading (抄表): downloads the projects' reading tables and uploads the houses read on the
 * phone. A house read and saved (meterStatus 1) is kept on the phone with its meters until its
 * upload succeeds, and stands in the downloaded table in place of the server's. Observers get the
 * List of MeterReadingProjectBean after a download, Boolean true after an upload, and a String
 * message on failure.
 */
public class MeterReadingManager extends Observable {
    private static MeterReadingManager meterReadingManager;

    public static synchronized MeterReadingManager getInstance() {
        if (meterReadingManager == null) {
            meterReadingManager = new MeterReadingManager();
        }
        return meterReadingManager;
    }

    public void download() {
        StringRequest request = new StringRequest(ApiContant.getPmAddress()
                + "/LsInterfaceServer/phoneServer/downMeterReadingRecord" + new NewBaseParameter().getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                ResponseData responseData = new ResponseData(data);
                // Marked changed before the branch, so the notification on either path is
                // delivered.
                setChanged();
                if (!ResponseData.CODE_OK.equals(responseData.mResult)) {
                    notifyObservers(responseData.mMsg == null ? "同步失败" : responseData.mMsg);
                    return;
                }
                // The body is parsed twice: ResponseData reads the code, then JsonParser extracts
                // the "record" array for Gson.
                JsonObject json = new JsonParser().parse(data).getAsJsonObject();
                List<MeterReadingProjectBean> projects = GsonUtils.getGsson().fromJson(json.get("record"),
                        new TypeToken<List<MeterReadingProjectBean>>() { }.getType());
                for (MeterReadingProjectBean project : projects) {
                    for (MeterReadingBuildBean build : project.getMeterAllVOs()) {
                        for (BuildDetailVOsBean floor : build.getMeterReadDetailVO().getBuildDetailVOs()) {
                            List<HouseListVOsBean> houses = floor.getHouseListVOs();
                            for (int i = 0; i < houses.size(); i++) {
                                // Passing true to LitePal's findFirst loads the associated rows
                                // eagerly, so the kept house arrives with its meters; it replaces
                                // the downloaded one at the same index, keeping the floor's order.
                                HouseListVOsBean kept = DataSupport.where("pk_house = ?", houses.get(i).getPk_house())
                                        .findFirst(HouseListVOsBean.class, true);
                                if (kept != null) {
                                    houses.set(i, kept);
                                }
                            }
                        }
                    }
                }
                // Observers receive these very objects, and the activity later edits them in
                // place.
                notifyObservers(projects);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /** Keeps a house read on the phone (its meters with it), replacing what was kept for it. */
    public void keep(HouseListVOsBean house) {
        // Forgetting first removes any earlier copy of this house and its meters, so each pk_house
        // is kept only once.
        forget(house.getPk_house());
        for (MeterListVOsBean meter : house.getMeterListVOs()) {
            // clearSavedState makes LitePal treat the object as unsaved, so save inserts a new row
            // instead of updating the one forget just deleted.
            meter.clearSavedState();
            meter.save();
        }
        house.clearSavedState();
        house.save();
    }

    public int waitingCount() {
        // Counts rows saved with meterStatus 1; because keep replaces earlier rows, each house
        // counts once.
        return DataSupport.where("meterstatus = ?", "1").count(HouseListVOsBean.class);
    }

    /** Uploads the houses kept on the phone in one batch (a JSON array of houses with their meters and signature). */
    public void upload() {
        // Captured as final so the success handler forgets the pk_house of exactly the houses
        // loaded here; true loads their meters so they go into the JSON too.
        final List<HouseListVOsBean> houses = DataSupport.where("meterstatus = ?", "1").find(HouseListVOsBean.class, true);
        StringRequest request = new StringRequest(ApiContant.getPmAddress()
                + "/LsInterfaceServer/phoneServer/uploadMeterReadingRecord" + new NewBaseParameter().getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpBody(new JsonBody(GsonUtils.getGsson().toJson(houses)));
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                ResponseData responseData = new ResponseData(data);
                setChanged();
                if (ResponseData.CODE_OK.equals(responseData.mResult)) {
                    for (HouseListVOsBean house : houses) {
                        forget(house.getPk_house());
                    }
                    notifyObservers(true);
                } else {
                    // On failure nothing is forgotten, so the same houses are sent again next
                    // time.
                    notifyObservers(responseData.mMsg == null ? "上传失败" : responseData.mMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Removes the house row and its meter rows; it does nothing if none are kept.
     */
    private void forget(String pkHouse) {
        DataSupport.deleteAll(HouseListVOsBean.class, "pk_house = ?", pkHouse);
        DataSupport.deleteAll(MeterListVOsBean.class, "pk_house = ?", pkHouse);
    }
}

/*
 * A singleton Observable that fetches one type of meter and, on a good reply, rewrites the local
 * EnertgyRecordInfo rows for that type and the current user. Inside onSuccess the order matters.
 * It first deletes the rows not waiting for upload, then saves each downloaded record unless a row
 * with the same pk_degreeid is still kept, so a reading taken offline is not overwritten by the
 * server's copy. Every outcome notifies observers exactly once.
 */
package com.taldarex.wuye.V2.works.enertgymeter.manager;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.enertgymeter.DownEnertgyResponse;
import com.taldarex.wuye.V2.works.enertgymeter.bean.EnertgyRecordInfo;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.system.NewBaseParameter;

import java.util.Observable;

import org.litepal.crud.DataSupport;

/**
 * Downloads the user's meters of one type (单元表 or 公用表) for offline reading. The meters kept
 * are replaced, except readings still waiting for upload. Observers get the EnertgymeterInfo on
 * success and a String message on failure.
 */
public class DownEnertgymeterManager extends Observable {
    private static DownEnertgymeterManager downEnertgymeterManager;

    /**
     * Synchronized so that two first calls made at the same time create only one instance.
     */
    public static synchronized DownEnertgymeterManager getInstance() {
        if (downEnertgymeterManager == null) {
            downEnertgymeterManager = new DownEnertgymeterManager();
        }
        return downEnertgymeterManager;
    }

    public void downEnertgymeterManager(final String type) {
        NewBaseParameter parameter = new NewBaseParameter();
        // type is added to the query string built by NewBaseParameter.
        StringRequest request = new StringRequest(ApiContant.getPmAddress()
                + "/LsInterfaceServer/phoneServer/downEnergyMeterRecord" + parameter.getRequestString() + "&type=" + type);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                DownEnertgyResponse enertgyResponse = new DownEnertgyResponse(data);
                // A reply without meter info counts as a failure, just like a bad code; the
                // message falls back to 同步失败.
                if (!ResponseData.CODE_OK.equals(enertgyResponse.mResult) || enertgyResponse.mEnertgymeterInfo == null) {
                    setChanged();
                    notifyObservers(enertgyResponse.mMsg == null ? "同步失败" : enertgyResponse.mMsg);
                    return;
                }
                String userid = App.getMyApplication().getUserId_2();
                // Deletes this type's rows for this user whose submit is anything but "1". The
                // explicit null test is needed because in SQL, null <> '1' is not true, so rows
                // with a null submit would otherwise survive.
                DataSupport.deleteAll(EnertgyRecordInfo.class, "type = ? and userid = ? and (submit is null or submit <> ?)", type, userid, "1");
                if (enertgyResponse.mEnertgymeterInfo.getRecord() != null) {
                    for (EnertgyRecordInfo record : enertgyResponse.mEnertgymeterInfo.getRecord()) {
                        // After the delete, only rows pending upload can match; they are skipped
                        // so their readings stay. A record repeated within the same download is
                        // also saved only once.
                        if (DataSupport.where("pk_degreeid = ? and userid = ?", record.getPk_degreeid(), userid).count(EnertgyRecordInfo.class) > 0) {
                            continue;
                        }
                        // These fields are stamped so that later deletes and queries by type and
                        // userid find the row; submit "0" marks it as not pending.
                        record.setType(type);
                        record.setUserid(userid);
                        record.setFinish(false);
                        record.setSubmit("0");
                        record.save();
                    }
                }
                setChanged();
                // Observers get the info even when its record list is null and nothing was saved.
                notifyObservers(enertgyResponse.mEnertgymeterInfo);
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
}

/*
 * Downloads the full fixed-asset list, replaces the local LitePal copy with it, and reports
 * progress on a sync status TextView and to observers. One shared instance builds a POST whose
 * parameters come from NewBaseParameter in the URL. On state code 0 it clears the local asset and
 * picture tables, saves every picture tagged with its asset's imagePk, then saves the assets
 * asynchronously and notifies observers with the parsed bean. Code 4 passes the server's error
 * message on, and other codes or a network failure pass a fixed message; each of these also marks
 * the TextView as failed.
 */
package com.taldarex.wuye.V2.works.fixedassets.manager;

import android.util.Log;
import android.widget.TextView;

import com.taldarex.wuye.Utils.DataSynchronizationTextViewUtils;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedAssetsBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedAssetsItem;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckDetailsImgBean;
import com.taldarex.wuye.V2.works.fixedassets.response.FixedAssetsResonse;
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
import org.litepal.crud.callback.SaveCallback;

public class FixedAssetsManager extends Observable {

    public static FixedAssetsManager fixedAssetsManager;
    /**
     * Label shown in the status TextView at each stage of the sync.
     */
    private String name = "固定资产";

    public static synchronized FixedAssetsManager getInstnce() {
        if (fixedAssetsManager == null) {
            fixedAssetsManager = new FixedAssetsManager();
        }
        return fixedAssetsManager;
    }

    public void downFixedAssetsData(final TextView dataSynchronizationTextView) {
        // Marks the view as downloading before the request goes out.
        DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView, name);

        String psName = ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/FixedAssetsListServlet";
        NewBaseParameter newBaseParameter = new NewBaseParameter();
        String para = newBaseParameter.getRequestString();
        // The common parameters are appended to the URL, and the request is sent with no body.
        psName += para;
        StringRequest stringRequest = new StringRequest(psName);
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                // The view is marked as a successful request before the body is parsed, then moved
                // on to the saving stage once the state code is 0.
                DataSynchronizationTextViewUtils.setRequestSuccess(dataSynchronizationTextView, name);
                final FixedAssetsResonse fixedAssetsResonse = new FixedAssetsResonse(s);
                Log.d("HSL", "fixedassets s = " + s);
                if (fixedAssetsResonse.mStateCode == 0) {
                    // Both tables are emptied before any save, so the stored data is only the
                    // latest server list and no stale assets or pictures are left.
                    DataSupport.deleteAll(FixedAssetsItem.class);
                    DataSupport.deleteAll(FixedCheckDetailsImgBean.class);
                    Log.d("HSL", "fixedassets success");
                    DataSynchronizationTextViewUtils.setSaveData(dataSynchronizationTextView, name);
                    FixedAssetsBean fixedAssetsBean = fixedAssetsResonse.fixedAssetsBean;
                    if (fixedAssetsBean != null && fixedAssetsBean.getList() != null && fixedAssetsBean.getList().size() > 0) {
                        List<FixedCheckDetailsImgBean> allImages = new ArrayList<>();
                        // Pictures are flattened into one list, and each is stamped with its
                        // owning item's imagePk so it can be matched to that item after it is
                        // stored on its own.
                        for (FixedAssetsItem item : fixedAssetsBean.getList()) {
                            if (item != null && item.getPicture() != null && item.getPicture().size() > 0) {
                                for (FixedCheckDetailsImgBean pathBean : item.getPicture()) {
                                    pathBean.setImagePk(item.getImagePk());
                                    allImages.add(pathBean);
                                }
                            }
                        }
                        // Pictures are saved synchronously before the assets, so they are already
                        // stored by the time observers hear about the new list.
                        DataSupport.saveAll(allImages);
                    }
                    if (fixedAssetsBean != null)
                        DataSupport.saveAllAsync(fixedAssetsBean.getList()).listen(new SaveCallback() {
                            @Override
                            public void onFinish(boolean success) {
                                setChanged();
                                notifyObservers(fixedAssetsResonse.fixedAssetsBean);
                            }
                        });
                } else if(fixedAssetsResonse.mStateCode == 4) {
                    setChanged();
                    notifyObservers(fixedAssetsResonse.mErrorMsg);
                    DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView, fixedAssetsResonse.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("后台数据出错，请联系开发人员！");
                    DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView, "后台数据出错，请联系开发人员！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败，请稍后重试！");
                // Observers get the fixed retry message, while the view shows the exception's own
                // message.
                DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView, e.getMessage());
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

}

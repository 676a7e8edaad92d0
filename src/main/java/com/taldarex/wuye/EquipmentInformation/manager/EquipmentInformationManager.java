/*
 * Downloads the full asset card tree, reports each stage on a status TextView, and stores the
 * result. On a good response it saves the raw result JSON together with the current user id
 * through SpUtils under the key "EquipmentJson", parses the result into EquipmentBean objects, and
 * flattens the first bean's type tree into EquipmentInfo rows with generateData. It then saves
 * those rows with LitePal and notifies observers with no argument. Any failure sends observers a
 * message string instead. The status text moves from begin download to request success to save
 * data, or ends at request fail.
 */
package com.taldarex.wuye.EquipmentInformation.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.EquipmentInformation.bean.EquipmentBean;
import com.taldarex.wuye.EquipmentInformation.bean.EquipmentChild;
import com.taldarex.wuye.EquipmentInformation.bean.EquipmentInfo;
import com.taldarex.wuye.EquipmentInformation.bean.EquipmentJson;
import com.taldarex.wuye.Utils.DataSynchronizationTextViewUtils;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.system.BaseParameter;
import com.taldarex.wuye.system.SpUtils;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.litepal.crud.DataSupport;

public class EquipmentInformationManager extends Observable {

    private static EquipmentInformationManager mEquipmentInformationManager;

    public static synchronized EquipmentInformationManager getInstance() {
        if (mEquipmentInformationManager == null) {
            mEquipmentInformationManager = new EquipmentInformationManager();
        }
        return mEquipmentInformationManager;
    }

    /**
     * The label shown by every status update made in this class.
     */
    private  String name = "设备资料";
    /**
     * Marks the TextView as downloading before the request is even built, so the label changes at
     * once even if the request later fails.
     */
    public void cacheEquitmentInformation(Context context, final TextView dataSynchronizationTextView){
        DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView,name);
        StringRequest mStringRequest = new StringRequest((ApiContant.getPmAddress() + ApiContant.REQUEST_EQUIPMENTINFO_Assetscards) + new BaseParameter().getRequestString());
        mStringRequest.setMethod(HttpMethods.Post);
        mStringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                DataSynchronizationTextViewUtils.setRequestSuccess(dataSynchronizationTextView,name);
                Log.i("LYW", "onSuccess: ==" + s);
                ResponseDataCode mResponseDataCode = new ResponseDataCode(s);
                // Success needs both state code 0 and a non-null result; a zero code with no
                // result is handled as a failure.
                if (mResponseDataCode.mStateCode == 0 && mResponseDataCode.result != null) {
                    DataSynchronizationTextViewUtils.setSaveData(dataSynchronizationTextView,name);
                    // Stores the raw result string alongside the current user id, and does not
                    // store the parsed tree.
                    EquipmentJson mEquipmentJson = new EquipmentJson();
                    mEquipmentJson.setUserid(App.getMyApplication().getUserId_2());
                    mEquipmentJson.setResult(mResponseDataCode.result);

                    Gson mGsson = GsonUtils.getGsson();
                    // The cache is written before parsing, so if Gson rejects the result and
                    // throws, the raw JSON has already been stored.
                    SpUtils.writeStrConfig("EquipmentJson", mGsson.toJson(mEquipmentJson), App.mContext);

                    List<EquipmentBean> mEquipmentBeans = mGsson.fromJson(mResponseDataCode.result, new TypeToken<List<EquipmentBean>>() {
                    }.getType());
                    // Only the first organisation is used; for example, a result with two beans
                    // stores equipment from index 0 only. A null or empty list saves nothing, but
                    // observers are still notified as a success.
                    if (mEquipmentBeans != null && mEquipmentBeans.size() > 0) {
                        EquipmentBean mEquipmentBean = mEquipmentBeans.get(0);
                        List<EquipmentChild> mEquipmentChild = mEquipmentBean.getAstypes();
                        List<EquipmentInfo> mEquipmentInfos = generateData(mEquipmentChild);
                        DataSupport.saveAll(mEquipmentInfos);
                    }
                    setChanged();
                    // notifyObservers() passes a null argument, so observers treat null as success
                    // and a string as a failure message.
                    notifyObservers();
                } else {
                    String msg = mResponseDataCode.mErrorMsg;
                    // A null or empty server message is replaced with "失败" so observers and the
                    // status view always get text.
                    if (TextUtils.isEmpty(msg)) {
                        msg = "失败";
                    }
                    setChanged();
                    notifyObservers(msg);
                    DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView,msg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(e.getMessage());
                // Resets the label to the begin-download state before showing the failure;
                // e.getMessage() can be null and is passed through unchanged.
                DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView,name);
                DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView,e.getMessage());
            }
        });
        LiteHttpManager.getInstance().executeAsync(mStringRequest);
    }

    // Collects the equipment details of the whole type tree, including nested child types
    private List<EquipmentInfo> generateData(List<EquipmentChild> mEquipmentChild) {
        // Builds the list depth first, adding each node's subtypes' equipment before its own. For
        // example, type A with details [a1] and a child B with details [b1] gives [b1, a1].
        List<EquipmentInfo> mEquipmentInfos = new ArrayList<>();
        // Null or empty lists return an empty list, and that is what ends the recursion at leaf
        // types.
        if (mEquipmentChild != null && mEquipmentChild.size() > 0) {
            for (EquipmentChild mChild : mEquipmentChild) {
                List<EquipmentChild> cChild = mChild.getChild();
                mEquipmentInfos.addAll(generateData(cChild));
                List<EquipmentInfo> details = mChild.getDetails();
                // A node may have subtypes but no details of its own; it then adds nothing beyond
                // what its children returned.
                if (details != null && details.size() > 0) {
                    mEquipmentInfos.addAll(details);
                }
            }
        }
        return mEquipmentInfos;
    }
}

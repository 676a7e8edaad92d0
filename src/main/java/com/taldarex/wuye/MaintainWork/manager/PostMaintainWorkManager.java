/*
 * Uploads completed maintenance work for a list of equipment records as one multipart POST and
 * reports the outcome to registered observers. postMaintainData assembles the body through
 * setBodyData and then sends it asynchronously. For each equipment entry, setBodyData reads the
 * linked bill from the LitePal store, compresses and attaches every before and after image, and
 * writes one JSON object. All of those objects are sent together in the ParamJson field. Observers
 * receive no argument on success and a message string on any failure.
 */
package com.taldarex.wuye.MaintainWork.manager;

import android.util.Log;

import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkBillDataInfo;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkContentDatasInfo;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkEquipmentInfo;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.multi.InputStreamPart;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 保养内容提交
 */

public class PostMaintainWorkManager extends Observable {

    /**
     * Created lazily by getInstance; the private constructor leaves getInstance as the only way to
     * get an instance.
     */
    private static PostMaintainWorkManager postMaintainWorkManager;

    private PostMaintainWorkManager() {
    }

    /**
     * Synchronized, so two threads calling for the first time at once still end up with a single
     * instance.
     */
    public static synchronized PostMaintainWorkManager getInstance() {
        if (postMaintainWorkManager == null) {
            postMaintainWorkManager = new PostMaintainWorkManager();
        }
        return postMaintainWorkManager;
    }

    /**
     * The body, including image compression and opening the file streams, is built on the caller's
     * thread before the request is queued. Only the network exchange runs asynchronously.
     */
    public void postMaintainData(List<MaintainWorkEquipmentInfo> equipmentInfos) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/MaintainUpload");
        MultipartBody body = setBodyData(equipmentInfos, new MultipartBody());
        request.setHttpBody(body).setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String body, Response<String> response) {
                super.onSuccess(body, response);
                LogUtils.i("LYW", "onSuccess: " + body);
                ResponseDataCode dataCode = new ResponseDataCode(body);
                // A StateCode of 0 notifies with a null argument, so observers can treat a null
                // argument as success and any String as an error message.
                if (dataCode.mStateCode == 0) {
                    // java.util.Observable ignores notifyObservers unless setChanged was called
                    // first, so each branch pairs the two calls.
                    setChanged();
                    notifyObservers();
                } else {
                    setChanged();
                    notifyObservers(dataCode.mErrorMsg == null ? "请求数据出错！" : dataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                Log.i("LYW", "onFailure: " + e.getMessage());
                setChanged();
                notifyObservers("网络请求失败！");
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);
    }


    /**
     * Parts are added in this order: AccountCode, UserID, then one pic part per image in list
     * order, then ParamJson. Each equipment entry adds one object to the JSON array.
     */
    private MultipartBody setBodyData(List<MaintainWorkEquipmentInfo> equipmentInfos, MultipartBody body) {
        body.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        body.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));

        JSONArray jsonArray = new JSONArray();
        for (MaintainWorkEquipmentInfo data : equipmentInfos) {
            JSONObject object = new JSONObject();
            try {
                // The equipment row only stores the id of its bill, so the bill is loaded to
                // obtain Pk_wo and Pk_std.
                MaintainWorkBillDataInfo billDataInfo = DataSupport.find(MaintainWorkBillDataInfo.class, data.getMaintainworkbilldatainfo_id());
                object.put("Pk_wo", billDataInfo.getPk_wo());//保养单主键
                object.put("Pk_std", billDataInfo.getPk_std()); //保养计划主键
                object.put("Pk_equip", data.getPk_equip());//设备档案ID

                object.put("Memo", data.getMaintainContent());
                object.put("Begindate", data.getBeginDate());
                object.put("Enddate", data.getEndDate());


                String afterImage = data.getAfterImages();//后图
                String beforImage = data.getBeforeImages();//前图
                // Despite their names, befores holds the after-image paths and afters holds the
                // before-image paths. Each source string is comma-separated, so "p1,p2" yields two
                // files.
                String[] befores = afterImage.split(",");
                String[] afters = beforImage.split(",");
                StringBuilder beforePhoneName = new StringBuilder();
                // This loop walks the before-image paths, and its names go into BeforePhoneName.
                for (String s : afters) {
                    File file = ImageCacheUtils.imageCompressor(App.mContext, s);
                    String fileName;
                    try {
                        // Swaps the extension, for example "img_1.jpeg" splits to "img_1." and
                        // becomes "img_1.jpg".
                        fileName = file.getName().split("jpeg")[0] + "jpg";
                        beforePhoneName.append(fileName).append(",");
                        // Every image part shares the field name pic, so the file name is the only
                        // thing that tells the parts apart.
                        body.addPart(new InputStreamPart("pic", new FileInputStream(file), fileName, "image/jpg"));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                String bPN = beforePhoneName.toString();
                // Cuts the trailing comma the loop leaves, so "a.jpg,b.jpg," becomes
                // "a.jpg,b.jpg".
                object.put("BeforePhoneName", bPN.substring(0, bPN.length() - 1));//前照片文件名，多个以逗号分割

                StringBuilder afterPhoneName = new StringBuilder();
                // This loop walks the after-image paths, and its names go into AfterPhoneName.
                for (String image : befores) {
                    File file = ImageCacheUtils.imageCompressor(App.mContext, image);
                    String fileName;
                    try {
                        fileName = file.getName().split("jpeg")[0] + "jpg";
                        afterPhoneName.append(fileName).append(",");
                        body.addPart(new InputStreamPart("pic", new FileInputStream(file), fileName, "image/jpg"));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                String aPN = afterPhoneName.toString();
                object.put("AfterPhoneName", aPN.substring(0, aPN.length() - 1));//后照片文件名，多个以逗号分割

                List<MaintainWorkContentDatasInfo> contentDatas = data.getMaintainWorkContentDatasInfos();
                JSONArray jsonArray1 = new JSONArray();
                for (MaintainWorkContentDatasInfo d : contentDatas) {
                    JSONObject object1 = new JSONObject();
                    String pk_job = d.getPk_job();//主键ID
                    String isCheck = d.getState();
                    object1.put("Pk_job", pk_job);//保养内容主键
                    // Only state "2" counts as finished. Any other value, including null, is sent
                    // as N.
                    if ("2".equals(isCheck)) {
                        object1.put("IsFinish", "Y");

                    } else {
                        object1.put("IsFinish", "N");
                    }
                    jsonArray1.put(object1);
                }

                // The detail array is put as its string form, so WorkJson reaches the server as
                // JSON text nested inside the object.
                object.put("WorkJson", jsonArray1.toString());//保养内容明细json数组 属性：Pk_job:保养内容主键 IsFinish：是否完成【Y：是；N:否】

            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(object);
        }
        LogUtils.i("LYW", "setBodyData: " + jsonArray.toString());
        // ParamJson is added after all the pic parts.
        body.addPart(new StringPart("ParamJson", jsonArray.toString()));//json字符串
        return body;
    }
}

/*
 * Uploads finished quality-inspection records and their photos in one batch, then deletes the
 * local photo files once the server accepts them. postQualityCheckStd gets its multipart body from
 * setHttpBodyData and sends it asynchronously. setHttpBodyData turns ordinary inspection records
 * and defect-clearing agency records into one JSON array, attaching each compressed image as a
 * "pic" part as it goes. For agency records, the work-order data is read from the local database
 * by user ID and the record's row id. On a zero state code a worker thread deletes the images of
 * both lists and observers are notified at once with a null argument; errors are reported with a
 * String.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Activity.bean.NewWorkOrderBean;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityCheckStdBean;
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

public class QualityCheckStdManager extends Observable {
    /**
     * Private and created lazily, so callers reach it only through getInstance.
     */
    private static QualityCheckStdManager qualityCheckStdManager;
    private String TAG = getClass().getSimpleName();
    /**
     * Per-record flag: it is reset at the start of each record and set once one of that record's
     * images is attached, so it has meaning only during a pass of setHttpBodyData.
     */
    private boolean hasPicture;

    public static synchronized QualityCheckStdManager getInstance() {
        if (qualityCheckStdManager == null) {
            qualityCheckStdManager = new QualityCheckStdManager();
        }
        return qualityCheckStdManager;
    }

    /**
     * Both lists are final because the deletion thread reads them after the response arrives. Each
     * must be non-null, and each check bean must carry work-order data with a list of image paths.
     */
    public void postQualityCheckStd(final List<QualityCheckStdBean> qualityCheckStdBean,final List<QualityAgencyInfo> qualityAgencyInfos) {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/batchUploadQualityWorkBills");
        stringRequest.setMethod(HttpMethods.Post);

        // The whole body, including every image stream, is built on the calling thread before the
        // request is queued.
        MultipartBody body = setHttpBodyData(qualityCheckStdBean, qualityAgencyInfos);
        stringRequest.setHttpBody(body);

        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.d(TAG, "onSuccess: " + s);
                ResponseDataCode dataCode = new ResponseDataCode(s);

                if (dataCode.mStateCode == 0) {

                    // Deletion runs on its own thread and nothing waits for it: observers are
                    // notified straight after start, possibly while files are still being removed.
                    Thread deleteImages = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //删除本地图片
                            for (int i = 0; i < qualityCheckStdBean.size(); i++) {
                                // These are the same paths setHttpBodyData compressed from;
                                // ImageCacheUtils decides which files deleteFile removes.
                                List<String> fileNames = qualityCheckStdBean.get(i).getQualityWorkBillDatas().getImgpath();

                                ImageCacheUtils.deleteFile(fileNames);
                            }

                            for (int i = 0; i < qualityAgencyInfos.size(); i++) {
                                long parentId = qualityAgencyInfos.get(i).getId();
                                // An agency record keeps its work order in a separate row, so it
                                // is looked up again by the current user ID and the record's
                                // database id, just as setHttpBodyData does.
                                NewWorkOrderBean workOrderBean = DataSupport.where("userid = ? and qualityagencyinfo_id = ?"
                                        , App.getMyApplication().getUserId_2(), String.valueOf(parentId)).findFirst(NewWorkOrderBean.class);
                                List<String> fileNames = workOrderBean.getImgpath();

                                ImageCacheUtils.deleteFile(fileNames);
                            }
                        }
                    });

                    deleteImages.start();


                    setChanged();
                    // notifyObservers with no argument delivers null, which is how success is
                    // signalled here; failures carry a String.
                    notifyObservers();

                } else {
                    Log.i(TAG, "onSuccess: fail" + dataCode.mErrorMsg);
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "失败" : dataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // On a network failure the local images are not deleted, so the same records can
                // be uploaded again.
                notifyObservers("网络请求失败");
            }
        });

        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * 向服务器提交数据
     */
    private MultipartBody setHttpBodyData(List<QualityCheckStdBean> qualityCheckStdBean,
                                          List<QualityAgencyInfo> qualityAgencyInfos) {
        // Builds the whole upload: the account and user parts, one "pic" part for each image that
        // could be opened, and lastly a QualityBillParam text part holding the JSON array. For
        // example, three check beans with 2, 0 and 1 images give three "pic" parts and an array of
        // two elements.
        MultipartBody body = new MultipartBody();

        body.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        body.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));

        //构建json对象
        JSONObject json;
        // Gets one JSON object for each record that had at least one image attached, in list
        // order: inspection records first, then agency records.
        JSONArray array = new JSONArray();

        //普通巡检
        for (int i = 0; i < qualityCheckStdBean.size(); i++) {

            JSONObject qualityWorkBillDatas;

            //判断该条数据是否包含图片
            hasPicture = false;

            QualityCheckStdBean bean = qualityCheckStdBean.get(i);

            json = new JSONObject();
            try {
                json.put("PKQualityCheckBill", bean.getPKQualityCheckBill());
                json.put("Pk_std", bean.getPk_std());
                json.put("Pk_project", bean.getPk_project());
                String strFinish = bean.getIsFinish();
                // A finish state of "3" is sent as "FINISH"; any other value, such as "1", is sent
                // unchanged.
                if ("3".equals(strFinish)) {
                    strFinish = "FINISH";
                }
                json.put("IsFinished", strFinish);
                json.put("FinishTime", bean.getFinishTime());
                json.put("CheckContent", bean.getCheckContent());
                json.put("BillDocName", bean.getBillDocName());

                json.put("FailReason", bean.getFailReason());
                json.put("Position_x", bean.getPosition_x());
                json.put("Position_y", bean.getPosition_y());
                json.put("CheckResult", bean.getCheckResult());

                // Here the work-order data comes from inside the check bean itself; the agency
                // loop below reads it from the database instead.
                NewWorkOrderBean orderBeanDatas = bean.getQualityWorkBillDatas();
                qualityWorkBillDatas = new JSONObject();

                qualityWorkBillDatas.put("HouseName", orderBeanDatas.getOrderLocation());
                qualityWorkBillDatas.put("Content", orderBeanDatas.getContent());
                qualityWorkBillDatas.put("Pk_stdjob", orderBeanDatas.getPk_stdjob());
                qualityWorkBillDatas.put("ServiceType", orderBeanDatas.getServicetype());
                qualityWorkBillDatas.put("MaintenanceType", orderBeanDatas.getMaintenancetype());
                qualityWorkBillDatas.put("Busidate", orderBeanDatas.getBusidate());
                qualityWorkBillDatas.put("Dueservtime", orderBeanDatas.getDueservtime());
                qualityWorkBillDatas.put("ImageNames", orderBeanDatas.getImageNames());
                qualityWorkBillDatas.put("Pk_house", orderBeanDatas.getPk_house());
                //工单的重要程度和是否是维修
                qualityWorkBillDatas.put("Urgency", orderBeanDatas.getUrgency());
                qualityWorkBillDatas.put("Isrepair", orderBeanDatas.getIsrepair());

                //图片list，上传到服务器
                List<String> fileNameList = orderBeanDatas.getImgpath();
                // Each image is compressed on its own, and all images are appended under the part
                // name "pic" in record order.
                for (String fileName : fileNameList) {

                    //压缩图片
                    File file = ImageCacheUtils.imageCompressor(App.mContext,fileName);

                    try {
                        // The name is split on "jpeg" and "jpg" is appended: "a_2.jpeg" splits to
                        // "a_2." and becomes "a_2.jpg".
                        String[] trimFileName = file.getName().split("jpeg");
                        String resultFileName = trimFileName[0] + "jpg";
                        InputStreamPart part1 = new InputStreamPart("pic", new FileInputStream(file), resultFileName, "image/jpg");
                        body.addPart(part1);

                        //如果图片不为空
                        hasPicture = true;

                    } catch (FileNotFoundException e) {
                        // If the compressed file cannot be opened, that image is skipped and
                        // hasPicture keeps its earlier value, so a record whose images all fail is
                        // left out of the array.
                        e.printStackTrace();
                    }
                }

                //合并数据
                json.put("QualityWorkBillDatas", qualityWorkBillDatas);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            //如果json有图片
            if (hasPicture){
                // Records with no attached image are dropped here, so none of their fields reach
                // the server.
                array.put(json);
            }
        }

        //消缺
        for (QualityAgencyInfo agencyInfo : qualityAgencyInfos) {

            JSONObject qualityWorkBillDatas;

            // Reset for each agency record, so an image from the previous record cannot get this
            // one into the array.
            hasPicture = false;

            json = new JSONObject();
            try {
                // An agency record sends its pk_bill as PKQualityCheckBill, where an inspection
                // record sends its own PKQualityCheckBill value.
                json.put("PKQualityCheckBill", agencyInfo.getPk_bill());
                json.put("Pk_std", agencyInfo.getPk_std());
                json.put("Pk_project", agencyInfo.getPk_project());
                String strFinish = agencyInfo.getIsFinish();
                if ("3".equals(strFinish)) {
                    strFinish = "FINISH";
                }
                json.put("IsFinished", strFinish);
                json.put("FinishTime", agencyInfo.getFinishTime());
                json.put("CheckContent", agencyInfo.getCheckContent());
                json.put("BillDocName", agencyInfo.getBillDocName());
                json.put("FailReason", agencyInfo.getFailReason());
                json.put("Position_x", agencyInfo.getPosition_x());
                json.put("Position_y", agencyInfo.getPosition_y());
                json.put("CheckResult", agencyInfo.getCheckResult());

                //获取父表id
                long parentId = agencyInfo.getId();

                // Finds the work order saved for this record by user ID and the record's LitePal
                // id; findFirst takes the first matching row.
                NewWorkOrderBean orderBeanDatas = DataSupport.where("userid = ? and qualityagencyinfo_id = ?"
                        , App.getMyApplication().getUserId_2(), String.valueOf(parentId)).findFirst(NewWorkOrderBean.class);
                qualityWorkBillDatas = new JSONObject();

                qualityWorkBillDatas.put("Content", orderBeanDatas.getContent());
                qualityWorkBillDatas.put("HouseName", orderBeanDatas.getOrderLocation());
                qualityWorkBillDatas.put("Pk_stdjob", orderBeanDatas.getPk_stdjob());
                qualityWorkBillDatas.put("ServiceType", orderBeanDatas.getServicetype());
                qualityWorkBillDatas.put("MaintenanceType", orderBeanDatas.getMaintenancetype());
                qualityWorkBillDatas.put("Busidate", orderBeanDatas.getBusidate());
                qualityWorkBillDatas.put("Dueservtime", orderBeanDatas.getDueservtime());
                qualityWorkBillDatas.put("ImageNames", orderBeanDatas.getImageNames());
                qualityWorkBillDatas.put("Pk_house", orderBeanDatas.getPk_house());
                //工单的重要程度和是否是维修
                qualityWorkBillDatas.put("Urgency", orderBeanDatas.getUrgency());
                qualityWorkBillDatas.put("Isrepair", orderBeanDatas.getIsrepair());

                //图片list，上传到服务器
                List<String> fileNameList = orderBeanDatas.getImgpath();
                for (String fileName : fileNameList) {
                    //压缩图片
                    File file = ImageCacheUtils.imageCompressor(App.mContext,fileName);

                    try {
                        String[] trimFileName = file.getName().split("jpeg");
                        String resultFileName = trimFileName[0] + "jpg";
                        InputStreamPart part1 = new InputStreamPart("pic", new FileInputStream(file), resultFileName, "image/jpg");
                        body.addPart(part1);

                        //如果图片不为空
                        hasPicture = true;

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                json.put("QualityWorkBillDatas", qualityWorkBillDatas);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            //如果json有图片
            if (hasPicture){
                array.put(json);
            }
        }


        // The array is serialised only after both loops finish, so the QualityBillParam part comes
        // after every image part in the body.
        String qualityBillParam = array.toString();
        LogUtils.i(TAG, "setHttpBodyData: "+ qualityBillParam);
        body.addPart(new StringPart("QualityBillParam", qualityBillParam));

        return body;
    }
}

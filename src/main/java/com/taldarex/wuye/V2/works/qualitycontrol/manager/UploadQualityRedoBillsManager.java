/*
 * Uploads the current user's finished quality-check records and their photos or videos to the
 * server as one multipart POST, and reports the outcome to registered observers. uploadQualityData
 * runs on a new thread. It reads two kinds of local records, standard check items and agency
 * items. parseToArray and parseToAgentArray turn each record into a JSON object. addInputStream
 * attaches that record's files to the same body and collects their paths in photoList. Only
 * records that end up with at least one attached file go into the QualityBillParam array. On a
 * server success code the collected files are deleted and observers get a null argument; every
 * other outcome passes them a message string.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityCheckStdBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityTypesBean;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 标准核查项上传
 */
public class UploadQualityRedoBillsManager extends Observable {

    /**
     * Lazily created single instance, shared by every caller of getInstance.
     */
    private static UploadQualityRedoBillsManager uploadQualityRedoBillsManager;
    /**
     * Paths of every file handed to addInputStream for the request being built. A new list is
     * created at the start of each upload, so it covers one request only.
     */
    private List<String> photoList;

    /**
     * Synchronized so two threads that both find the field null cannot each create their own
     * instance.
     */
    public static synchronized UploadQualityRedoBillsManager getInstance() {
        if (uploadQualityRedoBillsManager == null) {
            uploadQualityRedoBillsManager = new UploadQualityRedoBillsManager();
        }
        return uploadQualityRedoBillsManager;
    }

    private UploadQualityRedoBillsManager() {
    }

    /**
     * Per-record flag. Each parse method clears it before building a record, and addInputStream
     * sets it once a file part is actually added to the body. It decides whether that record's
     * JSON is added to the array.
     */
    private boolean hasPicture;

    /**
     * Returns at once; all work happens on a background thread, and the result arrives only
     * through observer notifications.
     */
    public void uploadQualityData() {

        new Thread(new Runnable() {
            @Override
            public void run() {
              // Holding the manager's lock keeps two uploads from interleaving on the shared
              // photoList and hasPicture fields while the body is built. The lock is released once
              // executeAsync hands the request off, not when the response arrives.
              synchronized (UploadQualityRedoBillsManager.this) {

                photoList = new ArrayList<>();
                // The callback deletes the files in this captured list, so a later upload that
                // replaces photoList does not change which files this request removes.
                final List<String> uploadPhotos = photoList;
                final String userId = App.getMyApplication().getUserId_2();
                StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/uploadQualityCheckBills_new");
                MultipartBody multiBody = new MultipartBody();
                StringPart accountCode = new StringPart("AccountCode", App.getMyApplication().getAccountCode());
                multiBody.addPart(accountCode);

                StringPart userID = new StringPart("UserID", userId);
                multiBody.addPart(userID);

                JSONArray array = new JSONArray();

                // Selects this user's rows whose state is "3" and whose check result is not "下单".
                // Standard items are added to the array first, then agency items.
                List<QualityCheckStdBean> list = DataSupport.where("userid = ? and state = ? and checkresult != ?", userId, "3", "下单").find(QualityCheckStdBean.class);
                if (list.size() > 0) {
                    // Both parse methods return the same body they were given, with file parts
                    // appended.
                    multiBody = parseToArray(multiBody, array, list);
                }

                List<QualityAgencyInfo> list2 = DataSupport.where("userid = ? and state = ? and checkresult != ?", userId, "3", "下单").find(QualityAgencyInfo.class);
                if (list2.size() > 0) {
                    multiBody = parseToAgentArray(multiBody, array, list2);
                }

                String jsonObj = array.toString();
                Log.i("HSL", "uploadQualityData: array" + jsonObj);
                // An empty JSONArray serialises to "[]", length 2. So this branch runs when no
                // rows matched, and also when rows matched but none of them got an attached file.
                if (jsonObj.length() <= 2) {

                    // java.util.Observable only notifies when the changed flag is set, so every
                    // notifyObservers here is preceded by setChanged.
                    setChanged();
                    notifyObservers("没有需要提交的核查单内容");

                    return;
                }
                // The JSON part is added after all file parts, which were appended while the
                // records were parsed.
                StringPart params = new StringPart("QualityBillParam", jsonObj);
                multiBody.addPart(params);

                request.setHttpBody(multiBody);
                request.setMethod(HttpMethods.Post);
                request.setHttpListener(new HttpListener<String>() {

                    @Override
                    public void onSuccess(String data, Response<String> response) {
                        super.onSuccess(data, response);
                        Log.i("HSL", "uploadQualityData success === " + data);
                        ResponseDataCode code = new ResponseDataCode(data);
                        // A state code of 0 is treated as success; any other code reports the
                        // server's error message, or the fixed "失败" text when that message is
                        // empty.
                        if (code.mStateCode == 0) {

                            // Deleting the files on a separate thread keeps file I/O off the HTTP
                            // callback.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    //如果正常提交，删除所有图片
                                    ImageCacheUtils.deleteFile(uploadPhotos);
                                }
                            }).start();
                            setChanged();
                            // The success notification carries no argument, so observers receive
                            // null. The failure paths always pass a String, and observers can tell
                            // the cases apart that way.
                            notifyObservers();
                        } else {
                            setChanged();
                            notifyObservers(TextUtils.isEmpty(code.mErrorMsg) ? "失败" : code.mErrorMsg);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<String> response) {
                        super.onFailure(e, response);
                        setChanged();
                        Log.i("HSL", "upload e == " + e);
                        notifyObservers("网络请求失败！");
                    }
                });

                // Sends asynchronously; onSuccess or onFailure runs later, after this thread has
                // left the synchronized block.
                LiteHttpManager.getInstance().executeAsync(request);
              }
            }
        }).start();
    }

    private String TAG = getClass().getSimpleName();

    /**
     * Builds one JSON object per agency record. These records already carry a server bill key.
     * Each object is appended to the array only if at least one of its files was attached to the
     * body.
     */
    private MultipartBody parseToAgentArray(MultipartBody multiBody, JSONArray array, List<QualityAgencyInfo> list) {
        for (QualityAgencyInfo bean : list) {
            hasPicture = false;
            JSONObject object = new JSONObject();
            try {
                // Agency records send their own bill key, whereas standard records send an empty
                // one.
                object.put("PKQualityCheckBill", bean.getPk_bill());
                object.put("Pk_std", bean.getPk_std());
                object.put("Pk_project", bean.getPk_project());
                object.put("FinishTime", bean.getFinishTime());
                object.put("BillDocName", bean.getBillDocName());
                object.put("Position_x", bean.getPosition_x());
                object.put("Position_y", bean.getPosition_y());

                //扣分
                if (!TextUtils.isEmpty(bean.getPk_punishedparty())) {
                    // Penalty fields are added only when non-empty, so the server sees the key
                    // missing rather than an empty string.
                    object.put("pk_deduct", bean.getPk_punishedparty());
                }

                if (!TextUtils.isEmpty(bean.getScore())) {
                    object.put("deductscore", bean.getScore());
                }

                if (!TextUtils.isEmpty(bean.getPk_punishedPrincipal())) {
                    object.put("pk_principal", bean.getPk_punishedPrincipal());
                }
                if (!TextUtils.isEmpty(bean.getPrincipalscore())) {
                    object.put("principalvalue", bean.getPrincipalscore());
                }

                String isFinish = bean.getIsFinish();
                String CheckContent = bean.getCheckContent();
                // "3" becomes FINISH, with the text sent as CheckContent. "4" becomes TIMEOUT,
                // with the same text sent as FailReason instead. Any other value is sent
                // unchanged, and neither CheckContent nor FailReason is written.
                if ("3".equals(isFinish)) {
                    isFinish = "FINISH";
                    object.put("CheckContent", CheckContent);
                    object.put("FailReason", "");
                } else if ("4".equals(isFinish)) {
                    isFinish = "TIMEOUT";
                    Log.i("HSL", "failReason: " + CheckContent);
                    object.put("CheckContent", "");
                    object.put("FailReason", CheckContent);
                }

                object.put("IsFinished", isFinish);

                String CheckResult = bean.getCheckResult();
                // "完成" is rewritten to "合格" before it is sent and before the "整改" test below, so a
                // "完成" record never produces redo data.
                if ("完成".equals(CheckResult)) CheckResult = "合格";
                object.put("CheckResult", CheckResult);

                // QualityRedoBillDatas is always written; it stays an empty object unless the
                // result is "整改".
                JSONObject redoBillData = new JSONObject();

                if ("整改".equals(CheckResult)) {

                    redoBillData.put("Pk_subject", bean.getPk_subject());
                    redoBillData.put("Pk_type", bean.getPk_type());
                    redoBillData.put("Pk_problemType", bean.getPk_problemType());
                    redoBillData.put("Content", bean.getCheckContent());
                    redoBillData.put("Pk_operator", bean.getPk_operate());
                    redoBillData.put("Pk_checkBill", bean.getPk_bill());
                    redoBillData.put("QRBillDocNames", bean.getBillDocName());
                    String deadline = bean.getDeadlinedate();
                    Log.i(TAG, "parseToAgentArray: " + deadline);
                    redoBillData.put("Deadlinedate", deadline);
                    redoBillData.put("prepareddate", bean.getSuccessDate());

                }

                object.put("QualityRedoBillDatas", redoBillData);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Attachment paths are comma-separated, and empty segments are skipped. For example,
            // "a.jpg,,b.mp4" gives two addInputStream calls.
            String[] BillPathName = bean.getBillPathName().split(",");
            for (String path : BillPathName) {
                if (path.length() > 0) addInputStream(multiBody, path);

            }
            if (hasPicture) {
                array.put(object);

            }
        }
        return multiBody;
    }

    /**
     * Same job as parseToAgentArray, but for standard check items. The rules differ: CheckContent
     * and FailReason are always written, and the redo subject comes from a separate lookup.
     */
    private MultipartBody parseToArray(MultipartBody multiBody, JSONArray array, List<QualityCheckStdBean> list) {
        for (QualityCheckStdBean bean : list) {
            hasPicture = false;
            JSONObject object = new JSONObject();
            try {
                // Standard items have no server bill yet, so this key is sent empty.
                object.put("PKQualityCheckBill", "");
                object.put("Pk_std", bean.getPk_std());
                object.put("Pk_project", bean.getPk_project());
                // Same "3"→FINISH and "4"→TIMEOUT mapping; other values pass through unchanged.
                String isFinish = bean.getIsFinish();
                if ("3".equals(isFinish)) {
                    isFinish = "FINISH";
                } else if ("4".equals(isFinish)) {
                    isFinish = "TIMEOUT";
                }
                object.put("IsFinished", isFinish);
                object.put("FinishTime", bean.getFinishTime());
                object.put("CheckContent", bean.getCheckContent());
                object.put("BillDocName", bean.getBillDocName());
                object.put("FailReason", "");
                object.put("Position_x", bean.getPosition_x());
                object.put("Position_y", bean.getPosition_y());

                //扣分
                if (!TextUtils.isEmpty(bean.getPk_punishedparty())) {
                    object.put("pk_deduct", bean.getPk_punishedparty());
                }

                if (!TextUtils.isEmpty(bean.getScore())) {
                    object.put("deductscore", bean.getScore());
                }

                if (!TextUtils.isEmpty(bean.getPk_punishedPrincipal())) {
                    object.put("pk_principal", bean.getPk_punishedPrincipal());
                }
                if (!TextUtils.isEmpty(bean.getPrincipalscore())) {
                    object.put("principalvalue", bean.getPrincipalscore());
                }

                String checkResult = bean.getCheckResult();
                if ("完成".equals(checkResult)) checkResult = "合格";
                object.put("CheckResult", checkResult);

                JSONObject redoBillData = new JSONObject();
                if ("整改".equals(checkResult)) {
                    String pk_type = bean.getPk_type();
                    // The record has no subject key of its own. It is taken from the first
                    // QualityTypesBean row matching this user and the record's type.
                    QualityTypesBean typesBean = DataSupport.where("userid = ? and pk_type = ?", App.getMyApplication().getUserId_2(), pk_type).findFirst(QualityTypesBean.class);
                    String pk_subject = typesBean.getPk_subject();
                    redoBillData.put("Pk_subject", pk_subject);
                    redoBillData.put("Pk_type", pk_type);
                    redoBillData.put("Pk_problemType", bean.getPk_problemType());
                    redoBillData.put("Content", bean.getCheckContent());
                    redoBillData.put("Pk_operator", bean.getPk_operate());
                    // The local database id of the record is sent as the check-bill reference.
                    redoBillData.put("Pk_checkBill", bean.getId());
                    redoBillData.put("QRBillDocNames", bean.getBillDocName());
                    redoBillData.put("Deadlinedate", bean.getDeadlinedate());
                    redoBillData.put("prepareddate", bean.getSuccessDate());
                }

                object.put("QualityRedoBillDatas", redoBillData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Every comma-separated segment is passed on, empty ones included, and each is
            // recorded in photoList by addInputStream.
            String[] images = bean.getBillPathName().split(",");
            for (String imagePath : images) {
                addInputStream(multiBody, imagePath);
            }
            //有附件时才加入上传
            if (hasPicture) {
                array.put(object);
            }
        }
        return multiBody;
    }

    /**
     * Appends one file part to the body. The path decides whether it is sent as-is as a video or
     * compressed first as an image.
     */
    private void addInputStream(MultipartBody multiBody, String path) {
        // The path is recorded before the file is opened, so it is in the post-success delete list
        // even if opening fails.
        photoList.add(path);
        //判断当前文件是图片还是视频
        if (checkImageOrVideo(path)) {
            File file = new File(path);
            try {
                // Videos are streamed unchanged under the part name "video" with type video/mp4.
                // hasPicture is set for videos too.
                multiBody.addPart(new InputStreamPart("video", new FileInputStream(file), file.getName(), "video/mp4"));
                hasPicture = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // Images go through ImageCacheUtils.imageCompressor first. The returned file is what
            // gets streamed, while photoList holds the original path.
            File file = ImageCacheUtils.imageCompressor(App.mContext, path);
            try {
                String fileName = file.getName();
                // Everything before the first "jpeg" is kept and "jpg" is appended: "img.jpeg"
                // becomes "img.jpg", and a name without "jpeg", such as "img.png", becomes
                // "img.pngjpg".
                String[] split = fileName.split("jpeg");
                fileName = split[0]+"jpg";
                //将文件转换为输入流加入到请求体中
                multiBody.addPart(new InputStreamPart("pic", new FileInputStream(file), fileName, "image/jpg"));
                hasPicture = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断当前上传的是图片还是视频
     *
     * @param path
     * @return true -视频，false -图片
     */
    private boolean checkImageOrVideo(String path) {
        // Matches "mp4" anywhere in the full path, not only the extension: "clip.mp4" gives true,
        // "photo.jpg" gives false.
        return path.indexOf("mp4") != -1;
    }
}

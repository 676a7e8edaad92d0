/*
 * Builds and sends a multipart POST that uploads an offline-completed work order. The parts are
 * the account and user identifiers, the bill key and entity type as string parts, one "infos" JSON
 * object holding six per-stage JSON strings, and compressed photos as repeated "pic" parts. The
 * *JsonParse helpers build those stage strings, each with skip, handle_time and a "files" array of
 * bare file names, so callers build them first and then pass them to requestSubmit. Results arrive
 * asynchronously through one of two callback interfaces, held either strongly or through a
 * WeakReference.
 */
package com.taldarex.wuye.Activity.Work.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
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
import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OffLineWorkOrderSubmitManager {

    /**
     * Lazily created shared instance, guarded by the synchronized getInstance; the class keeps no
     * other fields, so separate requests share no data through it.
     */
    private static OffLineWorkOrderSubmitManager offLineWorkOrderSubmit = null;

    /**
     * Private so that instances come only from getInstance.
     */
    private OffLineWorkOrderSubmitManager() {
    }

    public static synchronized OffLineWorkOrderSubmitManager getInstance() {
        if (offLineWorkOrderSubmit == null) {
            offLineWorkOrderSubmit = new OffLineWorkOrderSubmitManager();
        }
        return offLineWorkOrderSubmit;
    }

    /**
     * Takes the six stage strings already built by the helpers below and the paths of the photos
     * to attach, and returns at once because the request runs through executeAsync. The callback
     * is referenced strongly by the listener until the request finishes.
     */
    public void requestSubmit(final OffLineSubmitCallBack callBack, String pk_bill, String entitytypeid, String workSignJson,
                                     String maintenanceBeginJson, String waitingBeginJson, String waitingEndJson,
                                     String maintenanceEndJson, String customerConfigration,
                                     List<String> fileList) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_OFFLINE_WORK_ORDER_SUBMIT);
        MultipartBody body = new MultipartBody();
        body.addPart(new StringPart("accountcode", App.getMyApplication().getAccountCode()));
        body.addPart(new StringPart("userid", App.getMyApplication().getUserId_2()));
        body.addPart(new StringPart("pk_bill", pk_bill));
        body.addPart(new StringPart("entitytypeid", entitytypeid));

        // Each stage is put as a String value, so inside "infos" every stage appears as an escaped
        // JSON string, not a nested object. With Android's org.json, putting a null value removes
        // the key, so a null stage string is simply absent from "infos".
        JSONObject object = new JSONObject();
        LogUtils.d("LYW","requestSubmit: signJson"+workSignJson);
        LogUtils.d("LYW","requestSubmit: mainBeginJson"+maintenanceBeginJson);
        LogUtils.d("LYW","requestSubmit: waitBeginJson"+waitingBeginJson);
        LogUtils.d("LYW","requestSubmit: waitEndJson"+waitingEndJson);
        LogUtils.d("LYW","requestSubmit: mainEndJson"+maintenanceEndJson);
        LogUtils.d("LYW","requestSubmit: customerConfigration"+customerConfigration);
        try {
            object.put("wo_sign", workSignJson);
            object.put("maintenance_begin", maintenanceBeginJson);
            object.put("waiting_begin", waitingBeginJson);
            object.put("waiting_end", waitingEndJson);
            object.put("maintenance_end", maintenanceEndJson);
            object.put("customer_confirmation", customerConfigration);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.d("LYW", "objectString---" + object.toString());
        body.addPart(new StringPart("infos", object.toString()));
        // Each path is compressed first and the compressed file is what gets sent; every photo
        // uses the same part name "pic". A FileNotFoundException skips only that photo, and the
        // request is still sent without it.
        for (String path : fileList) {
            try {
                File compressed = ImageCacheUtils.imageCompressor(App.mContext, path);
                // Keeps the text before the first "jpeg" and appends "jpg"; for example
                // "IMG_1.jpeg" splits to "IMG_1." and becomes "IMG_1.jpg".
                String name = compressed.getName().split("jpeg")[0] + "jpg";
                body.addPart(new InputStreamPart("pic", new FileInputStream(compressed), name, "image/jpg"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        request.setMethod(HttpMethods.Post).setHttpBody(body);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> r) {
                super.onSuccess(s, r);
                Log.d("LYW", "onSuccess: requestSubmit" + s);
                // The body is parsed by ResponseDataCode; a state code of 0 means success, and any
                // other code passes the server's error message to the fail method.
                ResponseDataCode code = new ResponseDataCode(s);
                if (code.mStateCode == 0) {
                    callBack.OffLineSubmitSuccess();
                } else {
                    callBack.OffLineSubmitFail(code.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> r) {
                super.onFailure(e, r);
                Log.d("LYW", "onFailure: " + e.getMessage());
                // Network or HTTP failures reach the same fail method as server-reported errors,
                // so the message text is the only way to tell the two apart.
                callBack.OffLineSubmitFail(e.getMessage());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
    /**
     * Result callback for the strongly held variant: success carries no data, and failure carries
     * either the server error message or the exception message.
     */
    public interface OffLineSubmitCallBack {
        public void OffLineSubmitSuccess();

        public void OffLineSubmitFail(String msg);
    }
    /**
     * Sends the same request as the overload above and differs only in how the result is
     * delivered. The listener is reached through a WeakReference, so an object implementing
     * OffLineSubmitResult can be garbage collected while the upload is in flight. In that case the
     * result is dropped without notice. The parameter name shadows the WeakReference class inside
     * this method.
     */
    public void requestSubmit(final WeakReference<OffLineSubmitResult> WeakReference, String pk_bill, String entitytypeid, String workSignJson,
                                     String maintenanceBeginJson, String waitingBeginJson, String waitingEndJson,
                                     String maintenanceEndJson, String customerConfigration,
                                     List<String> imageBefore,WorkOrderDetailItem item) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_OFFLINE_WORK_ORDER_SUBMIT);
        MultipartBody body = new MultipartBody();
        body.addPart(new StringPart("accountcode", App.getMyApplication().getAccountCode()));
        body.addPart(new StringPart("userid", App.getMyApplication().getUserId_2()));
        body.addPart(new StringPart("pk_bill", pk_bill));
        body.addPart(new StringPart("entitytypeid", entitytypeid));

        JSONObject object = new JSONObject();
        LogUtils.d("LYW","requestSubmit: signJson"+workSignJson);
        LogUtils.d("LYW","requestSubmit: mainBeginJson"+maintenanceBeginJson);
        LogUtils.d("LYW","requestSubmit: waitBeginJson"+waitingBeginJson);
        LogUtils.d("LYW","requestSubmit: waitEndJson"+waitingEndJson);
        LogUtils.d("LYW","requestSubmit: mainEndJson"+maintenanceEndJson);
        LogUtils.d("LYW","requestSubmit: customerConfigration"+customerConfigration);
        try {
            object.put("wo_sign", workSignJson);
            object.put("maintenance_begin", maintenanceBeginJson);
            object.put("waiting_begin", waitingBeginJson);
            object.put("waiting_end", waitingEndJson);
            object.put("maintenance_end", maintenanceEndJson);
            object.put("customer_confirmation", customerConfigration);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.d("LYW", "objectString---" + object.toString());
        body.addPart(new StringPart("infos", object.toString()));
        // The same imageBefore list that is uploaded here is handed back unchanged to the callback
        // on success, together with item.
        for (String path : imageBefore) {
            try {
                File compressed = ImageCacheUtils.imageCompressor(App.mContext, path);
                String name = compressed.getName().split("jpeg")[0] + "jpg";
                body.addPart(new InputStreamPart("pic", new FileInputStream(compressed), name, "image/jpg"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        request.setMethod(HttpMethods.Post).setHttpBody(body);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> r) {
                super.onSuccess(s, r);
                Log.d("LYW", "onSuccess: requestSubmit" + s);
                ResponseDataCode code = new ResponseDataCode(s);
                // The reference is resolved only when the response arrives; if it has been
                // cleared, neither success nor failure is reported.
                OffLineSubmitResult callBack = WeakReference.get();
                if (callBack!= null){
                    if (code.mStateCode == 0) {
                        callBack.OffLineSubmitSuccess(imageBefore,item);
                    } else {
                        callBack.OffLineSubmitFail(code.mErrorMsg);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> r) {
                super.onFailure(e, r);
                Log.d("LYW", "onFailure: " + e.getMessage());
                // As on success, a cleared reference means the failure is not reported to anyone.
                OffLineSubmitResult callBack = WeakReference.get();
                if (callBack!= null){
                    callBack.OffLineSubmitFail(e.getMessage());
                }
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
    /**
     * On success the callback receives back the imageBefore list and the WorkOrderDetailItem that
     * were passed to requestSubmit, so the caller can update its local record without keeping them
     * itself.
     */
    public interface OffLineSubmitResult {
        public void OffLineSubmitSuccess(List<String> imageBeforeList,
                                         WorkOrderDetailItem item);

        public void OffLineSubmitFail(String msg);
    }

    /**
     * Sign-in stage: "files" always holds exactly one entry, and a null or empty path gives [""]
     * rather than an empty array. For example, "/sdcard/x/sign.jpg" yields
     * {"skip":…,"handle_time":…,"files":["sign.jpg"]}.
     */
    public String workSignJsonParse(String skip, String handle_time, String file) {
        JSONObject object = new JSONObject();
        try {
            object.put("skip", skip);
            object.put("handle_time", handle_time);
            JSONArray array = new JSONArray();
            String fileName = "";
            if (!TextUtils.isEmpty(file)) {
                fileName = new File(file).getName();
            }
            array.put(fileName);
            object.put("files", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * One array entry per list element and only the last path segment is kept; a null or empty
     * list gives [], and blank elements become "". For example, ["/a/1.jpg",""] yields
     * ["1.jpg",""].
     */
    public String maintenanceBeginJsonParse(String skip, String handle_time, List<String> imageBefore) {
        JSONObject object = new JSONObject();
        try {
            object.put("skip", skip);
            object.put("handle_time", handle_time);
            JSONArray array = new JSONArray();
            if (imageBefore != null && imageBefore.size() > 0) {
                for (String before : imageBefore) {
                    String beforeName = "";
                    if (!TextUtils.isEmpty(before)) {
                        beforeName = new File(before).getName();
                    }
                    array.put(beforeName);
                }
            }
            object.put("files", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Same shape as the sign-in stage: a single "files" entry, which is "" when no file is given.
     */
    public String waitingBeginJsonParse(String skip, String handle_time, String file) {
        JSONObject object = new JSONObject();
        try {
            object.put("skip", skip);
            object.put("handle_time", handle_time);
            JSONArray array = new JSONArray();
            String fileName = "";
            if (!TextUtils.isEmpty(file)) {
                fileName = new File(file).getName();
            }
            array.put(fileName);
            object.put("files", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Same single-entry "files" rule as the sign-in and waiting-begin stages.
     */
    public String waitingEndJsonParse(String skip, String handle_time, String file) {
        JSONObject object = new JSONObject();
        try {
            object.put("skip", skip);
            object.put("handle_time", handle_time);
            JSONArray array = new JSONArray();
            String fileName = "";
            if (!TextUtils.isEmpty(file)) {
                fileName = new File(file).getName();
            }
            array.put(fileName);
            object.put("files", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Same list handling as maintenanceBeginJsonParse, applied to the after-work images: one bare
     * name per element, and [] for a null or empty list.
     */
    public String maintenanceEndJsonParse(String skip, String handle_time, List<String> imageCropped) {
        JSONObject object = new JSONObject();
        try {
            object.put("skip", skip);
            object.put("handle_time", handle_time);
            JSONArray array = new JSONArray();
            if (imageCropped != null && imageCropped.size() > 0) {
                for (String before : imageCropped) {
                    String afterName = "";
                    if (!TextUtils.isEmpty(before)) {
                        afterName = new File(before).getName();
                    }
                    array.put(afterName);
                }
            }
            object.put("files", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Adds the four rating and opinion fields to the usual skip and handle_time fields; any of
     * them passed as null is left out of the object because org.json removes keys put with null.
     * "files" holds a single entry as in the other single-file stages.
     */
    public String customerConfirmationJsonParse(String skip, String handle_time, String file,
                                                String istimely, String professional_level, String service_attitude, String client_opinion) {
        JSONObject object = new JSONObject();
        try {
            object.put("skip", skip);
            object.put("handle_time", handle_time);
            object.put("professional_level", professional_level);
            object.put("istimely", istimely);
            object.put("service_attitude", service_attitude);
            object.put("client_opinion", client_opinion);
            JSONArray array = new JSONArray();
            String fileName = "";
            if (!TextUtils.isEmpty(file)) {
                fileName = new File(file).getName();
            }
            array.put(fileName);
            object.put("files", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}

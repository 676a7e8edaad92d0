/*
 * Sends house-inspection requests to the property server and reports each outcome to the observers
 * of one shared instance. postHouseQuestionInfo uploads a problem record with a main photo and
 * extra photos as multipart data. requestHousePass uploads a pass record with one photo.
 * getDetailData posts a form to fetch rectification detail. Each method builds a StringRequest,
 * attaches a listener and hands it to LiteHttpManager to run asynchronously, so results arrive
 * later through notifyObservers. All three methods notify the same observers, so an observer
 * registered here receives every method's outcome and has to tell them apart by the payload's type
 * or text.
 */
package com.taldarex.wuye.HouseInspect.Manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListDetailBean;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.content.multi.InputStreamPart;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

public class HouseQuestionPostManager extends Observable {


    /**
     * Lazily created single instance; every caller and every registered observer shares it.
     */
    private static HouseQuestionPostManager houseInspectPassManager;


    /**
     * Synchronized so two threads calling at once cannot each create an instance and split the
     * observers between them.
     */
    public static synchronized HouseQuestionPostManager getInstance() {
        if (houseInspectPassManager == null) {
            houseInspectPassManager = new HouseQuestionPostManager();
        }
        return houseInspectPassManager;
    }

    /**
     * Builds one multipart body in this order: account and user text parts, the three keys, the
     * compressed main photo from path, the content text, then one compressed photo for each entry
     * of list. A photo whose file cannot be opened is logged and left out, and the request is
     * still sent with the remaining parts. An empty list sends only the main photo.
     */
    public void postHouseQuestionInfo(String pkInspectionBill, String pkRecord, String pkHouse, String path, String content, List<String> list) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/addReformBills");
        MultipartBody multipartBody = new MultipartBody();
        multipartBody.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        multipartBody.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));
        multipartBody.addPart(new StringPart("Pk_inspectionbill", pkInspectionBill));
        multipartBody.addPart(new StringPart("Pk_record", pkRecord));
        multipartBody.addPart(new StringPart("Pk_house", pkHouse));
        // The upload uses the compressed file returned here, not the original file at path.
        File file = ImageCacheUtils.imageCompressor(App.mContext, path);
        try {
            // Replaces everything from the first "jpeg" onward with "jpg", e.g. IMG_1.jpeg splits
            // to IMG_1. and becomes IMG_1.jpg.
            String fileName = file.getName().split("jpeg")[0] + "jpg";
            InputStreamPart part = new InputStreamPart("pic", new FileInputStream(file), fileName, "image/jpg");
            // ClientSign carries the main photo's file name and is added only after its stream has
            // opened, so it is left out together with the photo when opening fails.
            multipartBody.addPart(new StringPart("ClientSign", fileName));
            multipartBody.addPart(part);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        multipartBody.addPart(new StringPart("Content", content));
        // Each extra photo is sent as a picName text part followed by its pic file part. Every
        // file part, the main one included, has the name pic, so the text part just before each
        // one is what pairs it with its file name.
        for (String path_item : list) {
            try {
                File file1 = ImageCacheUtils.imageCompressor(App.mContext, path_item);

                String materialFileName = file1.getName().split("jpeg")[0] + "jpg";
                InputStreamPart materialPart = new InputStreamPart("pic", new FileInputStream(file1),
                        materialFileName, "image/jpg");

                multipartBody.addPart(new StringPart("picName", materialFileName));
                multipartBody.addPart(materialPart);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        }
        request.setHttpBody(multipartBody);

        request.setMethod(HttpMethods.Post);
        // 3，设置Http请求响应回调
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("FYD", "onSuccess: " + s);
                // ResponseDataCode parses the reply text; state code 0 means the server accepted
                // the record.
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if(0 == responseDataCode.mStateCode){
                    Log.d("FYD", "onSuccess: " );
                    // Observable delivers to observers only after setChanged, so every
                    // notifyObservers call in these listeners is preceded by it.
                    setChanged();
                    // The success payload is the Integer 0 and every failure payload is a String,
                    // so observers can separate them by type.
                    notifyObservers(responseDataCode.mStateCode);
                }else{
                    Log.d("FYD", "onFailure: ");
                    String errorMsg = responseDataCode.mErrorMsg;
                    setChanged();
                    // The server's own error message is passed through unchanged.
                    notifyObservers(errorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                Log.d("FYD", "onFailure: " + e);


                setChanged();

                // A transport failure sends the exception message to observers and also hands it
                // to CommonToast.
                notifyObservers(e.getMessage());
                CommonToast.getInstance(e.getMessage());

            }
        });
        // 4，执行异步Http请求
        LiteHttpManager.getInstance().executeAsync(request);
    }

    //验房通过
    public void requestHousePass(String pkInspectionbill, String pkInspantionIremRecord, String pkHouse, String filePath) {


        // Posts a pass result for one inspection item with one compressed photo. The field names
        // are spelled differently from the ones addReformBills receives, e.g. PkInspectionBill
        // here versus Pk_inspectionbill there.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/passCheckHouse");

        MultipartBody multipartBody = new MultipartBody();
        // 1,设置参数
        multipartBody.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        multipartBody.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));
        multipartBody.addPart(new StringPart("PkInspectionBill", pkInspectionbill));
        multipartBody.addPart(new StringPart("PkInspectionRecord", pkInspantionIremRecord));
        multipartBody.addPart(new StringPart("PkHouse", pkHouse));
        File file = ImageCacheUtils.imageCompressor(App.mContext, filePath);
        try {
            String fileName = file.getName().split("jpeg")[0] + "jpg";
            InputStreamPart part = new InputStreamPart("pic", new FileInputStream(file), fileName, "image/jpg");
            multipartBody.addPart(part);
        } catch (FileNotFoundException e) {
            // Unlike the extra photos in postHouseQuestionInfo, a photo that cannot be opened
            // stops this call: observers get the network-failure text and no request is sent.
            e.printStackTrace();
            setChanged();
            notifyObservers("网络请求失败!");
            return;
        }

        request.setHttpBody(multipartBody);

//		2,设置Post提交
        request.setMethod(HttpMethods.Post);
//		3，设置Http请求响应回调
        request.setHttpListener(new HttpListener<String>() {

            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                //0为成功
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if (0 == responseDataCode.mStateCode) {
                    setChanged();
                    // Success is reported as the fixed pass text rather than as the state code.
                    notifyObservers("验房通过");
                } else {
                    String errorMsg = responseDataCode.mErrorMsg;
                    setChanged();
                    // Any non-zero code gives a fixed server-failure text; the mErrorMsg read just
                    // above is not passed on.
                    notifyObservers("访问服务器失败!");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
//		4，执行异步Http请求
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Fetches detail for one house, bill and item. Unlike the two uploads, the fields go in a
     * URL-encoded form body, and the user key is spelled UserId here rather than UserID.
     */
    public void getDetailData(String pkHouse, String pkInspectionBill, String pkInspectionItem) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/reformBillListDetail");
        LinkedList<NameValuePair> nameValuePairLinkedList = new LinkedList<NameValuePair>();
        nameValuePairLinkedList.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        nameValuePairLinkedList.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        nameValuePairLinkedList.add(new NameValuePair("pk_house", pkHouse));
        nameValuePairLinkedList.add(new NameValuePair("pk_inspectionbill", pkInspectionBill));
        nameValuePairLinkedList.add(new NameValuePair("pk_inspectionitem", pkInspectionItem));
        UrlEncodedFormBody body = new UrlEncodedFormBody(nameValuePairLinkedList);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);

        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if (0 == responseDataCode.mStateCode) {
                    // On code 0 the reply's result field is converted by Gson into a
                    // RecheckFormListDetailBean, which becomes the payload.
                    RecheckFormListDetailBean bean = GsonUtils.getGsson().fromJson(responseDataCode.result, RecheckFormListDetailBean.class);
                    setChanged();
                    notifyObservers(bean);
                } else if (4 == responseDataCode.mStateCode) {
                    String errorMsg = responseDataCode.mErrorMsg;
                    setChanged();
                    errorMsg = TextUtils.isEmpty(errorMsg) ? "网络请求失败!" : errorMsg;
                    notifyObservers(errorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);
    }
}

/*
 * Uploads a house handover record and fetches the data shown before handover, reporting each
 * outcome through Observable notifications instead of return values. Both request methods build a
 * LiteHttp StringRequest and run it asynchronously. Their listeners call setChanged and then
 * notifyObservers, so observers learn the result by the argument's type. For the handover upload,
 * success sends no argument and a failure sends a String. For the pre-handover query, success
 * sends a HouseBeforeData and a failure sends a String. Because one shared instance serves both
 * calls, an observer registered here receives the results of both.
 */
package com.taldarex.wuye.HouseInspect.Manager;

import android.util.Log;

import com.taldarex.wuye.HouseInspect.Bean.HouseBeforeData;
import com.taldarex.wuye.HouseInspect.Parameter.HouseWaitCheckParameter;
import com.taldarex.wuye.HouseInspect.Response.HouseBeforeResponse;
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
import java.io.IOException;
import java.util.Observable;

public class HouseDeliveryManager extends Observable {

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Lazily created shared instance, returned by getInstance.
     */
    private static HouseDeliveryManager houseDeliveryManager;

    private HouseDeliveryManager() {
    }

    /**
     * The null check inside the class lock stops two threads that both saw null from each creating
     * an instance. The outer check skips the lock once the instance exists.
     */
    public static HouseDeliveryManager getInstance() {
        if (houseDeliveryManager == null) {
            synchronized (HouseDeliveryManager.class) {
                if (houseDeliveryManager == null) {
                    houseDeliveryManager = new HouseDeliveryManager();
                }
            }
        }
        return houseDeliveryManager;
    }

    /**
     * Sends a multipart POST with the account and user ids, the bill and house keys, two
     * compressed signature images and the meter, card, key and satisfaction fields. It returns
     * before the server answers, so results only arrive through observers.
     */
    public void requestHouseDelivery(String pkInspectionBill, String pkHouse, String clientSignature_path,
                                     String staffSignature_path, String cardAccess, String cardDoorlock, String cardPowerrate,
                                     String cardGas, String makeTwoBookRoom, String satisfactionQuality, String satisfactionDesign,
                                     String satisfactionDelivery, String satisfactionServe, String meternumElectric, String meternumWatera,
                                     String meternumWaterb, String meternumWaterc, String meternumGas, String doorKeyNum) {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/homeDeliveryAction");
        MultipartBody body = new MultipartBody();
        body.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        body.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));
        body.addPart(new StringPart("PkInspectionBill",pkInspectionBill));
        body.addPart(new StringPart("PkHouse",pkHouse));
        try {
            // Each signature is compressed into a File, whose name and content are used for the
            // upload parts below.
            File clientFile = ImageCacheUtils.imageCompressor(App.mContext, clientSignature_path);
            File staffFile = ImageCacheUtils.imageCompressor(App.mContext, staffSignature_path);
            String clientFileName = clientFile.getName();
            // Splitting on "jpeg" keeps the text before the first occurrence and appends "jpg", so
            // "sign01.jpeg" becomes "sign01." + "jpg" = "sign01.jpg".
            String[] split = clientFileName.split("jpeg");
            clientFileName = split[0] + "jpg";

            String staffFileName = staffFile.getName();
            split = staffFileName.split("jpeg");
            staffFileName = split[0] + "jpg";
            Log.i(TAG, "requestHouseDelivery: "+ clientFileName + "  " + staffFileName);
            // The client stream is opened first. If opening the staff stream fails, the client
            // stream is closed before the exception is rethrown, so no open stream is left behind.
            FileInputStream clientIs = new FileInputStream(clientFile);
            FileInputStream staffIs;
            try {
                staffIs = new FileInputStream(staffFile);
            } catch (FileNotFoundException e) {
                try {
                    clientIs.close();
                } catch (IOException ignored) {
                }
                throw e;
            }
            // Both images use the part name "pic". The ClientSignatureImageName and
            // StaffSignatureImageName fields added next carry the file names that tell the two
            // parts apart.
            InputStreamPart clientIsPart = new InputStreamPart("pic", clientIs, clientFileName, "image/jpg");
            InputStreamPart staffIsPart = new InputStreamPart("pic", staffIs, staffFileName, "image/jpg");
            body.addPart(clientIsPart);
            body.addPart(staffIsPart);
            body.addPart(new StringPart("ClientSignatureImageName", clientFileName));
            body.addPart(new StringPart("StaffSignatureImageName", staffFileName));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            setChanged();
            notifyObservers(e.toString());
            return;
        }
        body.addPart(new StringPart("MeternumElectric", meternumElectric));
        body.addPart(new StringPart("MeternumWatera", meternumWatera));
        body.addPart(new StringPart("MeternumWaterb", meternumWaterb));
        body.addPart(new StringPart("MeternumWaterc", meternumWaterc));
        body.addPart(new StringPart("MeternumGas", meternumGas));
        body.addPart(new StringPart("DoorKeyNum", doorKeyNum));
        body.addPart(new StringPart("CardAccess", cardAccess));
        body.addPart(new StringPart("CardDoorlock", cardDoorlock));
        body.addPart(new StringPart("CardPowerrate", cardPowerrate));
        body.addPart(new StringPart("CardGas", cardGas));
        body.addPart(new StringPart("MakeTwoBookRoom", makeTwoBookRoom));
        body.addPart(new StringPart("SatisfactionQuality", satisfactionQuality));
        body.addPart(new StringPart("SatisfactionDesign", satisfactionDesign));
        body.addPart(new StringPart("SatisfactionDelivery", satisfactionDelivery));
        body.addPart(new StringPart("SatisfactionServe", satisfactionServe));

        // The multipart body is attached and the method set to POST before the listener is
        // registered and the request executed.
        stringRequest.setHttpBody(body);
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String result, Response<String> response) {
                super.onSuccess(result, response);

                LogUtils.d(TAG, "onSuccess: " + result);
                // A state code of 0 from ResponseDataCode counts as success; any other code
                // reports the server's error message.
                ResponseDataCode data = new ResponseDataCode(result);
                if (data.mStateCode == 0) {
                    // Observable only notifies when its changed flag is set, so each
                    // notifyObservers call here is preceded by setChanged.
                    setChanged();
                    // The no-argument form delivers a null argument, which is how observers
                    // recognise a successful upload.
                    notifyObservers();
                } else {
                    setChanged();
                    notifyObservers(data.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Transport failures report the exception's toString text, the same String type
                // used for server-side errors.
                notifyObservers(e.toString());
            }
        });

        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * Fetches the pre-handover data for one house. The parameters are appended to the URL by
     * HouseWaitCheckParameter, and the request is sent as a POST with no body.
     */
    public void requestData(String pkHouse) {
        StringRequest stringRequest = new StringRequest(
                ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/queryBeforeDeliveryData" +
                        new HouseWaitCheckParameter(pkHouse).getRequestString());
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);

                LogUtils.d(TAG, "onSuccess: " + s);
                HouseBeforeResponse response1 = new HouseBeforeResponse(s);
                if (response1.mStateCode == 0) {
                    HouseBeforeData houseBeforeData = response1.roomBean;
                    setChanged();
                    // On state code 0 the parsed HouseBeforeData is the notification argument, so
                    // observers can tell it from the String used for errors.
                    notifyObservers(houseBeforeData);
                } else {
                    setChanged();
                    notifyObservers(response1.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(e.toString());
            }
        });

        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}

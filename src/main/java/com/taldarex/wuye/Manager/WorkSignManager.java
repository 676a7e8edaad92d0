/*
 * Performs a location-stamped sign-in for a work order. getInstance stores the callback and the
 * target ids in static fields, then starts location updates. The first non-null fix fills lat and
 * lon, stops location and calls requestWorkData. That posts longitude, latitude, bill, entity type
 * and floor in the URL and reports to SignCallBack. All state is static: a second getInstance
 * before the result arrives replaces the callback and target, so the result goes to the callback
 * stored last. Only a response result equal to CODE_FAIL counts as failure; any other response,
 * including one without a result, is reported as success.
 */
package com.taldarex.wuye.Manager;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.taldarex.wuye.Utils.LocationUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.WorkOrderSignParameter;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkSignManager {
    /**
     * Shared by every caller; holds the callback from the latest getInstance call.
     */
    private static SignCallBack sCallBack;
    /**
     * Both start empty, so calling requestWorkData before any fix sends empty coordinates.
     */
    private static String lon = "";
    private static String lat = "";
    /**
     * Gate for the single send per getInstance call; set true there and cleared by the first fix.
     */
    private static boolean mFirstShow;
    private static String mPk_bill;
    private static String mEntitytypeid;
    private static String mPk_floor;

    /**
     * Besides returning the instance, this stores the sign-in target, resets mFirstShow and starts
     * location updates. The first fix then sends the sign-in request and stops location.
     */
    public static synchronized WorkSignManager getInstance(SignCallBack callBack, Context context, String pk_floor, String pk_bill, String entitytypeid) {
        // Stored before location starts, so the fix handler reads this call's target when it
        // sends.
        sCallBack = callBack;
        mPk_bill = pk_bill;
        mEntitytypeid = entitytypeid;
        mPk_floor = pk_floor;
        mFirstShow = true;
        if (worSignManager == null) {
            worSignManager = new WorkSignManager();
        }
        initBaidu(context);
        return worSignManager;
    }

    /**
     * The instance itself holds no data; everything it serves is in the static fields above.
     */
    static WorkSignManager worSignManager;

    public interface SignCallBack {
        /**
         * 签到成功
         */
        void signSuccess();

        /**
         * 签到失败
         */
        void signFail(String failMsg);

    }

    /**
     * 初始化百度定位
     */
    private static void initBaidu(Context context) {
        // Mode and listener are set before startInTimeLocation at the end of this method, so the
        // handler is in place when updates begin.
        LocationUtil.getInstance().setInTimeLocation();
        LocationUtil.getInstance().setBDLocationListener(new LocationUtil.BDLocationCallBack() {
            @Override
            public void callBack(BDLocation location) {
                if (location != null) {
                    // Only the first non-null fix after getInstance is stored and sent, once;
                    // location then stops. A callback without a fix or a later one sends nothing.
                    if (mFirstShow) {
                        // Coordinates become strings by concatenation, for example a latitude of
                        // 31.5 becomes "31.5".
                        lat = location.getLatitude() + "";
                        lon = location.getLongitude() + "";
                        mFirstShow = false;
                        // Location is stopped before the request is sent, and the gate is already
                        // cleared, so later fixes cannot trigger a second request.
                        LocationUtil.getInstance().stopInTimeLocation();
                        requestWorkData();
                    }
                }
            }
        });

        LocationUtil.getInstance().startInTimeLocation();
    }

    /**
     * Public and static; when called directly it sends whatever coordinates and target are
     * currently stored.
     */
    public static void requestWorkData() {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_WORK_SIGN_URL + new WorkOrderSignParameter(lon, lat, mPk_bill, mEntitytypeid, mPk_floor).getRequestString());

        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {

            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);


                Log.i("HSL", "work sign== " + s);

                ResponseData data = new ResponseData(s);
                // Failure needs the result to be present and equal to CODE_FAIL; every other
                // response falls through to signSuccess.
                if (data.mResult != null && Utils.isStringEquals(data.mResult, ResponseData.CODE_FAIL)) {
                    String failMsg = "";
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // The reason is read from the top-level "failmessage" key; optString gives
                        // an empty string when the key is absent.
                        failMsg = jsonObject.optString("failmessage");
                        CommonToast.getInstance("签到失败！" + failMsg, 0).show();
                        sCallBack.signFail(failMsg);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        sCallBack.signFail(e.getMessage());
                    }

                } else {
                    // Reached for a null result as well as for any code other than CODE_FAIL.
                    sCallBack.signSuccess();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // A transport failure shows a toast and passes the exception's message, which may
                // be null.
                CommonToast.getInstance("签到失败！", 0).show();
                sCallBack.signFail(e.getMessage());

            }
        });


        LiteHttpManager.getInstance().executeAsync(request);
    }


}

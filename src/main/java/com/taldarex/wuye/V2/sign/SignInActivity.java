/*
 * Shows the user's work sign-in state on a map view and sends sign-in or sign-out requests. On
 * creation it registers as an observer of two shared singletons and asks the status manager for
 * the current state, which arrives later through update. Each sign result from the sign manager
 * also arrives there. From the payload, update picks the next sign type and button text. After a
 * sign action it also stores the new state in the last saved user record and starts or stops
 * position tracking. Both observers are removed in onDestroy because the managers outlive the
 * activity.
 */
package com.taldarex.wuye.V2.sign;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.LocationUtil;
import com.taldarex.wuye.Utils.N9ConfigUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.WifiGPSUtil;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.login.bean.UserInfoItem;
import com.taldarex.wuye.V2.main.util.MainUtil;
import com.taldarex.wuye.V2.sign.bean.SignInfoItem;
import com.taldarex.wuye.V2.sign.bean.SignStatuInfo;
import com.taldarex.wuye.V2.sign.manager.SignManager;
import com.taldarex.wuye.V2.sign.manager.SignStatueManager;
import com.taldarex.wuye.V2.sign.view.BaiduSignView;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.Observable;
import java.util.Observer;

import org.litepal.LitePal;

public class SignInActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    // "1" = sign in, "2" = sign out
    private String mSignType = "1";
    private Button mBackButton;
    private SignStatueManager mSignStatueManager;
    private SignStatuInfo mSignStatuInfo;
    private SignManager mSignManager;
    private LoadingDialog mLoadingDialog;
    private BaiduSignView mBaiduSignView;
    private ImageView mLocationRefresh;
    /**
     * Request code checked in onActivityResult, where a result with this code and RESULT_OK sends
     * a sign request.
     */
    private int FACE_LIVENESS_CODE = 0x1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // Views are bound first because every reply to the requests made in initData reaches
        // update, which writes to mBaiduSignView and mLoadingDialog.
        setChildView();
        initData();
    }

    private void initData() {
        // This observer is registered before the request is made so that the asynchronous status
        // reply has a listener when it arrives.
        mSignStatueManager = SignStatueManager.getInstance();
        mSignStatueManager.addObserver(this);
        mSignStatueManager.requestSignHistory();
        mSignManager = SignManager.getInstance();
        mSignManager.addObserver(this);
        WifiGPSUtil.openGpsAndWifi(this);
    }

    private void setChildView() {
        mBackButton = (Button) findViewById(R.id.taldarex_location_back);
        mBackButton.setOnClickListener(this);
        // The dialog stays visible until the first notification of any kind reaches update, which
        // hides it.
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("正在加载...");
        mLoadingDialog.setVisible();
        mLocationRefresh = (ImageView) findViewById(R.id.lesfot_location_refresh);
        mLocationRefresh.setOnClickListener(this);
        // Make the sign button clickable after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable fires 3000 ms later, well after mBaiduSignView is assigned further
                // down in this method, so the field is set by then.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBaiduSignView.mSignButton.setClickable(true);
                    }
                });
            }
        }, 3000);
        mBaiduSignView = (BaiduSignView) findViewById(R.id.baidu_sign_view);
        mBaiduSignView.mSignButton.setOnClickListener(this);
        mBaiduSignView.mSwitchView.setOnClickListener(this);
        mBaiduSignView.mLocationRefresh.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_location_back:
                setResult(RESULT_OK);
                finish();
                break;
            // Stopping before starting restarts live location from scratch when the refresh icon
            // is tapped.
            case R.id.lesfot_location_refresh:
                LocationUtil.getInstance().stopInTimeLocation();
                LocationUtil.getInstance().startInTimeLocation();
                break;
            case R.id.taldarex_sign_button:
                // getLocationStr supplies the address first and then two numeric strings, which
                // Double.valueOf parses into the coordinates sent to the server.
                if (mBaiduSignView.mSignButton.isEnabled()) {
                    mSignManager.requestSignData(mSignType, mBaiduSignView.getLocationStr()[0], Double.valueOf(mBaiduSignView.getLocationStr()[1]), Double.valueOf(mBaiduSignView.getLocationStr()[2]));
                } else {

                    CommonToast.getInstance("定位失败！").show();
                }
                break;
            default:
                break;


        }

    }


    @Override
    public void update(Observable o, Object arg) {
        // Both managers report here, and the payload type tells them apart: a SignStatuInfo from
        // the status request, a SignInfoItem from a sign request, or a String message to show as a
        // toast.
        if (arg instanceof SignStatuInfo) {
            mSignStatuInfo = (SignStatuInfo) arg;
            if (mSignStatuInfo.faceRecognition == 1) {
                mBaiduSignView.mSwitchView.setImageResource(R.mipmap.sign_switch_open);
            }
            // Sign "Y" means the user is already signed in, so the button offers sign-out, the
            // history line shows the sign-in time and the next request uses type "2".
            if (Utils.isStringEquals("Y", mSignStatuInfo.sign)) {
                mBaiduSignView.setSignButton("下班签退");
                mBaiduSignView.setSignHistoryView(mSignStatuInfo.signtime + "  " + "上班签到成功");
                mSignType = "2";
            } else {
                mBaiduSignView.setSignButton("上班签到");
                mBaiduSignView.setSignHistoryView(mSignStatuInfo.signtime + "  " + "下班签退成功");
                mSignType = "1";
            }
        } else if (arg instanceof SignInfoItem) {
            SignInfoItem signInfoItem = (SignInfoItem) arg;
            mBaiduSignView.setSignHistoryView(signInfoItem.time + "  " + signInfoItem.signtype);
            // The signtype text decides the new state. The sign-out success text stores state "0",
            // clears the sign flag and stops position tracking; any other text is treated as a
            // successful sign-in.
            if ("下班签退成功".equals(signInfoItem.signtype)) {
                mBaiduSignView.setSignButton("上班签到");
                // LitePal.findLast loads the most recently saved UserInfoItem, and that record
                // holds the persisted sign state read elsewhere.
                UserInfoItem userInfoItem = LitePal.findLast(UserInfoItem.class);
                userInfoItem.setState("0");
                userInfoItem.save();
                N9ConfigUtil.getInstance().setIsSign(false);
                mSignType = "1";
                MainUtil.stopPeronPosition(this);
            } else {
                UserInfoItem userInfoItem = LitePal.findLast(UserInfoItem.class);
                userInfoItem.setState("1");
                userInfoItem.save();
                N9ConfigUtil.getInstance().setIsSign(true);
                mBaiduSignView.setSignButton("下班签退");
                mSignType = "2";
                MainUtil.startPersonPosition(this);
            }


        } else if (arg instanceof String) {
            CommonToast.getInstance(arg.toString()).show();
        }
        // This runs for every payload, including types not matched above, so any notification from
        // either manager hides the dialog.
        mLoadingDialog.setGone();
    }

    @Override
    public void onBackPressed() {
        // Back navigation returns RESULT_OK, the same result as the back button.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view needs lifecycle calls forwarded to it, as onResume and onPause also do.
        mBaiduSignView.mMapView.onDestroy();
        LocationUtil.getInstance().stopCallBack();
        // Both managers are process-wide singletons; if this observer were not removed, they would
        // keep the destroyed activity and keep calling update on it.
        mSignStatueManager.deleteObserver(this);
        mSignManager.deleteObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBaiduSignView.mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBaiduSignView.mMapView.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FACE_LIVENESS_CODE && resultCode == RESULT_OK) {

            mLoadingDialog.setVisible();
            if (mBaiduSignView.mSignButton.isEnabled()) {
                mSignManager.requestSignData(mSignType, mBaiduSignView.getLocationStr()[0], Double.valueOf(mBaiduSignView.getLocationStr()[1]), Double.valueOf(mBaiduSignView.getLocationStr()[2]));
            } else {
                // Without a usable location the request still goes out: the empty address is left
                // out of the form, but 0.0 becomes the string "0.0" and is sent as both
                // coordinates.
                mSignManager.requestSignData(mSignType, "", 0.0, 0.0);
            }

        }
    }
}

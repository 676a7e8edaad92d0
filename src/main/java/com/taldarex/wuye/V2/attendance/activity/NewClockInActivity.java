/*
 * Clocks in at the device's location. Location is requested on create, and the first fix stops
 * updates and is stored and shown. The clock button then sends the stored address and coordinates
 * to the shared SignManager. SignManager answers through update: a message is shown as it is,
 * while a SignInfoItem means success and replaces this screen with the punch list.
 */
package com.taldarex.wuye.V2.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.LocationUtil;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.attendance.listener.RepeatFilterClickListener;
import com.taldarex.wuye.V2.sign.bean.SignInfoItem;
import com.taldarex.wuye.V2.sign.manager.SignManager;
import com.taldarex.wuye.widget.CommonToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * 打卡: locates once, then clocks in at that place through SignManager and shows the month's clock-ins.
 */
public class NewClockInActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private TextView mAddressView;
    /**
     * Null until the first fix arrives; a click before that only shows a waiting message.
     */
    private BDLocation mLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_clock_in);
        ((TextView) findViewById(R.id.taldarex_title)).setText("打卡");
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.clock_in_time_tv))
                .setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        mAddressView = (TextView) findViewById(R.id.clock_in_address_tv);
        findViewById(R.id.clock_in_btn).setOnClickListener(new RepeatFilterClickListener() {
            @Override
            public void _onClick(View view) {
                if (mLocation == null) {
                    CommonToast.getInstance("正在定位，请稍后").show();
                    return;
                }
                SignManager.getInstance().requestSignData("1", mLocation.getAddrStr(), mLocation.getLongitude(), mLocation.getLatitude());
            }
        });
        SignManager.getInstance().addObserver(this);
        startLocation();
    }

    private void startLocation() {
        final LocationUtil locationUtil = LocationUtil.getInstance();
        // Without permission no fix ever comes, so mLocation stays null and clocking in stays
        // blocked.
        if (!locationUtil.checkLocationPermission(this)) {
            mAddressView.setText("没有定位权限");
            return;
        }
        mAddressView.setText("正在定位...");
        locationUtil.setBDLocationListener(new LocationUtil.BDLocationCallBack() {
            @Override
            public void callBack(BDLocation location) {
                // Stopping on the first fix is what makes this a one-shot lookup.
                locationUtil.stopInTimeLocation();
                mLocation = location;
                mAddressView.setText(location.getAddrStr());
            }
        });
        // LocationUtil is a shared instance, so any earlier run is stopped before this one starts.
        locationUtil.stopInTimeLocation();
        locationUtil.startInTimeLocation();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        } else if (arg instanceof SignInfoItem) {
            // On success the punch list is opened without a type extra, so it is view-only and a
            // tapped record opens nothing.
            CommonToast.getInstance("打卡成功").show();
            // the month's clock-ins, this one first
            startActivity(new Intent(this, PunchDataListActivity.class));
            // Tells a caller that started this screen for a result that the clock-in went through.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.taldarex_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // SignManager and LocationUtil outlive this screen, so the observer and the location
        // callback are dropped here.
        SignManager.getInstance().deleteObserver(this);
        LocationUtil.getInstance().stopCallBack();
        LocationUtil.getInstance().stopInTimeLocation();
    }
}

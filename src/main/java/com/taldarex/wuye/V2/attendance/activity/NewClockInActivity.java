package com.taldarex.wuye.V2.attendance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.LocationService.LocationClientManager;
import com.taldarex.wuye.LocationService.bean.LocationInfo;
import com.taldarex.wuye.LocationService.listener.AbstractLocationListener;
import com.taldarex.wuye.R;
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
 * 打卡: locates once, then clocks in at that place through SignManager.
 */
public class NewClockInActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private TextView mAddressView;
    private LocationInfo mLocation;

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
                SignManager.getInstance().requestSignData("1", mLocation.getAddress(), mLocation.getLongitude(), mLocation.getLatitude());
            }
        });
        SignManager.getInstance().addObserver(this);
        startLocation();
    }

    private void startLocation() {
        if (!LocationClientManager.checkLocationPermission()) {
            mAddressView.setText("没有定位权限");
            return;
        }
        mAddressView.setText("正在定位...");
        final LocationClientManager manager = LocationClientManager.getInstance();
        manager.startLocation(0, new AbstractLocationListener() {
            @Override
            public void onReceiveLocation(LocationInfo info) {
                manager.stopLocation();
                mLocation = info;
                mAddressView.setText(info == null ? "定位失败" : info.getAddress());
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        } else if (arg instanceof SignInfoItem) {
            CommonToast.getInstance("打卡成功").show();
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
        SignManager.getInstance().deleteObserver(this);
        LocationClientManager.getInstance().stopLocation();
    }
}

/*
 * Shows a house's fee records in one content frame, switching between an unpaid list and a paid
 * list with a radio group. onCreate reads the house key, client key and display names from the
 * launching Intent. It builds both fragments once and shows the unpaid one first, and the radio
 * listener later swaps the frame between those same two instances. A QR_CODE_REFRESH event sets a
 * flag that onResume consumes by checking the paid tab, so returning from a payment screen lands
 * on the paid records. The project, room and holder names sit in static fields, so other classes
 * can read them without a reference to the activity.
 */
package com.taldarex.wuye.V2.rentControl.house.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.rentControl.house.HouseHavePayFragment;
import com.taldarex.wuye.V2.rentControl.house.HouseNoPayFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HousePayHistoryActivity extends TaldarexBaseActivity {

    TextView taldarex_title;
    RadioGroup radioGroup;
    RadioButton payButton;
    RadioButton nopayButton;

    private String housesKey = "";
    private String pk_client = "";


    FragmentTransaction mTransaction;

    protected HouseNoPayFragment houseNoPayFragment;
    private HouseHavePayFragment houseHavePayFragment;
    /**
     * Static, so each new launch overwrites the value for every reader; it holds whatever the last
     * onCreate read, or null if the Intent lacked the extra.
     */
    public static String projectName;
    public static String roomName;
    /**
     * Set by the event handler and cleared in onResume, so the tab switch waits until the screen
     * is visible again.
     */
    private boolean isPayRefresh;
    public static String holderName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        // Registration lasts until onDestroy, so QR_CODE_REFRESH events are received even while
        // another activity is on top.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        housesKey = intent.getStringExtra("titlePkHouse");
        pk_client = intent.getStringExtra("pk_client");
        boolean rentControl = intent.getBooleanExtra("rentControl", false);
        projectName = intent.getStringExtra("projectName");
        roomName = intent.getStringExtra("roomName");
        holderName = intent.getStringExtra("holderName");
        // Both fragments are built once here, and the same instances are swapped in on every later
        // tab change.
        houseNoPayFragment = HouseNoPayFragment.newInstance(housesKey, pk_client, rentControl);
        houseHavePayFragment = HouseHavePayFragment.newInstance(housesKey, pk_client);

        mTransaction = getSupportFragmentManager().beginTransaction();
        mTransaction.replace(R.id.fl_content,houseNoPayFragment).commit();

        // initView must run after setContentView, because binding looks views up in the inflated
        // layout.
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        taldarex_title.setText("费用信息");
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's current selection instead of checkedId; any id other than the
                // two tabs leaves the frame unchanged.
                int checkedRadioButtonId = group.getCheckedRadioButtonId();
                if (checkedRadioButtonId == R.id.taldarex_infor_house_radio_no_pay) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,houseNoPayFragment).commit();
                } else if (checkedRadioButtonId == R.id.taldarex_infor_house_radio_pay) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,houseHavePayFragment).commit();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(String eventMsg) {
        if (TextUtils.equals(eventMsg, "QR_CODE_REFRESH")) {
            // Only this exact message sets the flag; other String events are ignored.
            isPayRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isPayRefresh) {
            // check fires the change listener, which replaces the frame with the paid fragment; if
            // the paid tab is already checked, RadioGroup does nothing and the frame stays as it
            // is.
            radioGroup.check(R.id.taldarex_infor_house_radio_pay);
            isPayRefresh = false;
        }
    }

    protected int getLayoutId() {
        return R.layout.activity_house_pay_history;
    }

    /**
     * Wired to the back view by the binding class; any other view id is ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered guard keeps unregister from running for an instance that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

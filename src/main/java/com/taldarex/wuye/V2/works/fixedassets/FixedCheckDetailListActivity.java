/*
 * Hosts two fragments for a fixed-asset stocktake and swaps them from a popup. The label of
 * mStateText is the shared state that decides which fragment gets search keywords and filter
 * results. onCreate reads FixedCheckData from the intent, builds both fragments and shows
 * mineFragment first. A scanned code arrives by one of three routes: the camera capture activity
 * (request 1079) when the logo type is not "1", phone NFC through onNewIntent while the dialog is
 * open, or a Bluetooth NFC callback. Each route ends in mineFragment.bindingCode. Results from the
 * filter screen (request 111) go to whichever fragment the label selects when they return.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.Interface.NfcCallResult;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.Utils.N9ConfigUtil;
import com.taldarex.wuye.Utils.NFCUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckData;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckDetailsBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedFilterSelectBean;
import com.taldarex.wuye.system.TaldarexSingleSelectPopupWindow;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class FixedCheckDetailListActivity extends TaldarexBaseActivity implements View.OnClickListener {


    /**
     * Both fragments are built once in onCreate and reused on every popup switch, so each keeps
     * its own state across switches.
     */
    private FixedCheckMineFragment mineFragment;
    private FixedCheckAllFragment allFragment;
    private String userid = App.getMyApplication().getUserIdString();
    private TextView mStateText;
    private TaldarexSingleSelectPopupWindow mStatePopWindow;
    private TextView rightTitle;
    /**
     * Only "1" turns on the NFC path; any other value, null included, uses the camera scanner.
     */
    private String mLogoType;
    private TextView tv_fixed_filter;
    private FixedCheckData mFixedCheckData;
    private List<FixedCheckDetailsBean> mFixedCheckDetailsBeens;
    /**
     * 是否正在关联固定资产和Nfc
     */
    private boolean mIsBindingNfcCode;
    /**
     * Created only in the same branch as mNfcUtils, so code guarded by a non-null mNfcUtils can
     * use it.
     */
    private CustomDialog mCustomDialog;
    private NFCUtils mNfcUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_check_detail_list);
        initView();

        //NFC初始化
        mLogoType = N9ConfigUtil.getInstance().getLogoType();
        // Calling equals on the literal lets a null logo type fall through without throwing.
        if ("1".equals(mLogoType)) {
            mNfcUtils = new NFCUtils(this, this);
            initNfcDialog();
        }

        mFixedCheckData = (FixedCheckData) getIntent().getSerializableExtra("FixedCheckData");
        mineFragment = new FixedCheckMineFragment(mFixedCheckData);
        // A missing FixedCheckData becomes an empty key for the all fragment, while the mine
        // fragment receives the object as it is, null included.
        allFragment = new FixedCheckAllFragment(mFixedCheckData == null ? "" : mFixedCheckData.getPk_stocktake());
        replaceFragment(mineFragment);

        final EditText etSearch = (EditText) findViewById(R.id.etSearch);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = etSearch.getText().toString().trim();
                    // The mode is read from the label text the popup sets, so only an exact match
                    // with the first popup entry searches mineFragment.
                    if (mStateText.getText().toString().equals("我的"))
                        mineFragment.searchMine(keyword);
                    else
                        allFragment.searchAll(keyword);
                    etSearch.setText("");
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

    }

    private void initNfcDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(FixedCheckDetailListActivity.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.taldarex_nfc_dialog, null);
        builder.setContentView(view);
        mCustomDialog = builder.create();
        mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog, by the user or from onNewIntent, clears the flag so a
                // later tag read is not bound.
                mIsBindingNfcCode = false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNfcUtils != null) {
            mNfcUtils.resumeNFC();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unlike resumeNFC in onResume, the listener is stopped only when the device reports
        // support.
        if (mNfcUtils != null && mNfcUtils.checkIsSupport())
            mNfcUtils.stopNFC_Listener();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mNfcUtils != null) {
            // The tag id is read on every NFC intent, but it is bound only when scanCode opened
            // the dialog, which is what sets the flag.
            String id = mNfcUtils.onNewIntent(intent);
            if (mIsBindingNfcCode) {
                mineFragment.bindingCode(id);
            }
            mIsBindingNfcCode = false;
            // Cancelling also runs the cancel listener, which clears the flag again.
            mCustomDialog.cancel();
        }

    }

    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        tv_fixed_filter = (TextView) findViewById(R.id.tv_fixed_filter);
        tv_fixed_filter.setOnClickListener(this);

        rightTitle = (TextView) findViewById(R.id.taldarex_right_title);
        rightTitle.setOnClickListener(this);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_scan);                //初始化扫一扫
        // setCompoundDrawables draws with the bounds exactly as given, so they must be set before
        // the call; here the width is the intrinsic width and the height the minimum height.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
        rightTitle.setCompoundDrawables(drawable, null, null, null);

        mStateText = (TextView) findViewById(R.id.fixed_check_detail_state);
        mStateText.setOnClickListener(this);
        initPopupWindow();
    }

    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }

    private void initPopupWindow() {
        List<String> stateList = new ArrayList<>();
        stateList.add("我的");
        stateList.add("全部");

        mStatePopWindow = new TaldarexSingleSelectPopupWindow(this, mStateText);
        mStatePopWindow.setWidth(300);
        ListView listView = mStatePopWindow.getListView();
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, stateList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long i) {
                String status = stateList.get(position);
                mStateText.setText(status);
                mStatePopWindow.dismiss();
                // Position 0 is the mine entry. The scan button shows only in that mode because
                // every scanned code is bound through mineFragment.
                if (position == 0) {
                    replaceFragment(mineFragment);
                    rightTitle.setVisibility(View.VISIBLE);
                } else {
                    replaceFragment(allFragment);
                    rightTitle.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fixed_check_detail_state:
                mStatePopWindow.show();
                break;
            case R.id.taldarex_right_title:
                scanCode();
                break;
            case R.id.tv_fixed_filter:
                if (mStateText.getText().toString().equals("我的")) {
                    // Both modes share request code 111; the boolean extra tells the filter screen
                    // which list it filters.
                    startActivityForResult(new Intent(this, FixedFilterActivity.class).putExtra("MineCheck", true), 111);
                } else {
                    startActivityForResult(new Intent(this, FixedFilterActivity.class).putExtra("AllCheck", true), 111);
                }
                break;
            case com.xinyuan.wuye.R.id.taldarex_back://返回键
                finish();
                break;
        }
    }

    private void scanCode() {
        if (!"1".equals(mLogoType)) {
            Intent intent = new Intent(FixedCheckDetailListActivity.this, Capture2Activity.class);
            intent.putExtra("from", "fixed_assets_scan");
            startActivityForResult(intent, 1079);
        } else if (mNfcUtils.checkIsSupport()) {
            mIsBindingNfcCode = true;
            mCustomDialog.show();
        } else {
            mNfcUtils.startBluetoothNfc();
            mCustomDialog.show();
            mNfcUtils.setCallResult(new NfcCallResult() {
                @Override
                public void callSuccessResult(final String apdu) {
                    mCustomDialog.cancel();
                    // The dialog is cancelled first, and the binding is posted to run 100 ms
                    // later.
                    MainThreadPostUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mineFragment.bindingCode(apdu);
                        }
                    }, 100);
                }

                @Override
                public void callFail(String msg) {
                    mCustomDialog.cancel();
                    // A null or empty failure message closes the dialog without a toast.
                    if (!TextUtils.isEmpty(msg)) {
                        CommonToast.getInstance(msg, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result data is read only on RESULT_OK, so a cancelled scan or filter changes
        // nothing.
        if (requestCode == 1079) {
            if (resultCode == RESULT_OK) {
                String sweepJson = data.getStringExtra("sweepJson");
                mineFragment.bindingCode(sweepJson);
            }
        } else if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                // The target fragment is chosen by the label when the result arrives, which
                // matches the mode at launch unless the user switched in between.
                if (mStateText.getText().toString().equals("我的")) {
                    FixedFilterSelectBean bean = (FixedFilterSelectBean) data.getSerializableExtra("SelectData");
                    mineFragment.fliterUseSql(bean);
                } else {
                    FixedFilterSelectBean bean = (FixedFilterSelectBean) data.getSerializableExtra("SelectData");
                    allFragment.fliterUseSql(bean);
                }

            }
        }
    }
}

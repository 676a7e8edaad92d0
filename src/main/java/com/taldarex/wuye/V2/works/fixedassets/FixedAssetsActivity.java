/*
 * Lists the current user's fixed assets from the local LitePal database and opens an asset's
 * detail screen from a tap or a scanned code. The list can be narrowed by a text search, by the
 * filter screen, or by an org the caller passes in. Every async query callback empties and refills
 * the one mFixedAssetsItems list in place and then notifies the adapter, so the adapter keeps
 * showing that same list object. Codes come from the camera scanner through onActivityResult, or,
 * when the logo type is "1", from an NFC reader (built-in or over Bluetooth), and go into
 * bindingCode. When started with isSelect, the confirm button returns the adapter's selected items
 * to the caller.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.Interface.NfcCallResult;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.Utils.N9ConfigUtil;
import com.taldarex.wuye.Utils.NFCUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.adapter.FixedAssetsAdapter;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedAssetsItem;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedFilterSelectBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.OrgOperatorBean;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;
import com.taldarex.wuye.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 *  固定资产
 */
public class FixedAssetsActivity extends TaldarexBaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mListView;
    private TextView tv_count;
    private TextView tv_fixed_filter;
    private FixedAssetsAdapter mAssetsAdapter;
    /**
     * Created once in initView and handed to the adapter. Queries only clear and refill it, never
     * replace it, or the adapter would keep showing the old list.
     */
    private List<FixedAssetsItem> mFixedAssetsItems;
    /**
     * Set in initData to the app's user id and passed as the first argument of every query,
     * including the later search, filter and code lookups.
     */
    private String userid;
    private LoadingDialog mLoadingDialog;
    /**
     * Read in onCreate before initView, because initView picks the scan icon from it. "1" means
     * NFC scanning; any other value means the camera scanner.
     */
    private String mLogoType;
    private TextView mScanView;
    /**
     * Request code for the camera scanner; onActivityResult matches it to read back the scanned
     * code.
     */
    private static final int FIXED_ASSETS_ACTIVITY = 289;
    //是否正在等待NFC扫描结果
    private boolean mIsBindingNfcCode;
    /**
     * Only created when the logo type is "1" and null otherwise, which is why the lifecycle
     * methods check it before use.
     */
    private NFCUtils mNfcUtils;
    //绑定nfc弹窗
    private CustomDialog mCustomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.fixed_assets_activity);
            // Must be read before initView, which uses it for the scan icon.
            mLogoType = N9ConfigUtil.getInstance().getLogoType();
            if ("1".equals(mLogoType)) {
                //支持NFC功能
                mNfcUtils = new NFCUtils(FixedAssetsActivity.this, this);
                // The waiting dialog is only built in NFC mode. Later code touches mCustomDialog
                // only on paths where mNfcUtils exists or the logo type is "1".
                initNfcDialog();
            }
            initView();
            // initData needs the loading dialog, count view and adapter that initView creates, so
            // this order must stay.
            initData();
        }

    /**
     * Builds the dialog shown while a tag is awaited. Cancelling it, by the user or through
     * cancel(), clears mIsBindingNfcCode, so a tag read afterwards is not looked up.
     */
    private void initNfcDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(FixedAssetsActivity.this);
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.taldarex_nfc_dialog, null);
        builder.setContentView(view);
        mCustomDialog = builder.create();
        mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                mIsBindingNfcCode = false;
            }
        });
    }

    /**
     * The reader is resumed whenever the screen is visible; onPause only stops it when
     * checkIsSupport reports built-in support.
     */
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
        if (mNfcUtils != null && mNfcUtils.checkIsSupport()) {
            mNfcUtils.stopNFC_Listener();
        }
    }

    /**
     * A built-in NFC tag arrives as a new intent. The card number is looked up only if scan was
     * pressed first. The flag is reset and the dialog cancelled either way, so one press of scan
     * handles at most one tag.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mNfcUtils != null) {
            String cardNo = mNfcUtils.onNewIntent(intent);
            if(mIsBindingNfcCode){
                //扫描查询
                 bindingCode(cardNo);
            }
            mIsBindingNfcCode =false;
            mCustomDialog.cancel();
        }
    }

    private void initView() {
        // Created here but first shown by initData.
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("正在加载...");
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_fixed_filter = (TextView) findViewById(R.id.tv_fixed_filter);
        tv_fixed_filter.setOnClickListener(this);
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        EditText etSearch = (EditText) findViewById(R.id.etSearch);

        // On the keyboard's search action, finds this user's items whose code or name contains the
        // trimmed text. For example "A1" becomes the pattern "%A1%", and empty text gives "%%",
        // which matches all of the user's items. Returning false leaves the editor's default
        // handling in place.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String name = etSearch.getText().toString().trim();

                    DataSupport.where("userid = ? and (code like ? or fixedasset_name like ?)", userid, "%" + name + "%", "%" + name + "%")
                            .findAsync(FixedAssetsItem.class)
                            .listen(new FindMultiCallback() {
                                @Override
                                public <T> void onFinish(List<T> list) {
                                    if (list == null) {
                                        tv_count.setText("共0个固定资产");
                                    } else {
                                        tv_count.setText("共"+list.size()+"个固定资产");
                                    }

                                    // Unlike initData, an empty or null result here clears the
                                    // list, so a search with no match shows nothing.
                                    if (list != null && list.size() > 0) {
                                        mFixedAssetsItems.clear();
                                        mFixedAssetsItems.addAll((List<FixedAssetsItem>) list);
                                        mAssetsAdapter.notifyDataSetChanged();
                                    }else {
                                        mFixedAssetsItems.clear();
                                        mAssetsAdapter.notifyDataSetChanged();
                                    }
                                }
                            });

                }
                return false;
            }
        });
        TextView tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        if (getIntent().getBooleanExtra("isSelect", false)) {
            //是选择模式，才显示确定按钮
            tv_sure.setVisibility(View.VISIBLE);
        }

        mListView = (RecyclerView) findViewById(R.id.fixed_assets_listview);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mFixedAssetsItems = new ArrayList<FixedAssetsItem>();
        // The adapter gets the same isSelect flag, and tv_sure later reads its selections through
        // getSelectList.
        mAssetsAdapter = new FixedAssetsAdapter(R.layout.fixed_assets_item, mFixedAssetsItems, getIntent().getBooleanExtra("isSelect", false));
        mAssetsAdapter.setOnItemClickListener(this);
        mListView.setAdapter(mAssetsAdapter);

        mScanView = (TextView) findViewById(R.id.taldarex_right_title);
        Drawable drawable = null;
        if (!mLogoType.equals("1")) {
            drawable = getResources().getDrawable(R.mipmap.icon_scan);
        } else {
            drawable = getResources().getDrawable(R.mipmap.nfc_scan);
        }
        //为图标设置宽高
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
        mScanView.setCompoundDrawables(drawable, null, null, null);
        mScanView.setOnClickListener(this);

    }

    /**
     * 初始化数据
     */
    private void initData() {
        mLoadingDialog.setVisible();
        userid = App.getMyApplication().getUserIdString();

        // Builds the varargs array for DataSupport.where: the condition first, then one value per
        // "?". With an org, "userid = ? and pk_org = ? and " loses its last four characters, "and
        // ". The id string "uid,pk," loses its trailing comma and splits into uid and pk, giving
        // {"userid = ? and pk_org = ? ", uid, pk}. Without an org the array is {"userid = ? ",
        // uid}.
        OrgOperatorBean orgBean = (OrgOperatorBean) getIntent().getSerializableExtra("OrgOldSelectData");
        String where = "userid = ? and ";
        String orgWhere = App.getMyApplication().getUserIdString() + ",";
        if (orgBean != null) {
            where = where + "pk_org = ? and ";
            orgWhere = orgWhere + orgBean.pkOrg + ",";
        }
        List<String> whereArgs = new ArrayList<>();
        //去掉末尾的 "and "
        whereArgs.add(where.substring(0, where.length() - 4));
        String[] split = orgWhere.substring(0, orgWhere.length() - 1).split(",");
        whereArgs.addAll(Arrays.asList(split));
        DataSupport.where((String[]) whereArgs.toArray(new String[whereArgs.size()]))
                .findAsync(FixedAssetsItem.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> list) {
                mLoadingDialog.setGone();
                if (list == null) {
                    tv_count.setText("共0个固定资产");
                } else {
                    tv_count.setText("共" + list.size() + "个固定资产");
                }
                // An empty result leaves the list as it is, which at startup is still empty.
                if (list != null && list.size() > 0) {
                    mFixedAssetsItems.clear();
                    mFixedAssetsItems.addAll((List<FixedAssetsItem>) list);
                    mAssetsAdapter.notifyDataSetChanged();
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_right_title:
                // Camera mode: the scanner's result comes back to onActivityResult under
                // FIXED_ASSETS_ACTIVITY.
                if (!"1".equals(mLogoType)) {
                    Intent intent = new Intent(FixedAssetsActivity.this, Capture2Activity.class);
                    intent.putExtra("from", "fixed_assets_scan");
                    startActivityForResult(intent, FIXED_ASSETS_ACTIVITY);
                } else {
                    //支持nfc,点击扫描只需改变实现方式即可
                    if (mNfcUtils.checkIsSupport()) {
                        // Built-in NFC: the flag tells onNewIntent that a tag read now should be
                        // looked up.
                        mIsBindingNfcCode = true;
                        mCustomDialog.show();
                    }else {
                        //连接蓝牙,开始
                        mNfcUtils.startBluetoothNfc();
                        mCustomDialog.show();
                        mNfcUtils.setCallResult(new NfcCallResult() {

                            @Override
                            public void callSuccessResult(final String value) {
                                mCustomDialog.cancel();
                                // The dialog is cancelled first, and the lookup is handed to
                                // MainThreadPostUtils with a 100 ms delay.
                                MainThreadPostUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //扫描查询
                                        bindingCode(value);
                                    }
                                },100);
                            }

                            @Override
                            public void callFail(String message) {
                                mCustomDialog.cancel();
                                // A failure with an empty or null message closes the dialog
                                // without a toast.
                                if (!TextUtils.isEmpty(message)) {
                                    CommonToast.getInstance(message, Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                    }
                }
                break;
            case R.id.tv_fixed_filter:
                // Tells the filter screen whether the caller fixed an org; its result comes back
                // under request code 111.
                boolean isSelectOrg = getIntent().getSerializableExtra("OrgOldSelectData") == null ? false : true;
                startActivityForResult(new Intent(this, FixedFilterActivity.class)
                        .putExtra("isSelectOrg", isSelectOrg), 111);
                break;
            case R.id.tv_sure:
                // The items selected in the adapter go back to the caller under "Select" with
                // RESULT_OK.
                List<FixedAssetsItem> selectList = mAssetsAdapter.getSelectList();

                setResult(RESULT_OK, new Intent().putExtra("Select", (Serializable) selectList));
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("HSL", "boolean ==" + (requestCode == FIXED_ASSETS_ACTIVITY && resultCode == RESULT_OK));
        // A result for 1012 reloads all of the user's items with no org condition. The loading
        // dialog is hidden only when that reload finds something.
        if (requestCode == 1012 && resultCode == RESULT_OK) {
            DataSupport.where("userid = ?", userid).findAsync(FixedAssetsItem.class)
                    .listen(new FindMultiCallback() {
                        @Override
                        public <T> void onFinish(List<T> list) {
                            if (list != null && list.size() > 0) {
                                mFixedAssetsItems.clear();
                                mFixedAssetsItems.addAll((List<FixedAssetsItem>) list);
                                mAssetsAdapter.notifyDataSetChanged();
                                mLoadingDialog.setGone();
                            }
                        }
                    });
        } else if (requestCode == FIXED_ASSETS_ACTIVITY && resultCode == RESULT_OK) {
            // The camera scanner returns the code under "sweepJson", and it is looked up
            // unchanged.
            String sweepJson = data.getStringExtra("sweepJson");
            bindingCode(sweepJson);
        } else if (requestCode == 111 && resultCode == RESULT_OK) {
            //筛选返回的结果
            FixedFilterSelectBean serializableExtra = (FixedFilterSelectBean) data.getSerializableExtra("SelectData");
            // The filter screen returns its choices under "SelectData".
            fliterUseSql(serializableExtra);
        }
    }

    /**
     * 将筛选数据收集起来，转换为sql拼接的数据
     *
     * @param serializableExtra
     */
    private void fliterUseSql(FixedFilterSelectBean serializableExtra) {
        // The filter helper returns the condition followed by the values of its "?" marks.
        String[] where = FixedFilterUtil.fliterUseSql(serializableExtra,
                (OrgOperatorBean) getIntent().getSerializableExtra("OrgOldSelectData"));
        // The array from FixedFilterUtil is passed straight to where, so its first element must be
        // the condition and the rest must match its "?" marks in order.
        DataSupport.where(where).findAsync(FixedAssetsItem.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> list) {
                //直接刷新
                if (list == null) {
                    tv_count.setText("共0个固定资产");
                } else {
                    tv_count.setText("共" + list.size() + "个固定资产");
                }
                // Unlike initData, the result always replaces the list, so a filter with no match
                // empties the view.
                mFixedAssetsItems.clear();
                mFixedAssetsItems.addAll((List<FixedAssetsItem>) list);
                mAssetsAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 按编码查找资产并打开详情
     */
    private void bindingCode(String value) {
        // Runs synchronously on the calling thread. It matches the exact code for the current
        // user, and if several items share a code, only the first is opened.
        List<FixedAssetsItem> fixedAssetsItems = DataSupport.where("userid = ? and code = ?", userid, value).find(FixedAssetsItem.class);
        if (fixedAssetsItems.size() > 0) {
            Intent intent = new Intent(FixedAssetsActivity.this, FixedAssetsDetaileActivity.class);
            intent.putExtra("fixedAssetsItem", (Serializable) fixedAssetsItems.get(0));
            startActivity(intent);
        } else {
            // Shown when no item of this user has that code.
            CommonToast.getInstance("没有该资产").show();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mFixedAssetsItems directly, which holds because the adapter displays
        // that same list.
        Intent intent = new Intent(this, FixedAssetsDetaileActivity.class);
        intent.putExtra("fixedAssetsItem", mFixedAssetsItems.get(position));
        // In select mode the detail screen also gets isLook set to true.
        if (getIntent().getBooleanExtra("isSelect", false)) {
            intent.putExtra("isLook", true);
        }
        startActivity(intent);
    }
}

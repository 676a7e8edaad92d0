/*
 * Shows the current user's patrol points, loaded from the local LitePal table, and lets the user
 * narrow them by location, by status or by a text search. It also binds a scanned QR value or an
 * NFC tag value to a chosen point, or opens the map-binding screen for it. The two spinners each
 * rebuild their own filtered list, and the adapter shows the intersection of both. A binding is
 * saved locally with an update flag. Submitting sends every flagged row through the shared
 * AddPatrolidCodeManager, and this activity, registered as its observer, turns the flags into
 * "uploaded" when the request succeeds.
 */
package com.taldarex.wuye.Inspection.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.taldarex.wuye.Adapter.InspectitonAddressAdapter;
import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.Inspection.Bean.InspectionAddressItem;
import com.taldarex.wuye.Inspection.Parameter.AddPartrolideCodeParameter;
import com.taldarex.wuye.Inspection.baiduView.InspectionBindAddrActivity;
import com.taldarex.wuye.Inspection.manager.AddPatrolidCodeManager;
import com.taldarex.wuye.Interface.NfcCallResult;
import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.Utils.N9ConfigUtil;
import com.taldarex.wuye.Utils.NFCUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.system.DataSynchronizationActivity;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;

public class InspectionAddressActivity extends TaldarexBaseActivity implements View.OnClickListener, InspectitonAddressAdapter.InsCallBack,Observer {
    /**
     * Passed as the "from" extra when the scanner is launched, so the scan screen knows which
     * caller asked for a code.
     */
    public static final String INSPECTION_ADDRESS_ACTIVITY = "InspectionAddressActivity";
    private ListView inspectionAddressList;
    private InspectitonAddressAdapter adapter;
    private List<String> positions;
    private List<String> signs;
    private NiceSpinner niceSpinner;
    /**
     * Adapter index of the row waiting for a code; -1 means no binding is pending. code() sets it,
     * and cancelling the NFC dialog or receiving an NFC intent clears it.
     */
    private int position = -1;
    private String selectPosition="位置";
    private String selectSign="已标记";
    private EditText mSearchEditText;
    private NiceSpinner niceSpinner2;
    private List<InspectionAddressItem> items;
    /**
     * Every point of the user as loaded by the latest initData(). The filters and the text search
     * always start from this list.
     */
    private List<InspectionAddressItem> inspectionAddressAllitems;
    /**
     * Points that pass the location spinner. It is intersected with the status list before
     * anything is shown.
     */
    private List<InspectionAddressItem> inspectionAddressSomeItems=new ArrayList<>();
    /**
     * inspectionAddressSignItems holds the points that pass the status spinner;
     * inspectionAddressRetainAll is scratch space for the intersection of the two filter lists
     * that is handed to the adapter.
     */
    private List<InspectionAddressItem> inspectionAddressSignItems=new ArrayList<>();private List<InspectionAddressItem> inspectionAddressRetainAll=new ArrayList<>();
    private LoadingDialog mLoadingDialog;
    private AddPatrolidCodeManager mAddPatrolidCodeManager;
    private String userid;
    //扫码还是NFC 1 --nfc 其他--扫码
    private String mLogoType;
    private NFCUtils mNfcUtils;
    private CustomDialog mCustomDialog;
    /**
     * Read from the launching intent. In identifying mode rows take a scanned or NFC code and the
     * status spinner offers marked/unmarked; otherwise rows open the map screen and the spinner
     * offers with/without coordinates.
     */
    private boolean isIdentifying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before initView(), which uses it to choose the status options and to
        // configure the adapter.
        isIdentifying = getIntent().getBooleanExtra("isIdentifying",false);
        setContentView(R.layout.activity_inspection_address);
        initView();
        mAddPatrolidCodeManager = AddPatrolidCodeManager.getInstance();
        // The manager reports the submit result to update(); the registration is removed in
        // onDestroy so the manager stops calling back into a finished activity.
        mAddPatrolidCodeManager.addObserver(this);
        mLogoType = N9ConfigUtil.getInstance().getLogoType();
        // NFC utilities and the waiting dialog exist only when the configured logo type is "1";
        // with any other value mNfcUtils stays null and codes come from the camera scanner.
        if ("1".equals(mLogoType)) {
            mNfcUtils = new NFCUtils(this, this);
            initNfcDialog();
        }
        initData();
    }

    /**
     * NFC 绑定二维码的时候需要加载的动画 dialog
     */
    private void initNfcDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        View layout = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.taldarex_nfc_dialog, null);
        builder.setContentView(layout);
        mCustomDialog = builder.create();
        // Backing out of the waiting dialog drops the pending row, so a tag read later is not
        // bound to it.
        mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                position = -1;
            }
        });
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from the database on return from another screen, so bindings saved there or
        // freshly synced data show up.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNfcUtils != null) {
            mNfcUtils.resumeNFC();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mNfcUtils != null) {
            // The tag value arrives as a new intent while this activity is on top. The dialog is
            // closed, the value is bound only if a row is waiting, and the pending index is
            // cleared either way.
            String s = mNfcUtils.onNewIntent(intent);
            mCustomDialog.cancel();
            if (position != -1){
                bindingCode(s);
            }
            position = -1;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The listener is stopped only on devices that report NFC support, matching the case where
        // resumeNFC started it.
        if (mNfcUtils!=null && mNfcUtils.checkIsSupport()){
            mNfcUtils.stopNFC_Listener();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initData() {
        userid = App.getMyApplication().getUserId_2();
        // The location choices are rebuilt from scratch each time, and "位置" at index 0 means no
        // location filter.
        positions.clear();
        positions.add("位置");
        inspectionAddressSomeItems.clear();
        inspectionAddressSignItems.clear();
        // Both filter lists start out holding every point, so the first intersection shows the
        // whole table until a spinner is changed.
        inspectionAddressAllitems = DataSupport.where("userid = ?", userid).find(InspectionAddressItem.class);
        if (inspectionAddressAllitems != null && inspectionAddressAllitems.size() > 0) {
            inspectionAddressSomeItems.addAll(inspectionAddressAllitems);
            inspectionAddressSignItems.addAll(inspectionAddressAllitems);
            adapter.addAll(inspectionAddressAllitems);
            // Every blank location folds into one "无位置" entry, and repeated locations are added
            // once. Example: locations "A", "", "A", "B" give [位置, A, 无位置, B].
            for (InspectionAddressItem inspectionAddressItem : inspectionAddressAllitems) {
                if (TextUtils.isEmpty(inspectionAddressItem.getPosition())) {
                    if (!positions.contains("无位置")) {
                        positions.add("无位置");
                    }
                } else if (!positions.contains(inspectionAddressItem.getPosition())) {
                    positions.add(inspectionAddressItem.getPosition());
                }
            }
            mLoadingDialog.setGone();
            niceSpinner.attachDataSource(positions);

        } else {
            // With no local rows, the user is asked whether to sync. Confirming opens the sync
            // screen for the "巡检点" form, and the list is reloaded by onRestart when the user comes
            // back.
            DialogUtils.getInstence(new com.taldarex.wuye.Interface.DialogInterface() {
                @Override
                public void btnleftOnClickListener() {
                    if (DialogUtils.robDialog != null) {
                        DialogUtils.robDialog.cancel();
                    }
                    mLoadingDialog.setGone();
                }

                @Override
                public void btnrightOnClickListener() {
                    Intent intent = new Intent(InspectionAddressActivity.this, DataSynchronizationActivity.class);
                    intent.putExtra("formName", "巡检点");
                    startActivityForResult(intent, 1012);
                    if (DialogUtils.robDialog != null) {
                        DialogUtils.robDialog.cancel();
                        mLoadingDialog.setGone();
                    }
                    mLoadingDialog.setGone();
                }

                @Override
                public void onClickListener() {

                }
            }).setDialog(2, this, "没有数据是否去同步", "取消", "确定");
        }
        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The index maps straight into positions, because the same list was attached to
                // the spinner.
                selectPosition = positions.get(i);
                 inspectionAddressSomeItems.clear();
                inspectionAddressRetainAll.clear();
                // "位置" keeps every item, "无位置" keeps items with a blank location, and any other
                // entry keeps exact matches.
                if ("位置".equals(selectPosition)) {
                    inspectionAddressSomeItems.addAll(inspectionAddressAllitems);
                }else if ("无位置".equals(selectPosition)){
                    for (InspectionAddressItem inspectionAddressItem : inspectionAddressAllitems) {
                        if (TextUtils.isEmpty(inspectionAddressItem.getPosition())){
                            inspectionAddressSomeItems.add(inspectionAddressItem);
                        }
                    }
                }else {
                    for (InspectionAddressItem inspectionAddressItem : inspectionAddressAllitems) {
                        String position = inspectionAddressItem.getPosition();
                        if (!TextUtils.isEmpty(position) &&selectPosition.equals(position)){
                            inspectionAddressSomeItems.add(inspectionAddressItem);
                        }
                    }
                }
                // retainAll compares items with equals, so only items also in the status list
                // survive. Example: location keeps {1, 2}, status keeps {2, 3}, and row 2 alone is
                // shown.
                inspectionAddressRetainAll.addAll(inspectionAddressSomeItems);
                inspectionAddressRetainAll.retainAll(inspectionAddressSignItems);
                adapter.addAll(inspectionAddressRetainAll);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        niceSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each status string selects one predicate over the full list. An entry with no
                // branch leaves the status list empty, and then nothing is shown.
                selectSign = signs.get(i);
                inspectionAddressSignItems.clear();
                inspectionAddressRetainAll.clear();
                if ("已标记".equals(selectSign)){
                    for (InspectionAddressItem inspectionAddressItem : inspectionAddressAllitems) {
                        if (!TextUtils.isEmpty(inspectionAddressItem.getLogo_encoding())){
                            inspectionAddressSignItems.add(inspectionAddressItem);
                        }
                    }
                }else if ("已上传".equals(selectSign)){
                    for (InspectionAddressItem inspectionAddressItem : inspectionAddressAllitems) {
                        if (inspectionAddressItem.isUpLoad()){
                            inspectionAddressSignItems.add(inspectionAddressItem);
                        }
                    }
                }else if ("未标记".equals(selectSign)){
                    for (InspectionAddressItem inspectionAddressItem : inspectionAddressAllitems) {
                        if (TextUtils.isEmpty(inspectionAddressItem.getLogo_encoding())){
                            inspectionAddressSignItems.add(inspectionAddressItem);
                        }
                    }
                }else if ("未上传".equals(selectSign)){
                    for (InspectionAddressItem inspectionAddressItem : inspectionAddressAllitems) {
                        if (!inspectionAddressItem.isUpLoad()){
                            inspectionAddressSignItems.add(inspectionAddressItem);
                        }
                    }
                }else if ("全部".equals(selectSign)){
                    inspectionAddressSignItems.addAll(inspectionAddressAllitems);
                }
                else if("无坐标".equals(selectSign)) {
                    for (InspectionAddressItem inspectionAddressItem : inspectionAddressAllitems) {
                        // Any value other than "Y", including null, counts as having no
                        // coordinates.
                        if (!TextUtils.equals("Y", inspectionAddressItem.getHaveOrNotPoint())) {
                            inspectionAddressSignItems.add(inspectionAddressItem);
                        }
                    }
                }
                else if ("有坐标".equals(selectSign)){
                    for (InspectionAddressItem inspectionAddressItem : inspectionAddressAllitems) {
                        if (TextUtils.equals("Y", inspectionAddressItem.getHaveOrNotPoint())) {
                            inspectionAddressSignItems.add(inspectionAddressItem);
                        }
                    }
                }
                inspectionAddressRetainAll.addAll(inspectionAddressSignItems);
                // Mirrors the location listener: the new status list is intersected with the
                // current location list, so the two filters combine whichever spinner changes.
                inspectionAddressRetainAll.retainAll(inspectionAddressSomeItems);
                adapter.addAll(inspectionAddressRetainAll);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initView() {
        // Created before initData runs, since initData hides it in both the data and the no-data
        // branch.
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("正在提交...");
        positions = new ArrayList<>();
        signs = new LinkedList<>();
        ImageView ivback = findViewById(com.xinyuan.wuye.R.id.taldarex_back);
        ivback.setOnClickListener(this);
        niceSpinner = findViewById(R.id.taldarex_inspection_address);
        niceSpinner2 = findViewById(R.id.taldarex_inspection_mark);

        // "全部" always sits at index 0, which is the index the reset code selects. Example:
        // identifying mode gives [全部, 已标记, 未标记, 已上传, 未上传].
        signs.add("全部");
        if (isIdentifying) {
            signs.add("已标记");
            signs.add("未标记");

        } else {
            signs.add("有坐标");
            signs.add("无坐标");

        }
        signs.add("已上传");
        signs.add("未上传");
        niceSpinner2.attachDataSource(signs);
        TextView tvSubmit = findViewById(R.id.taldarex_inspection_tv_submit);
        tvSubmit.setOnClickListener(this);
        inspectionAddressList = findViewById(R.id.taldarex_inspection_address_list);
        ArrayList<InspectionAddressItem> inspectionAddressItems = new ArrayList<>();
        // Starts empty; rows come from initData. The activity itself receives the row callback,
        // code().
        adapter = new InspectitonAddressAdapter(this, inspectionAddressItems, this);
        //是否是识别巡检点
        adapter.setIsIdentifying(isIdentifying);
        inspectionAddressList.setAdapter(adapter);
        mSearchEditText = findViewById(R.id.taldarex_inspection_address_search_edit);
        mSearchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Index 2 of the compound drawables is the right-hand one, the clear icon. Without
                // it, touches fall through to normal editing.
                Drawable drawable = mSearchEditText.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }

                // A release to the right of the icon's left edge counts as a tap on it. Example:
                // width 600, right padding 20 and icon width 48 mean x must exceed 532.
                if (motionEvent.getX() > mSearchEditText.getWidth()
                        - mSearchEditText.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    mSearchEditText.setText("");
                    // Both spinners go back to index 0 so their state matches the unfiltered list
                    // shown next.
                    niceSpinner.setSelectedIndex(0);
                    niceSpinner2.setSelectedIndex(0);
                    //恢复显示全部数据
                    adapter.addAll(inspectionAddressAllitems);
                    return true;
                }
                return false;
            }
        });

        Button button = findViewById(R.id.taldarex_inspection_address_search_sure_btn);
        button.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
                finish();
        } else if (id == R.id.taldarex_inspection_address_search_sure_btn) {
                // Searching resets both spinners first, so the result is taken from all points and
                // not from the current filter.
                niceSpinner.setSelectedIndex(0);
                niceSpinner2.setSelectedIndex(0);
                //根据文本里面的信息  如果name或code包含则输出
                String searchaddress = mSearchEditText.getText().toString().trim();
                List<InspectionAddressItem> list = new ArrayList<>();
                // A point matches when its name or code contains the trimmed text. An empty text
                // is contained in every string, so every point matches.
                for (InspectionAddressItem inspectionAddressItem : inspectionAddressAllitems) {
                    String name = inspectionAddressItem.getName();
                    String code = inspectionAddressItem.getCode();
                    if (name.contains(searchaddress) || code.contains(searchaddress)) {
                        list.add(inspectionAddressItem);
                    }
                }
                adapter.addAll(list);
        } else if (id == R.id.taldarex_inspection_tv_submit) {
                mLoadingDialog.setVisible();
                // Rows are read again from the database rather than from the in-memory lists,
                // because bindCode saves each change straight to the table.
                List<InspectionAddressItem> items = DataSupport.where("userid = ?", userid).find(InspectionAddressItem.class);
                List<AddPartrolideCodeParameter.Records> codeParameters = new ArrayList<>();
                if (items != null && items.size() > 0) {
                    for (InspectionAddressItem item : items) {
                        if (item.isUpdate()) {
                            String code = item.getLogo_encoding();
                            String x1 = item.getPoint_x();
                            String y1 = item.getPoint_y();
                            // Only rows whose update flag is set are sent, each as its primary
                            // key, its bound code and its two coordinates.
                            codeParameters.add(new AddPartrolideCodeParameter.Records(item.getPk_patrolpoint(), code,x1,y1));
                        }
                    }
                }
                if (codeParameters.size() > 0) {
                    AddPartrolideCodeParameter.Infos infos = new AddPartrolideCodeParameter.Infos(codeParameters);
                    // The result comes back asynchronously through update(), which hides the
                    // loading dialog.
                    mAddPatrolidCodeManager.requestAddPartrolideCode(infos);
                } else {
                    mLoadingDialog.setGone();
                    CommonToast.getInstance("没有修改绑定的二维码").show();
                }
        }
    }

    @Override
    public void code(int position) {
        // The index is stored before the branch, and bindingCode later reads the row at this index
        // from the adapter.
        this.position = position;
        InspectionAddressItem inspectionAddressItem = (InspectionAddressItem) adapter.getItem(position);
        if (isIdentifying){
            // Code source: any logo type other than "1" opens the camera scanner with request
            // 1013. Built-in NFC shows the dialog and waits for onNewIntent. Otherwise an external
            // Bluetooth reader is started and reports through a callback.
            if (!"1".equals(mLogoType)) {
                Intent intent = new Intent(this, Capture2Activity.class);
                intent.putExtra("from", INSPECTION_ADDRESS_ACTIVITY);
                startActivityForResult(intent, 1013);
            }  else if (mNfcUtils.checkIsSupport()) {
                mCustomDialog.show();
            } else {
                mNfcUtils.startBluetoothNfc();
                mCustomDialog.show();
                mNfcUtils.setCallResult(new NfcCallResult() {
                    @Override
                    public void callSuccessResult(String result) {
                        // The reader's callback is moved onto the main thread before bindingCode
                        // touches dialogs and toasts.
                        MainThreadPostUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                bindingCode(result);
                            }
                        });
                    }

                    @Override
                    public void callFail(String msg) {
                        // A failed read only closes the dialog; a toast appears only when the
                        // reader supplies a message.
                        mCustomDialog.cancel();
                        if (!TextUtils.isEmpty(msg)){
                            CommonToast.getInstance(msg,Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }


        }else {
            startActivity(new Intent(this, InspectionBindAddrActivity.class).putExtra("InspectionAddressItem",inspectionAddressItem));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan from the scanner request is bound; a cancelled scan leaves the
        // pending index unchanged.
        if (requestCode == 1013 && resultCode == RESULT_OK) {
            String sweepJson = data.getStringExtra("sweepJson");
            bindingCode(sweepJson);
        }
    }

    public void bindingCode(final String code) {
        // Without a pending row there is nothing to bind the code to.
        if (this.position == -1) {
            return;
        }
        InspectionAddressItem item = (InspectionAddressItem) adapter.getItem(position);
        final String logo_encoding = item.getLogo_encoding();
        //获取当前项的 id 值  修改时使用
        final int id = item.getId();
        if (mCustomDialog != null){
            mCustomDialog.cancel();
        }
        // A value starting with "{" is taken as a JSON payload rather than a point code, and is
        // refused.
        if (code.startsWith("{")){
            CommonToast.getInstance("请确认二维码是否正确").show();
        }
        else if (TextUtils.isEmpty(logo_encoding)) {
            item.setLogo_encoding(code);
            item.setUpdate(true);
            item.update(id);
            CommonToast.getInstance("绑定成功").show();
        } else {
            final InspectionAddressItem finalItem = item;
            DialogUtils.getInstence(new com.taldarex.wuye.Interface.DialogInterface() {
                @Override
                public void btnleftOnClickListener() {
                    DialogUtils.robDialog.cancel();
                }

                @Override
                public void btnrightOnClickListener() {
                    finalItem.setLogo_encoding(code);
                    finalItem.setUpdate(true);
                    finalItem.update(id);
                    CommonToast.getInstance("绑定成功").show();
                    DialogUtils.robDialog.cancel();
                }

                @Override
                public void onClickListener() {

                }
            }).setDialog(2, this, "该点已经绑定,是否重新绑定", "取消", "确定");
        }

    }


    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof AddPatrolidCodeManager){
            // The manager sends a String for an error message, shown as is; any other object means
            // the submit succeeded.
            if (o instanceof String) {
                String msg = (String) o;
                mLoadingDialog.setGone();
                CommonToast.getInstance(msg).show();
            }else {
                mLoadingDialog.setGone();
                CommonToast.getInstance("提交成功").show();
                // Every flagged database row moves from "changed" to "uploaded", so the next
                // submit does not send it again.
                List<InspectionAddressItem> items = DataSupport.where("userid = ?", userid).find(InspectionAddressItem.class);
                if (items != null && items.size() > 0){
                    for (InspectionAddressItem item : items) {
                        if (item.isUpdate()){
                            item.setUpdate(false);
                            item.setUpLoad(true);
                            item.update(item.getId());
                        }
                    }
                }
                // The in-memory objects are separate from the rows just saved, so they are updated
                // too and the "已上传"/"未上传" filters are correct without a reload.
                if (inspectionAddressAllitems != null) {
                    for (InspectionAddressItem item : inspectionAddressAllitems) {
                        if (item.isUpdate()) {
                            item.setUpdate(false);
                            item.setUpLoad(true);
                        }
                    }
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the shared manager from holding on to and notifying this destroyed
        // activity.
        mAddPatrolidCodeManager.deleteObserver(this);
    }
}

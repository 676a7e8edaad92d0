/*
 * Lets the user pick goods for an inbound or outbound stock operation and hands the chosen list
 * back to the calling screen. A category manager and a goods manager, both taken from getInstance,
 * report their replies to this activity through update(). Categories fill an expandable tree in a
 * popup. Choosing a category, typing a search, scanning with the camera or reading an NFC tag each
 * sends one goods request through requestGoodsData. Ticked rows are merged into mSelectGoods
 * before every list refresh and again before returning, so a selection survives changes to the
 * visible list.
 */
package com.taldarex.wuye.V2.works.warehouse.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.Interface.NfcCallResult;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.Utils.N9ConfigUtil;
import com.taldarex.wuye.Utils.NFCUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.warehouse.adapter.SelectGoodsItemAdapter;
import com.taldarex.wuye.V2.works.warehouse.adapter.SelectGoodsTypeAdapter;
import com.taldarex.wuye.V2.works.warehouse.bean.InventoryGoodsBean;
import com.taldarex.wuye.V2.works.warehouse.bean.InventoryGoodsCategoryBean;
import com.taldarex.wuye.V2.works.warehouse.bean.InventoryGoodsCategoryItem;
import com.taldarex.wuye.V2.works.warehouse.bean.InventoryGoodsItem;
import com.taldarex.wuye.V2.works.warehouse.manager.InventoryGoodsCategoryManager;
import com.taldarex.wuye.V2.works.warehouse.manager.InventoryGoodsManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 选择入库或者出库物资
 */
public class SelectPutGoodsActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    /**
     * Popup that holds the category tree. It is built once in initPopupWindow and dropped down
     * under mSelectGoodsPopupText.
     */
    private PopupWindow mPopupWindow;
    private InventoryGoodsCategoryManager mGoodsCategoryManager;
    /**
     * Visible rows of the category tree as one flat list, shared with mSelectGoodsTypeAdapter.
     * Expanding or collapsing a row inserts or removes rows here, so row positions shift after
     * each tap.
     */
    private ArrayList<InventoryGoodsCategoryItem> mInventoryGoodsCategoryItems;
    private TextView mSelectGoodsPopupText;
    private SelectGoodsTypeAdapter mSelectGoodsTypeAdapter;
    /**
     * Rows of the goods list, shared with mSelectGoodsItemAdapter. setGoodsData either replaces
     * them or appends to them.
     */
    private ArrayList<InventoryGoodsItem> mInventoryGoodsItems;
    private SelectGoodsItemAdapter mSelectGoodsItemAdapter;
    private EditText mSearchEditText;
    /**
     * isScan marks the pending goods request as coming from a scan. setGoodsData copies it into
     * beforeIsScan and then resets it, so several scans in a row keep adding results to the list.
     */
    private boolean isScan;
    private boolean beforeIsScan;
    /**
     * initView overwrites this default from the intent extra. "in" selects adapter mode 1; any
     * other value, null included, selects mode 2.
     */
    private String bussiType = "in";
    private String pk_org;
    private String pk_store;
    private InventoryGoodsManager mInventoryGoodsManager;
    /**
     * The search text and pk_invcl are the two filters that requestGoodsData sends. Each entry
     * point fills one filter and empties the other.
     */
    private String mSearchStr = "";
    private String pk_invcl;
    /**
     * Selection kept across list refreshes. addSelectGoodsToGoodsList keeps it up to date, and
     * getSelectGoods returns it as the "GOODS" extra.
     */
    private List<InventoryGoodsItem> mSelectGoods;
    /**
     * Flattened position of the last tapped category row, read by the confirm button. It stays 0
     * until a row is tapped.
     */
    private int mPosition;
    /**
     * "1" makes the scan button read NFC instead of opening the camera screen.
     */
    private String mLogoType;
    private NFCUtils mNfcUtils;
    private CustomDialog mCustomDialog;
    /**
     * Set while the NFC dialog waits for a tag through the intent path. onNewIntent runs a search
     * only while this flag is set.
     */
    private boolean mIsBindingNfcCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_put_goods);
        // This must be read before initView runs, because initView calls equals on it.
        mLogoType = N9ConfigUtil.getInstance().getLogoType();
        if ("1".equals(mLogoType)) {
            mNfcUtils = new NFCUtils(this, this);
            // NFC objects exist only in mode "1". In every other mode mNfcUtils and mCustomDialog
            // stay null, and the lifecycle methods check mNfcUtils before using either.
            initNfcDialog();
        }
        initView();
        initData();
    }

    private void initNfcDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        View v_dialog = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.taldarex_nfc_dialog, null);
        builder.setContentView(v_dialog);
        mCustomDialog = builder.create();
        mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog, from the back key or from cancel(), ends the pending
                // bind, so a later tag intent is not turned into a search.
                mIsBindingNfcCode = false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNfcUtils != null) {
            // NFC listening is tied to the foreground. It starts here and stops in onPause.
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

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mNfcUtils != null) {
            // The value read from the intent is searched only if the scan button asked for it. The
            // flag is cleared and the dialog closed in either case. mCustomDialog is not null
            // here, because a non-null mNfcUtils means initNfcDialog has run.
            String apdu = mNfcUtils.onNewIntent(intent);
            if (mIsBindingNfcCode) {
                bindingCode(apdu);
            }
            mIsBindingNfcCode = false;
            mCustomDialog.cancel();
        }
    }

    private void initData() {
        mSelectGoods = new ArrayList<>();
        mGoodsCategoryManager = InventoryGoodsCategoryManager.getInstance();
        // Observers are registered before the category request, so its reply reaches update().
        // Goods requests are sent later, from user actions.
        mGoodsCategoryManager.addObserver(this);
        mGoodsCategoryManager.requestGoodsCategory();
        mInventoryGoodsManager = InventoryGoodsManager.getInstance();
        mInventoryGoodsManager.addObserver(this);
    }

    private void initView() {
        Intent intent = getIntent();
        // Both the business type and the org/store keys come from the caller's intent and are
        // passed unchanged to every goods request.
        bussiType = intent.getStringExtra("bussiType");
        pk_org = intent.getStringExtra("put_warehouse_activity_pk_org");
        pk_store = intent.getStringExtra("put_warehouse_activity_pk_ware");
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ImageView scanView = (ImageView) findViewById(R.id.taldarex_scan);
        if (mLogoType.equals("1")) {
            scanView.setImageResource(R.mipmap.nfc_scan);
        } else {
            scanView.setImageResource(R.mipmap.nav_icon_scan);
        }
        scanView.setOnClickListener(this);
        ((Button) findViewById(R.id.taldarex_search_sure_btn)).setOnClickListener(this);
        findViewById(R.id.taldarex_select_goods_btn).setOnClickListener(this);
        mSearchEditText = (EditText) findViewById(R.id.taldarex_search_edit);
        // The keyboard search action hides the keyboard and searches the trimmed text. Empty text
        // sends nothing. pk_invcl is cleared so the search is not limited to a category.
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); // 收起键盘
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    mSearchStr = mSearchEditText.getText().toString().trim();
                    if (!TextUtils.isEmpty(mSearchStr)) {
                        pk_invcl = "";
                        requestGoodsData();
                    }
                    return true;
                }
                return false;
            }
        });
        mSearchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 右侧的清除图标
                Drawable drawable = mSearchEditText.getCompoundDrawables()[2];
                if (drawable == null)
                    return false;
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;

                // Hit test for the clear icon. With width 600, right padding 20 and an icon 40
                // wide, a release with x above 540 clears the text and consumes the touch.
                if (event.getX() > mSearchEditText.getWidth()
                        - mSearchEditText.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    mSearchEditText.setText("");
                    return true;
                }
                return false;
            }
        });
        mSelectGoodsPopupText = (TextView) findViewById(R.id.taldarex_select_goods_popupWindow);
        mSelectGoodsPopupText.setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.taldarex_goods_list);
        mInventoryGoodsItems = new ArrayList<>();
        if ("in".equals(bussiType))
            mSelectGoodsItemAdapter = new SelectGoodsItemAdapter(this, mInventoryGoodsItems, 1);
        else
            mSelectGoodsItemAdapter = new SelectGoodsItemAdapter(this, mInventoryGoodsItems, 2);
        listView.setAdapter(mSelectGoodsItemAdapter);
        initPopupWindow();
    }

    private void initPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.taldarex_select_goods_popup_window, null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        mPopupWindow = new PopupWindow(view, -1, -2);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss the arrow goes back to the "open" icon. showPopupWindow sets the
                // other icon.
                Drawable topDrawable = getResources().getDrawable(R.mipmap.list_icon_open);
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                mSelectGoodsPopupText.setCompoundDrawables(null, null, topDrawable, null);
            }
        });
        ListView listView = (ListView) view.findViewById(R.id.taldarex_select_goods_type_list);
        mInventoryGoodsCategoryItems = new ArrayList<>();
        mSelectGoodsTypeAdapter = new SelectGoodsTypeAdapter(mInventoryGoodsCategoryItems, this);
        listView.setAdapter(mSelectGoodsTypeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only highlights the row and toggles it open or closed. The category is
                // applied only when the confirm button in the popup is pressed.
                mPosition = position;
                mSelectGoodsTypeAdapter.setSelectItemPosition(position);
                InventoryGoodsCategoryItem item = mInventoryGoodsCategoryItems.get(position);
                // The live list is rebuilt from this snapshot, so the loops below read stable
                // positions while they clear or remove rows.
                List<InventoryGoodsCategoryItem> temp = new ArrayList<>();
                temp.addAll(mInventoryGoodsCategoryItems);
                // Expand inserts the children directly after the tapped row, one level deeper. For
                // example, opening a level 0 item shows its children at level 1. Rows before and
                // after keep their order.
                if (!item.isOpen && item.child != null && item.child.size() > 0) {
                    item.isOpen = true;
                    mInventoryGoodsCategoryItems.clear();
                    for (int index = 0; index <= position; index++) {
                        mInventoryGoodsCategoryItems.add(temp.get(index));
                    }
                    for (InventoryGoodsCategoryItem itemChild : item.child) {
                        itemChild.level = item.level + 1;
                        mInventoryGoodsCategoryItems.add(itemChild);
                    }
                    for (int index = position + 1; index < temp.size(); index++) {
                        mInventoryGoodsCategoryItems.add(temp.get(index));
                    }
                } else if (item.isOpen && item.child.size() > 0) {
                    item.isOpen = false;
                    String id2Temp = item.data.pk_invcl;
                    for (int index = 0; index < temp.size(); index++) {
                        //需要遍历直接父物资分类的当前级
                        InventoryGoodsCategoryItem temportItem = temp.get(index);
                        String pid2Temp = temportItem.data.pk_parentcl;
                        for (int level = 0; level <= temp.size(); level++) {
                            if (id2Temp.equals(pid2Temp)) {//如果父ID一样，说明是子物资ID,删除当前项
                                temportItem.isOpen = false;
                                mInventoryGoodsCategoryItems.remove(temportItem);
                            } else {//如果父ID不一样，需要对父级进行遍历，找到根一样的父ID
                                for (int index2 = 0; index2 < temp.size(); index2++) {
                                    if (temp.get(index2).data.pk_invcl.equals(pid2Temp)) {
                                        pid2Temp = temp.get(index2).data.pk_parentcl;
                                    }
                                }
                            }
                        }
                    }
                }
                // One notify covers expand, collapse and a tap on a leaf, which only changes the
                // highlight.
                mSelectGoodsTypeAdapter.notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.taldarex_select_goods_type_btn).setOnClickListener(this);
    }

    public void showPopupWindow() {
        // Together with the background set in initPopupWindow, these let a touch outside close the
        // popup, which runs the dismiss listener that resets the arrow.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(mSelectGoodsPopupText, 0, 0);
        mPopupWindow.update();
        Drawable topDrawable = getResources().getDrawable(R.mipmap.list_icon_stop);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        mSelectGoodsPopupText.setCompoundDrawables(null, null, topDrawable, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_select_goods_popupWindow:
                showPopupWindow();
                break;
            case R.id.taldarex_scan:
                // Outside mode "1" the camera screen opens with request code 1015, and its answer
                // comes back in onActivityResult.
                if (!"1".equals(mLogoType)) {
                    Intent bussicIntent = new Intent(this, Capture2Activity.class);
                    bussicIntent.putExtra("from", "select_put_goods_activity");
                    startActivityForResult(bussicIntent, 1015);
                } else {
                    // With built-in NFC the tag arrives through onNewIntent, so only the flag and
                    // the dialog are needed. Otherwise a Bluetooth reader is started and reports
                    // through the callback below.
                    if (mNfcUtils.checkIsSupport()) {
                        mIsBindingNfcCode = true;
                        mCustomDialog.show();
                    } else {
                        mNfcUtils.startBluetoothNfc();
                        mCustomDialog.show();
                        mNfcUtils.setCallResult(new NfcCallResult() {
                            @Override
                            public void callSuccessResult(final String apdu) {
                                mCustomDialog.cancel();
                                // The dialog is cancelled first, and the search is posted 100 ms
                                // later rather than run inside the callback.
                                MainThreadPostUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        bindingCode(apdu);
                                    }
                                }, 100);
                            }

                            @Override
                            public void callFail(String reason) {
                                mCustomDialog.cancel();
                                // A failure with an empty reason closes the dialog without a
                                // message.
                                if (!TextUtils.isEmpty(reason)) {
                                    CommonToast.getInstance(reason, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.taldarex_search_sure_btn:
                mSearchStr = mSearchEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(mSearchStr)) {
                    pk_invcl = "";
                    requestGoodsData();
                }
                break;
            case R.id.taldarex_select_goods_type_btn:
                // With no categories loaded the button only closes the popup.
                if (mInventoryGoodsCategoryItems.isEmpty()) {
                    mPopupWindow.dismiss();
                    break;
                }
                // Choosing a category clears the search text, so the request filters by category
                // alone.
                mSearchStr = "";
                InventoryGoodsCategoryItem item = mInventoryGoodsCategoryItems.get(mPosition);
                pk_invcl = item.data.pk_invcl;
                String invclassname = item.data.invclassname;
                mSelectGoodsPopupText.setText(invclassname);
                mPopupWindow.dismiss();
                requestGoodsData();
                break;
            case R.id.taldarex_select_goods_btn:
                getSelectGoods();
                break;
        }
    }

    private void getSelectGoods() {
        // Ticks on the rows still shown are merged in before returning. Without this step, ticks
        // made since the last refresh would be lost.
        addSelectGoodsToGoodsList();
        Intent intent = getIntent();
        // mSelectGoods is the ArrayList created in initData, so the cast to Serializable holds.
        intent.putExtra("GOODS", (Serializable) mSelectGoods);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void requestGoodsData() {
        Log.i("LYW", "requestGoodsData: mSearchStr " + mSearchStr + "  pk_invcl " + pk_invcl + " pk_org " + pk_org + " pk_store " + pk_store + " bussiType " + bussiType);
        mInventoryGoodsManager.requestGoods(mSearchStr, pk_invcl, pk_org, pk_store, bussiType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1015 matches the request code used for the camera scan in onClick.
        if (requestCode == 1015 && resultCode == RESULT_OK) {
            String result = data.getStringExtra("sweepJson");
            bindingCode(result);
        }
    }

    private void bindingCode(String result) {
        // A scanned code becomes the search text and the category filter is cleared. isScan tells
        // setGoodsData to append rather than replace.
        mSearchStr = result;
        if (!TextUtils.isEmpty(mSearchStr)) {
            pk_invcl = "";
            isScan = true;
            requestGoodsData();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Each manager reports either a result bean or a String message, which is shown as a
        // toast. Any other argument is ignored.
        if (o instanceof InventoryGoodsCategoryManager) {
            if (arg instanceof InventoryGoodsCategoryBean) {
                setData((InventoryGoodsCategoryBean) arg);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        } else if (o instanceof InventoryGoodsManager) {
            if (arg instanceof InventoryGoodsBean) {
                setGoodsData((InventoryGoodsBean) arg);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        }
    }

    private void setGoodsData(InventoryGoodsBean bean) {
        List<InventoryGoodsItem> result = bean.Result;
        // Current ticks are saved before the list may be cleared. Otherwise ticks on rows about to
        // be removed would be lost.
        addSelectGoodsToGoodsList();
        if (result != null && result.size() > 0) {
            // A typed search or a category choice replaces the list. A scan replaces it only if
            // the previous request was not a scan, so a run of scans builds one list.
            if (!isScan) {
                mInventoryGoodsItems.clear();
            } else {
                if (!beforeIsScan) {
                    mInventoryGoodsItems.clear();
                }
            }
            // Results already shown are dropped by pk_invbasedoc. Example: with X and Y shown, a
            // scan returning Y and Z appends only Z.
            if (mInventoryGoodsItems.size() > 0) {
                List<InventoryGoodsItem> tempItem = new ArrayList<>();
                for (InventoryGoodsItem item1 : mInventoryGoodsItems) {
                    for (InventoryGoodsItem item2 : result) {
                        if (item1.pk_invbasedoc.equals(item2.pk_invbasedoc)) {
                            tempItem.add(item2);
                        }
                    }
                }
                result.removeAll(tempItem);//从交集中移除已经存在的元素
            }
            // Newly shown rows that are already in mSelectGoods come back ticked.
            for (InventoryGoodsItem item : mSelectGoods) {
                for (InventoryGoodsItem goodsItem : result) {
                    if (goodsItem.pk_invbasedoc.equals(item.pk_invbasedoc)) {
                        goodsItem.isSelect = true;
                    }
                }
            }
            mInventoryGoodsItems.addAll(result);
            mSelectGoodsItemAdapter.notifyDataSetChanged();
        } else {
            // With no results, a non-scan request empties the list, while a scan keeps what is
            // shown. beforeIsScan is still updated below.
            CommonToast.getInstance("没有物品").show();
            if (!isScan) {
                mSelectGoodsItemAdapter.clear();
            }
        }
        // Only the result that is handling a scan reply sees isScan as true; any later request
        // starts as a non-scan unless bindingCode sets it again.
        beforeIsScan = isScan;
        isScan = false;
    }

    /**
     * Adds ticked rows whose pk_invbasedoc is not yet in mSelectGoods. i counts the mismatches, so
     * i equal to the size means no match. With 3 chosen items and one match, i is 2 and the row is
     * skipped. Unticked rows drop their matching entries from mSelectGoods.
     */
    private void addSelectGoodsToGoodsList() {
        // New picks are gathered apart from mSelectGoods and added after the loop, so the mismatch
        // count for each row compares only with entries that existed before this pass.
        List<InventoryGoodsItem> tempGoods = new ArrayList<>();
        for (InventoryGoodsItem item1 : mInventoryGoodsItems) {
            if (item1.isSelect) {
                if (mSelectGoods.size() > 0) {
                    int i =0;
                    for (InventoryGoodsItem item2 : mSelectGoods) {
                        if (!item1.pk_invbasedoc.equals(item2.pk_invbasedoc)) {
                            i++;
                        }
                    }
                    if(i == mSelectGoods.size()){
                        tempGoods.add(item1);
                    }
                } else {
                    tempGoods.add(item1);
                }
            } else {
                // The loop runs backwards so that removing an entry does not skip the next one.
                for (int j = mSelectGoods.size() - 1; j >= 0; j--) {
                    if (item1.pk_invbasedoc.equals(mSelectGoods.get(j).pk_invbasedoc)) {
                        mSelectGoods.remove(j);
                    }
                }
            }
        }
        mSelectGoods.addAll(tempGoods);
    }

    private void setData(InventoryGoodsCategoryBean bean) {
        List<InventoryGoodsCategoryItem> result = bean.Result;
        if (result != null && result.size() > 0) {
            // Categories are appended to the top-level rows. The list is never cleared here, so a
            // second reply would add to the first.
            mInventoryGoodsCategoryItems.addAll(result);
            mSelectGoodsTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The managers come from getInstance and keep their observers until deleteObserver, so the
        // activity removes itself here.
        mGoodsCategoryManager.deleteObserver(this);
        mInventoryGoodsManager.deleteObserver(this);
    }
}

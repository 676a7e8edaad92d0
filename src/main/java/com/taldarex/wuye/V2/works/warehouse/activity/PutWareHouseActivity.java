/*
 * Builds and submits a stock-in or stock-out bill, with the mode read from the launching Intent
 * and changing titles, tax options, price source and quantity checks. Results arrive through
 * update from three shared managers. Organisation data selects a default business unit and
 * triggers the warehouse request, whose reply fills the warehouse, supplier and department pickers
 * with their first entries as defaults. Goods come back from SelectPutGoodsActivity, are edited
 * row by row through one shared input popup, and become StorageParameter objects on submit. The
 * mPk_ keys and the lists shared with the adapters are the state every step reads and writes.
 */
package com.taldarex.wuye.V2.works.warehouse.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldarex.wuye.Manager.UserOrgsManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.warehouse.adapter.PutGoodsItemAdapter;
import com.taldarex.wuye.V2.works.warehouse.adapter.SelectBussinessUnitAdapter;
import com.taldarex.wuye.V2.works.warehouse.adapter.SelectDepartmentAdapter;
import com.taldarex.wuye.V2.works.warehouse.adapter.SelectSupplierAdapter;
import com.taldarex.wuye.V2.works.warehouse.adapter.SelectWareNameAdapter;
import com.taldarex.wuye.V2.works.warehouse.bean.IntentoryDeptsBean;
import com.taldarex.wuye.V2.works.warehouse.bean.InventoryBdBean;
import com.taldarex.wuye.V2.works.warehouse.bean.InventoryGoodsItem;
import com.taldarex.wuye.V2.works.warehouse.bean.InventoryStoresItem;
import com.taldarex.wuye.V2.works.warehouse.bean.InventorySupplierBean;
import com.taldarex.wuye.V2.works.warehouse.bean.UserOrgsBean;
import com.taldarex.wuye.V2.works.warehouse.bean.UserOrgsData;
import com.taldarex.wuye.V2.works.warehouse.bean.UserOrgsItem;
import com.taldarex.wuye.V2.works.warehouse.manager.InventoryBdManager;
import com.taldarex.wuye.V2.works.warehouse.manager.StorageSubmitManager;
import com.taldarex.wuye.V2.works.warehouse.parameter.StorageParameter;
import com.taldarex.wuye.system.TaldarexSingleSelectPopupWindow;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 功能：入出库申请
 * 父类：TaldarexBaseActivity
 * 实现接口：View.OnClickListener、Observer（包含主题）、PutGoodsItemAdapter.InputGoodsContentCallBack
 */
public class PutWareHouseActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer, PutGoodsItemAdapter.InputGoodsContentCallBack {
    /**
     * Row adapter for the chosen goods, built in initView in mode 1 for stock-in and mode 2 for
     * stock-out; it reports taps back through the InputGoodsContentCallBack methods at the end of
     * the class.
     */
    private PutGoodsItemAdapter mGoodsItemAdapter;//显示物料列表布局
    private TextView mInputViewbtn;//输入布局中的确定按钮
    /**
     * One popup serves quantity, price and tax rate; the label text set by inputNum, inputPrice or
     * inputTaxrate decides which field a confirm writes.
     */
    private PopupWindow mInputWindow;//显示输入布局（数量、价格、税率）
    private PopupWindow mUnitPopupWindow;//显示业务单元布局
    /**
     * Index into mInventoryGoodsItems of the row being edited; the input callbacks set it before
     * showing the popup, and the popup's confirm button reads it.
     */
    private int mInputPosition;
    /**
     * The visible, flattened part of the organisation tree: expanded children are spliced in after
     * their parent and removed again on collapse. This list and the other lists below are each
     * handed once to an adapter, so they are refilled with clear and addAll and never reassigned.
     */
    private List<UserOrgsItem> mUserOrgsItems;
    private List<IntentoryDeptsBean> mIntentoryDeptsBeen;
    private List<InventorySupplierBean> mInventorySupplierBeen;
    private List<InventoryStoresItem> mInventoryStoresItems;
    /**
     * Goods rows shown and submitted; emptied whenever the business unit or warehouse changes and
     * after a successful submit.
     */
    private List<InventoryGoodsItem> mInventoryGoodsItems;
    /**
     * Only the value "in" sets mIsIN; the raw value is forwarded to the bill list screen, the
     * goods picker and the submit call.
     */
    private String outOrIn;//入库或出库业务
    boolean isFromOrder;//是否是领用申请入口进入的
    private String pkbill, entitytypeid;//单据主键、实体类型
    private TextView mInputViewName, mPurchasingDepartmentText, mWareHouseNameText, mSupplierText, mBusinessUnitText;
    private EditText mInputViewContentEditText;
    /**
     * Keys of the current selections; empty or null means nothing is chosen, and the goods picker
     * will not open until mPk_org and mPk_ware are both set.
     */
    private String mPk_org;//业务单元
    private String mPk_ware;//仓库
    private String mPk_depts;//送货部门
    private String mPk_client;//供货商
    private RadioGroup mRadioGroup;//是否含税
    /**
     * Sent as "true" or "false" on submit; it starts as with-tax and follows the radio group,
     * which is hidden for plain stock-out, so there it stays true.
     */
    private boolean mWithTax = true;
    private String TAG = getClass().getSimpleName();
    /**
     * Index in mUserOrgsItems of the last tapped organisation row, used by the confirm button to
     * set mPk_org. Expanding or collapsing only changes rows after the tapped one, so the index
     * still points at it.
     */
    private int mPosition;//业务单位选中的位置
    private boolean mIsIN;//是否是入库
    private SelectBussinessUnitAdapter mBussinessUnitAdapter;
    private InventoryBdManager mInventoryBdManager;
    //单据管理类，管理单据的提交
    private StorageSubmitManager mStorageSubmitManager;
    private UserOrgsManager mUserOrgsManager;
    private TaldarexSingleSelectPopupWindow mSingleSelectDepartmentPopupWindow, mSingleSelectSupplierPopupWindow, mSingleSelectWareNamePopupWindow;
    private SelectDepartmentAdapter mDepartmentAdapter;
    private SelectSupplierAdapter mSelectSupplierAdapter;
    private SelectWareNameAdapter mSelectWareNameAdapter;
    /**
     * Shown before the organisation request and before a submit; hidden when those managers
     * answer.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * 生命周期：创建方法
     *
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_put_ware_house);
        // initView must run first because it creates mLoadingDialog and the adapters that initData
        // and the manager callbacks use.
        initView();
        initData();
    }

    /**
     * 函数功能：初始化数据
     */
    private void initData() {
        // The managers are singletons; this activity registers as an observer on each and removes
        // itself in onDestroy.
        mUserOrgsManager = UserOrgsManager.getInstance();
        mUserOrgsManager.addObserver(this);
        // Hidden again in update when UserOrgsManager answers, whether with data or an error
        // string.
        mLoadingDialog.setVisible();
        //请求业务单位数据
        mUserOrgsManager.requesUserOrgsData("false");

        //初始化库存管理类对象
        mInventoryBdManager = InventoryBdManager.getInstance();
        //往库存管理类添加view的观察
        mInventoryBdManager.addObserver(this);

        // Submit results come back through update, where a String argument means failure.
        mStorageSubmitManager = StorageSubmitManager.getInstance();
        mStorageSubmitManager.addObserver(this);
    }

    /**
     * 函数功能：获取仓库名称
     */
    private void requestWareName() {
        //发送请求仓库信息
        mInventoryBdManager.getInventoryBd(mPk_org, "true");
    }

    /**
     * 函数功能：初始化控件
     */
    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("加载中...");
        // "bussiType" picks stock-in or stock-out, "FromOrder" marks entry from a requisition, and
        // "pk_bill" and "entitytypeid" are passed unchanged to submitStorage.
        Intent intent = getIntent();
        outOrIn = intent.getStringExtra("bussiType");
        isFromOrder = intent.getBooleanExtra("FromOrder", false);
        pkbill = intent.getStringExtra("pk_bill");
        entitytypeid = intent.getStringExtra("entitytypeid");
        // Written with the literal first, so a missing extra gives false, which means stock-out.
        mIsIN = "in".equals(outOrIn);

        findViewById(R.id.taldarex_back).setOnClickListener(this);//返回
        TextView titleView = (TextView) findViewById(R.id.taldarex_title);//标题
        TextView rightTitleView = (TextView) findViewById(R.id.taldarex_right_title);//右边的textView
        rightTitleView.setOnClickListener(this);
        findViewById(R.id.taldarex_select_put_goods).setOnClickListener(this);
        mBusinessUnitText = (TextView) findViewById(R.id.taldarex_business_unit);
        mBusinessUnitText.setOnClickListener(this);
        // Each picker is built here before any data exists; its list starts empty and is filled
        // later by setOrgData or setWareData.
        initBusinessUnitPopupWindow();//初始化选择业务单位布局

        //仓库名称
        mWareHouseNameText = (TextView) findViewById(R.id.taldarex_ware_house_name);
        // Tax-rate block, hidden further down only for plain stock-out.
        View taxrateLayout = findViewById(R.id.taldarex_taxrate_layout);
        mWareHouseNameText.setOnClickListener(this);
        initWareNamePopup();//选仓库

        mSupplierText = (TextView) findViewById(R.id.taldarex_supplier);
        mSupplierText.setOnClickListener(this);
        initSupplierPopup();//选供货商

        mPurchasingDepartmentText = (TextView) findViewById(R.id.taldarex_purchasing_department);
        mPurchasingDepartmentText.setOnClickListener(this);
        initPurchasingDepartment();//选采购部门

        findViewById(R.id.taldarex_put_goods_submit).setOnClickListener(this);
        ListView goodsListView = (ListView) findViewById(R.id.taldarex_goods_list);
        mInventoryGoodsItems = new ArrayList<>();
        // The adapter and this activity share the same mInventoryGoodsItems instance, so changes
        // here only need notifyDataSetChanged.
        if (mIsIN) {
            mGoodsItemAdapter = new PutGoodsItemAdapter(this, mInventoryGoodsItems, this, 1);
        } else {
            mGoodsItemAdapter = new PutGoodsItemAdapter(this, mInventoryGoodsItems, this, 2);
        }
        goodsListView.setAdapter(mGoodsItemAdapter);
        initInputPopupWindow();//初始化输入布局（数量、价格、税率）

        //是否含税
        mRadioGroup = (RadioGroup) findViewById(R.id.have_taxrate);
        // Any other checked id leaves mWithTax unchanged.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_have_taxrate) {
                    mWithTax = true;
                } else if (checkedId == R.id.rb_no_taxrate) {
                    mWithTax = false;
                }
            }
        });

        // Three cases: stock-in shows the bill link and keeps the tax choice; stock-out from a
        // requisition hides the bill link; plain stock-out shows the link and hides the tax block.
        if (mIsIN) {//选择是入库
            rightTitleView.setText("查看入库单");
            titleView.setText("入库业务");
        } else {
            if (isFromOrder) {//选择是物料领用，隐藏右边的查看申请
                rightTitleView.setVisibility(View.GONE);
                titleView.setText("申请物料");
            } else {
                rightTitleView.setVisibility(View.VISIBLE);//选择是出库，显示右边的查看申请
                rightTitleView.setText("查看出库单");
                titleView.setText("出库业务");
                //出库不需要是否含税
                taxrateLayout.setVisibility(View.GONE);
            }
        }
        //设置右侧标题图标
        rightTitleView.setCompoundDrawablePadding(8);
        // setCompoundDrawables draws nothing without bounds, so the drawable's own minimum size is
        // set as its bounds first.
        Drawable drawable = getResources().getDrawable(R.mipmap.new_inspection_detail);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightTitleView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 函数功能：初始化输入布局（数量、价格、税率）
     */
    private void initInputPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.taldarex_put_good_input_content, null);
        // Fixed 600-pixel width with height from content; the background drawable lets touches
        // outside dismiss it once setOutsideTouchable is on.
        mInputWindow = new PopupWindow(view, 600, ActionBar.LayoutParams.WRAP_CONTENT);
        mInputWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mInputViewName = (TextView) view.findViewById(R.id.taldarex_input_name);
        mInputViewbtn = (TextView) view.findViewById(R.id.taldarex_input_btn);
        mInputViewbtn.setOnClickListener(this);
        mInputViewContentEditText = (EditText) view.findViewById(R.id.taldarex_input_content);
    }

    /**
     * 函数功能：显示输入布局
     */
    private void showInputView() {
        // Focusable so the EditText can take keyboard input; these flags are applied on every
        // show, before update refreshes the window.
        mInputWindow.setFocusable(true);
        mInputWindow.setOutsideTouchable(true);
        // Centred over the whole window and offset 17 pixels down.
        mInputWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 17);
        mInputWindow.update();
    }

    /**
     * 函数功能：选采购部门
     */
    private void initPurchasingDepartment() {
        // The single-select popup is anchored to its text view; picking a row writes the name into
        // that view and the row's key into mPk_depts, then closes.
        mSingleSelectDepartmentPopupWindow = new TaldarexSingleSelectPopupWindow(this, mPurchasingDepartmentText);
        ListView listView = mSingleSelectDepartmentPopupWindow.getListView();
        mIntentoryDeptsBeen = new ArrayList<>();
        mDepartmentAdapter = new SelectDepartmentAdapter(mIntentoryDeptsBeen, this);
        listView.setAdapter(mDepartmentAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IntentoryDeptsBean intentoryDeptsBean = mIntentoryDeptsBeen.get(position);
                mPurchasingDepartmentText.setText(intentoryDeptsBean.name);
                // The department key comes from the bean's pk_org field.
                mPk_depts = intentoryDeptsBean.pk_org;
                mSingleSelectDepartmentPopupWindow.dismiss();
            }
        });
    }

    /**
     * 函数功能：选供货商
     */
    private void initSupplierPopup() {
        // Same pattern for suppliers: picking a row sets the shown name and mPk_client.
        mSingleSelectSupplierPopupWindow = new TaldarexSingleSelectPopupWindow(this, mSupplierText);
        ListView listView = mSingleSelectSupplierPopupWindow.getListView();
        mInventorySupplierBeen = new ArrayList<>();
        mSelectSupplierAdapter = new SelectSupplierAdapter(mInventorySupplierBeen, this);
        listView.setAdapter(mSelectSupplierAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InventorySupplierBean inventorySupplierBean = mInventorySupplierBeen.get(position);
                mSupplierText.setText(inventorySupplierBean.client_name);
                mPk_client = inventorySupplierBean.pk_client;
                mSingleSelectSupplierPopupWindow.dismiss();
            }
        });
    }

    /**
     * 函数功能：选仓库
     */
    private void initWareNamePopup() {
        mSingleSelectWareNamePopupWindow = new TaldarexSingleSelectPopupWindow(this, mWareHouseNameText);
        ListView listView = mSingleSelectWareNamePopupWindow.getListView();
        mInventoryStoresItems = new ArrayList<>();
        mSelectWareNameAdapter = new SelectWareNameAdapter(mInventoryStoresItems, this);
        listView.setAdapter(mSelectWareNameAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mInventoryStoresItems directly, and setWareData keeps that
                // list in step with the adapter.
                InventoryStoresItem inventoryStoresItem = mInventoryStoresItems.get(position);
                mPk_ware = inventoryStoresItem.pk_storehouse;
                mWareHouseNameText.setText(inventoryStoresItem.storehousename);
                mSingleSelectWareNamePopupWindow.dismiss();
                //每选一次仓库清空物品列表
                mInventoryGoodsItems.clear();
                mGoodsItemAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 函数功能：初始化选择业务单元布局
     */
    private void initBusinessUnitPopupWindow() {
        // The layout holds a list of organisation rows and a confirm button whose clicks go to
        // onClick.
        View view = LayoutInflater.from(this).inflate(R.layout.taldarex_select_goods_popup_window, null);
        mUnitPopupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mUnitPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Restores the "open" arrow however the popup closes; showUnitPopupWindow swaps in the
        // other icon.
        mUnitPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable drawable = getResources().getDrawable(R.mipmap.list_icon_open);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mBusinessUnitText.setCompoundDrawables(null, null, drawable, null);
            }
        });
        view.findViewById(R.id.taldarex_select_goods_type_btn).setOnClickListener(this);
        ListView typeListView = (ListView) view.findViewById(R.id.taldarex_select_goods_type_list);
        mUserOrgsItems = new ArrayList<>();
        mBussinessUnitAdapter = new SelectBussinessUnitAdapter(mUserOrgsItems, this);
        typeListView.setAdapter(mBussinessUnitAdapter);
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only marks the row; mPk_org changes only when the confirm button is
                // pressed.
                mPosition = position;
                mBussinessUnitAdapter.setSelectItemPosition(position);
                UserOrgsItem userOrgsItem = mUserOrgsItems.get(position);
                // Snapshot of the list before the change, so rows can be read by their old index
                // while mUserOrgsItems is rebuilt or trimmed.
                List<UserOrgsItem> mUserOrgsItemsTemp = new ArrayList<UserOrgsItem>();
                mUserOrgsItemsTemp.addAll(mUserOrgsItems);
                // Rows without children are only selected; rows with children toggle between
                // expanded and collapsed.
                if (!userOrgsItem.isOpen()&&userOrgsItem.getChild().size() > 0) {
                    //如果没有展开并且有下一级
                    //展开
                    userOrgsItem.setOpen(true);
                    //添加选中位置之前的项目
                    mUserOrgsItems.clear();
                    // Rebuilds the list as rows 0..position, then the children one level deeper,
                    // then the remaining rows. Example: [A, B, C] with A tapped and children a1,
                    // a2 gives [A, a1, a2, B, C], and a1 and a2 get A's level plus one.
                    for (int i = 0; i <= position; i++) {
                        mUserOrgsItems.add(mUserOrgsItemsTemp.get(i));
                    }
                    //添加选中位置的下一级
                    List<UserOrgsItem> child = userOrgsItem.getChild();
                    for (UserOrgsItem userOrgsItem2 : child) {
                        userOrgsItem2.setLevel(userOrgsItem.getLevel() + 1);
                        mUserOrgsItems.add(userOrgsItem2);
                    }
                    //添加剩下的项目
                    for (int i = position + 1; i < mUserOrgsItemsTemp.size(); i++) {
                        mUserOrgsItems.add(mUserOrgsItemsTemp.get(i));
                    }
                }

                else if (userOrgsItem.isOpen()&&userOrgsItem.getChild().size() > 0) {
                    //如果本行已展开并且有下一级，就是当前有下级显示
                    //收起
                    userOrgsItem.setOpen(false);

                    //获取当前的pk_org值
                    String pk_org = userOrgsItem.getData().getPk_org();
                    //遍历所有，找出
                    for (int i = 0; i < mUserOrgsItemsTemp.size(); i++) {
                        // Each snapshot row's pk_parent is walked up its ancestor chain; each pass
                        // over the snapshot replaces it with the parent of the row whose pk_org
                        // matches. Once it equals the collapsed row's pk_org, the row is a
                        // descendant at some depth: it is marked closed, so it reopens collapsed,
                        // and removed from the visible list. Example: collapsing A hides a1
                        // (parent A) and a1's child x (parent a1, whose parent is A).
                        UserOrgsItem sonNode = mUserOrgsItemsTemp.get(i);
                        //获取所有子节点的pk_parent值，如果pk_parent和pk_org相等，说明它是当前行的子节点，删除它
                        String pk_parent = sonNode.getData().getPk_parent();
                        //逐级向上查找父节点
                        for (int j = 0; j <= mUserOrgsItemsTemp.size(); j++) {
                            if (pk_org.equals(pk_parent)) {
                                sonNode.setOpen(false);
                                mUserOrgsItems.remove(sonNode);
                            } else {
                                //找到当前sonNode的所有子节点的位置，循环遍历所有节点，比较节点的pk_org和当前节点的pk-parent相等，那么如果相等，那么他的pk_org就是下级节点的pk_parent
                                for (int k = 0; k < mUserOrgsItemsTemp.size(); k++) {
                                    if (mUserOrgsItemsTemp.get(k).getData().getPk_org().equals(pk_parent)) {
                                        pk_parent = mUserOrgsItemsTemp.get(k).getData().getPk_parent();
                                    }
                                }
                            }
                        }
                    }

                }
                //刷新适配器
                mBussinessUnitAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * 函数功能：显示业务单位
     */
    private void showUnitPopupWindow() {
        // Drops down under the business-unit text; the dismiss listener swaps this "stop" icon
        // back.
        mUnitPopupWindow.setFocusable(true);
        mUnitPopupWindow.setOutsideTouchable(true);
        mUnitPopupWindow.showAsDropDown(mBusinessUnitText, 0, 0);
        mUnitPopupWindow.update();
        Drawable drawable = getResources().getDrawable(R.mipmap.list_icon_stop);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mBusinessUnitText.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 函数功能：按钮监听的回调
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_back://返回
                finish();
                break;
            case R.id.taldarex_right_title://查看入库（出库）单
                // Opens the bill list for the same mode.
                Intent formWareHouse = new Intent(this, FormWareHouseActivity.class);
                formWareHouse.putExtra("bussiType", outOrIn);
                startActivity(formWareHouse);
                break;
            case R.id.taldarex_select_put_goods://物料选择按钮
                // Both a business unit and a warehouse are needed because the picker receives both
                // keys; its result returns in onActivityResult under Constants.REQUEST_GOODS.
                if (TextUtils.isEmpty(mPk_org)) {
                    CommonToast.getInstance("请选择业务单元").show();
                    return;
                }
                if (TextUtils.isEmpty(mPk_ware)) {
                    CommonToast.getInstance("请选择仓库").show();
                    return;
                }
                Intent intent = new Intent(this, SelectPutGoodsActivity.class);
                intent.putExtra("bussiType", outOrIn);
                intent.putExtra("put_warehouse_activity_pk_org", mPk_org);
                intent.putExtra("put_warehouse_activity_pk_ware", mPk_ware);
                startActivityForResult(intent, Constants.REQUEST_GOODS);
                break;
            case R.id.taldarex_input_btn://输入布局中的确定按钮
                // Empty input only closes the popup; otherwise the label set by the input callback
                // picks which field of row mInputPosition is written.
                String content = mInputViewContentEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    String nameText = mInputViewName.getText().toString();//标记
                    InventoryGoodsItem inventoryGoodsItem = mInventoryGoodsItems.get(mInputPosition);
                    if ("数量".equals(nameText)) {//数量
                        // Only stock-out is capped by free stock: with freecount 5, an input of 8
                        // shows a message and keeps the popup open.
                        if (inventoryGoodsItem.freecount < Long.parseLong(content) && !mIsIN) {
                            CommonToast.getInstance("输入数量不能大于库存量").show();
                            return;
                        }
                        inventoryGoodsItem.num = content;
                        String numText = TextUtils.isEmpty(inventoryGoodsItem.num) ? "0" : inventoryGoodsItem.num;
                        // The total is recomputed from the new quantity. Stock-in uses the typed
                        // price mprice, with empty counted as 0; stock-out uses the stored
                        // taxprice. Example: quantity 3 and price 2.5 give "7.5".
                        if (mIsIN) {//入库计算方式
                            String priceText = TextUtils.isEmpty(inventoryGoodsItem.mprice) ? "0" : inventoryGoodsItem.mprice;
                            inventoryGoodsItem.totalPrice = String.valueOf(Float.parseFloat(numText) * Float.parseFloat(priceText));
                        } else {//出库计算方式
                            inventoryGoodsItem.totalPrice = String.valueOf(Float.parseFloat(numText) * inventoryGoodsItem.taxprice);
                        }
                    } else if ("价格".equals(nameText)) {//价格
                        // The price is checked only by trying to parse it; on failure the popup
                        // stays open and the old value is kept.
                        try {
                            Float.parseFloat(content);
                        } catch (NumberFormatException e) {
                            CommonToast.getInstance("请输入正确的价格").show();
                            return;
                        }
                        inventoryGoodsItem.mprice = content;
                        String numText = TextUtils.isEmpty(inventoryGoodsItem.num) ? "0" : inventoryGoodsItem.num;
                        String priceText = TextUtils.isEmpty(inventoryGoodsItem.mprice) ? "0" : inventoryGoodsItem.mprice;
                        // The total is again quantity times price, with an empty quantity counted
                        // as 0.
                        inventoryGoodsItem.totalPrice = String.valueOf(Float.parseFloat(numText) * Float.parseFloat(priceText));
                    } else if ("税率".equals(nameText)) {//税率
                        // The tax rate is stored as typed and does not change the total.
                        inventoryGoodsItem.taxrate = content;
                    }
                }
                mGoodsItemAdapter.notifyDataSetChanged();
                mInputWindow.dismiss();
                break;
            case R.id.taldarex_supplier://供货商
                mSingleSelectSupplierPopupWindow.show();
                break;
            case R.id.taldarex_purchasing_department://采购部门
                mSingleSelectDepartmentPopupWindow.show();
                break;
            case R.id.taldarex_ware_house_name://选择仓库
                mSingleSelectWareNamePopupWindow.show();
                break;
            case R.id.taldarex_business_unit://业务点击
                showUnitPopupWindow();
                break;
            case R.id.taldarex_select_goods_type_btn://业务选中
                // Confirm in the organisation popup applies the last tapped row, or just closes
                // the popup when there are no rows.
                if (mUserOrgsItems.isEmpty()) {
                    mUnitPopupWindow.dismiss();
                    break;
                }
                UserOrgsItem userOrgsItem = mUserOrgsItems.get(mPosition);
                mPk_org = userOrgsItem.getData().getPk_org();
                mBusinessUnitText.setText(userOrgsItem.getData().getName());
                mUnitPopupWindow.dismiss();
                //每选一次业务单位清空物品列表
                mInventoryGoodsItems.clear();
                mGoodsItemAdapter.notifyDataSetChanged();
                requestWareName();
                break;
            case R.id.taldarex_put_goods_submit://申请
                // Builds one StorageParameter per row and stops at the first row whose quantity is
                // zero or below, naming it by its one-based position.
                List<StorageParameter> storageParameters = new ArrayList<>();
                for (int i = 0; i < mInventoryGoodsItems.size(); i++) {
                    InventoryGoodsItem inventoryGoodsItem = mInventoryGoodsItems.get(i);
                    String priceText = "";
                    // Stock-in submits the typed mprice and stock-out the stored price; an empty
                    // value becomes "0".
                    if (mIsIN) {
                        priceText = inventoryGoodsItem.mprice;
                    } else {
                        priceText = String.valueOf(inventoryGoodsItem.price);
                    }
                    priceText = TextUtils.isEmpty(priceText) ? "0" : priceText;
                    String taxprice = String.valueOf(inventoryGoodsItem.taxprice);
                    String num = inventoryGoodsItem.num;
                    num = TextUtils.isEmpty(num) ? "0" : num;
                    // The quantity is parsed as an int, so it must be a whole number; an empty
                    // quantity has already become "0" and is rejected.
                    if (Integer.parseInt(num) <= 0) {
                        CommonToast.getInstance("入库物品" + (i + 1) + "数量必须大于零").show();
                        return;
                    }
                    String numText = TextUtils.isEmpty(num) ? "0" : num;
                    String taxrate = TextUtils.isEmpty(inventoryGoodsItem.taxrate) ? "0" : inventoryGoodsItem.taxrate;
                    String temPrice = TextUtils.isEmpty(priceText) ? "0" : priceText;
                    String pKInvcl = inventoryGoodsItem.pk_invcl;
                    StorageParameter storageParameter = new StorageParameter(inventoryGoodsItem.pk_invbasedoc, numText,
                            temPrice, taxrate, inventoryGoodsItem.totalPrice, pKInvcl, taxprice, inventoryGoodsItem.pk_measdoc);
                    storageParameters.add(storageParameter);

                }
                if (storageParameters.size() > 0) {
                    mLoadingDialog.setVisible();
                    // mWithTax is sent as "true" or "false", and pkbill and entitytypeid are the
                    // Intent extras.
                    mStorageSubmitManager.submitStorage(outOrIn, mPk_org, mPk_ware, "", "", mPk_client, mPk_depts,
                            String.valueOf(mWithTax), storageParameters, pkbill, entitytypeid);
                } else {
                    CommonToast.getInstance("没有可提交的数据").show();
                }
                break;
        }
    }

    /**
     * 函数功能：Observer（包含主题）的逻辑处理
     *
     * @param o   Observable
     * @param arg Object
     */
    @Override
    public void update(Observable o, Object arg) {
        // Dispatches on which manager notified; each argument is either the expected bean or a
        // String carrying a message.
        if (o instanceof UserOrgsManager) {
            mLoadingDialog.setGone();
            if (arg instanceof UserOrgsBean) {
                UserOrgsBean userOrgsBean = (UserOrgsBean) arg;
                setOrgData(userOrgsBean);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        } else if (o instanceof InventoryBdManager) {
            // The warehouse reply does not touch the loading dialog.
            if (arg instanceof InventoryBdBean) {
                InventoryBdBean inventoryBdBean = (InventoryBdBean) arg;
                setWareData(inventoryBdBean);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        } else if (o instanceof StorageSubmitManager) {
            // Any argument other than a String counts as success: the list is cleared, and when
            // opened from a requisition the screen returns RESULT_OK and closes.
            mLoadingDialog.setGone();
            if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            } else {
                CommonToast.getInstance("提交成功").show();
                mInventoryGoodsItems.clear();
                mGoodsItemAdapter.notifyDataSetChanged();
                if (isFromOrder) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }
    }

    /**
     * 函数功能：-设置仓库的数据
     *
     * @param inventoryBdBean InventoryBdBean
     */
    private void setWareData(InventoryBdBean inventoryBdBean) {
        // Warehouse, supplier and department are handled the same way. A non-empty list selects
        // its first entry as the default and refills the picker; an empty or null list shows "无",
        // sets the key to "" and empties the picker. A null bean changes nothing.
        if (inventoryBdBean != null) {
            List<IntentoryDeptsBean> deptsBeen = inventoryBdBean.depts;
            List<InventoryStoresItem> storesItems = inventoryBdBean.stores;
            List<InventorySupplierBean> inventorySupplierBeen = inventoryBdBean.supplier;
            InventoryStoresItem inventoryStoresItem;
            String warehousebame;
            IntentoryDeptsBean intentoryDeptsBean;
            InventorySupplierBean inventorySupplierBean;
            String supplierName;
            String purName;
            //仓库
            if (storesItems != null && storesItems.size() > 0) {
                inventoryStoresItem = storesItems.get(0);
                this.mPk_ware = inventoryStoresItem.pk_storehouse;
                warehousebame = inventoryStoresItem.storehousename;
                mWareHouseNameText.setText(warehousebame);
                mInventoryStoresItems.clear();
                mInventoryStoresItems.addAll(storesItems);
                mSelectWareNameAdapter.notifyDataSetChanged();
            } else {
                mWareHouseNameText.setText("无");
                this.mPk_ware = "";
                mInventoryStoresItems.clear();
                mSelectWareNameAdapter.notifyDataSetChanged();
            }
            //供应商
            if (inventorySupplierBeen != null && inventorySupplierBeen.size() > 0) {
                inventorySupplierBean = inventorySupplierBeen.get(0);
                supplierName = inventorySupplierBean.client_name;
                mSupplierText.setText(supplierName);
                mPk_client = inventorySupplierBean.pk_client;
                mInventorySupplierBeen.clear();
                mInventorySupplierBeen.addAll(inventorySupplierBeen);
                mSelectSupplierAdapter.notifyDataSetChanged();
            } else {
                mSupplierText.setText("无");
                this.mPk_client = "";
                mInventorySupplierBeen.clear();
                mSelectSupplierAdapter.notifyDataSetChanged();
            }
            //采购部门
            if (deptsBeen != null && deptsBeen.size() > 0) {
                intentoryDeptsBean = deptsBeen.get(0);
                purName = intentoryDeptsBean.name;
                mPurchasingDepartmentText.setText(purName);
                mPk_depts = intentoryDeptsBean.pk_org;
                mIntentoryDeptsBeen.clear();
                mIntentoryDeptsBeen.addAll(deptsBeen);
                mDepartmentAdapter.notifyDataSetChanged();
            } else {
                mPurchasingDepartmentText.setText("无");
                this.mPk_depts = "";
                mIntentoryDeptsBeen.clear();
                mDepartmentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 函数功能：设置组织数据
     *
     * @param userOrgsBean UserOrgsBean
     */
    private void setOrgData(UserOrgsBean userOrgsBean) {
        // The first organisation becomes the default business unit and its warehouse data is
        // requested at once; an empty or null result leaves the picker and mPk_org unchanged.
        List<UserOrgsItem> userOrgsbeanResult = userOrgsBean.Result;
        String name;
        if (userOrgsbeanResult != null && userOrgsbeanResult.size() > 0) {
            UserOrgsItem userOrgsItem = userOrgsbeanResult.get(0);
            UserOrgsData data = userOrgsItem.getData();
            name = data.getName();
            mBusinessUnitText.setText(name);
            mPk_org = data.getPk_org();
            mUserOrgsItems.clear();
            // The result rows are added as they come; their children are inserted only when a row
            // is expanded in the popup.
            mUserOrgsItems.addAll(userOrgsbeanResult);
            mBussinessUnitAdapter.notifyDataSetChanged();
            requestWareName();
        }
    }

    /**
     * 函数功能：选择物料的回调
     *
     * @param requestCode int
     * @param resultCode  int
     * @param data        Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_GOODS is the request code used when opening SelectPutGoodsActivity.
        if (requestCode == Constants.REQUEST_GOODS && resultCode == RESULT_OK) {
            // The picked goods come back as a serializable list under "GOODS".
            List<InventoryGoodsItem> requestGoods = (List<InventoryGoodsItem>) data.getSerializableExtra("GOODS");
            List<InventoryGoodsItem> temSelectItems = new ArrayList<>();
            // A returned item is added only if its pk_invbasedoc matches no current row. temCount
            // counts the rows that differ, and it equals the list size only when none match.
            // Example: current [X, Y] and returned [Y, Z] give counts 1 and 2, so only Z is added.
            for (InventoryGoodsItem temItem : requestGoods) {
                int temCount = 0;
                for (InventoryGoodsItem temItem2 : mInventoryGoodsItems) {
                    if (!temItem2.pk_invbasedoc.equals(temItem.pk_invbasedoc)) {
                        temCount++;
                    }
                }
                if (temCount == mInventoryGoodsItems.size()) {
                    temSelectItems.add(temItem);
                }
            }
            // New items go after the existing rows, which keep their edited values.
            mInventoryGoodsItems.addAll(temSelectItems);
            mGoodsItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 生命周期
     */
    @Override
    protected void onDestroy() {
        // Removes this activity from each singleton manager so no later notification reaches it.
        super.onDestroy();
        mInventoryBdManager.deleteObserver(this);
        mStorageSubmitManager.deleteObserver(this);
        mUserOrgsManager.deleteObserver(this);
    }

    /**
     * 函数功能：点击数量回调
     *
     * @param position int
     */
    @Override
    public void inputNum(int position) {
        // Remembers the row, clears the previous entry and shows the popup with whole-number input
        // and the "数量" label that onClick matches on.
        mInputPosition = position;
        mInputViewContentEditText.setText("");
        showInputView();
        mInputViewContentEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mInputViewName.setText("数量");
    }

    /**
     * 函数功能：点击价格回调
     *
     * @param position int
     */
    @Override
    public void inputPrice(int position) {
        // Same as inputNum, but allows decimals and sets the "价格" label.
        mInputPosition = position;
        mInputViewContentEditText.setText("");
        showInputView();
        mInputViewContentEditText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        mInputViewName.setText("价格");
    }

    /**
     * 函数功能：点击税率回调
     *
     * @param position int
     */
    @Override
    public void inputTaxrate(int position) {
        // Same popup for the tax rate, with decimal input and the "税率" label.
        mInputPosition = position;
        mInputViewContentEditText.setText("");
        showInputView();
        mInputViewContentEditText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        mInputViewName.setText("税率");
    }

    /**
     * 函数功能：点击删除回调
     *
     * @param position int
     */
    @Override
    public void deleteItem(int position) {
        // Removes the row at the position the adapter reports and redraws the list.
        mInventoryGoodsItems.remove(position);
        mGoodsItemAdapter.notifyDataSetChanged();
    }
}

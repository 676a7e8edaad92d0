/*
 * Builds and submits a repair work order from a form, and chooses local storage, a network post or
 * a linked inspection record depending on where the screen was opened from. onCreate reads intent
 * extras, and any inspection source among them prefills the location and project. initView wires
 * the form, and initDate registers this screen with two singleton observables. Picker screens
 * return through onActivityResult, and the values they return are kept in fields. submit checks
 * those fields and fills a NewWorkOrderBean through setNewOrderData, then branches on the `from`
 * value. The branches save through LitePal or post through NewOrdersPostManager, whose reply
 * arrives in update(), as do owner-phone results from QueryHolderInfoManager. onDestroy
 * unregisters both observers.
 */
package com.taldarex.wuye.Activity.Work;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.taldarex.wuye.Activity.bean.NewWorkOrderBean;
import com.taldarex.wuye.EquipmentInformation.EquipmentInformationActivity;
import com.taldarex.wuye.Inspection.Bean.CommonPointInfoItem;
import com.taldarex.wuye.Inspection.Bean.EquimentInspectionInfoItem;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkEquipmentInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.LocationUtil;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.MainActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HolderBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HolderInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.manager.QueryHolderInfoManager;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.QPIListActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.TaskAgentsActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityCheckStdBean;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.NewOrdersPostManager;
import com.taldarex.wuye.system.SpUtils;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.litesuits.http.request.content.InputStreamBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindCallback;

/**
 * The interfaces route events here: view clicks for the form rows and submit buttons, one
 * checked-change handler shared by the paid/unpaid and urgency groups, the appointment time picker
 * callback, and Observer callbacks from the order-post and owner-query managers.
 */
public class StartRepairActivity extends TaldarexBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, OnDateSetListener,Observer {

    /**
     * onActivityResult compares against the literals 998 and 999 rather than these constants, so
     * these values must stay equal to those checks.
     */
    public static final int TAKE_PHOTO = 998;//拍照
    public static final int TAKE_PHOTO_ALUM = 999;//相册

    /**
     * Holds the 1-based index of the item picked in the area dialog (which + 1), so the third item
     * "设备" gives 3. It is sent as the maintenance type. The default 1 matches the dialog's
     * preselected first item.
     */
    public int warrantyAreaType = 1;//区域类型
    private TimePickerDialog mDialogAll;

    /**
     * Taken from the "FROM" extra and may be null. Every comparison puts the constant first
     * ("2".equals(from)), so a null value falls through to the default submit branch. The value is
     * also sent as the report source type.
     */
    private String from = "0";//报修源头
    private NewWorkOrderBean newWorkOrderBean;//工单
    /**
     * Set either by an inspection extra in onCreate or by the location picker result. setPosition
     * requires it unless equipment was chosen, and it is the key passed to the owner-info query.
     */
    private String mHouseKey = "";//保障位置key
    private NewOrdersPostManager mNewOrdersPostManager;//监听

    /**
     * 1 when the "有偿" button is checked and 2 for "无偿". The value is sent as the service type.
     */
    private int haveMoneyType = 2;//赔偿类型
    /**
     * Only camera results are appended here, in parallel with mPhotoPaths. Album picks and
     * deletions do not touch this list.
     */
    private List<String> takePhotoPath = new ArrayList<>();//保存拍照回来的图片地址

    @BindView(R.id.warranty_location)
    TextView mWarrantyLocation;//保修位置
    @BindView(R.id.warranty_type_text)
    TextView mWarrantyTypeNameTextView;//保修类型
    @BindView(R.id.warranty_area)
    View mWarrantytArea;//保修区域
    @BindView(R.id.warranty_area_text)
    TextView mWarrantytAreaText;//保修区域
    @BindView(R.id.radioGroup_rb_have_money)
    RadioButton mRbHaveMoney;//有偿
    @BindView(R.id.radioGroup_rb_no_money)
    RadioButton mRbNoMoney;//无偿
    @BindView(R.id.radioGroup)
    RadioGroup mHaveMoneyRG;//是否有偿
    @BindView(R.id.rg_order_urgent)
    RadioGroup mOrderUrgentRG;//是否紧急
    @BindView(R.id.taldarexDaily)
    RadioButton mTaldarexDaily;//日常
    @BindView(R.id.taldarexUrgent)
    RadioButton mTaldarexUrgent;//紧急
    @BindView(R.id.taldarex_start_repair_content)
    EditText mContent;//内容
    @BindView(R.id.cb_appointment_time)
    CheckBox mAppointmentCB;//预约赔偿
    @BindView(R.id.taldarex_start_repair_appointment_time)
    TextView mAppointmentTime;//预约时间
    @BindView(R.id.taldarex_start_repair_submit)
    Button mSubmit;
    @BindView(R.id.taldarex_start_repair_submit_self)
    Button mSubmitSlef;
    /**
     * Not bound by ButterKnife; initView looks it up by id.
     */
    ImageView mXunFei;
    @BindView(R.id.iv_b)
    ImageView ivb;
    @BindView(R.id.iv_c)
    ImageView ivc;

    @BindView(R.id.rl_equipment_layout)
    RelativeLayout mEquipmentLayout;
    @BindView(R.id.et_equipment_name)
    TextView mEquipmentName;
    @BindView(R.id.rl_order_layout)
    RelativeLayout mOrderPositionLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//选择的图片部分
    @BindView(R.id.warranty_type)
    RelativeLayout mWarrantyTypeRelatv;
    @BindView(R.id.et_telephone)
    EditText et_telephone;
    @BindView(R.id.rg_phone)
    RadioGroup rg_phone;
    @BindView(R.id.rb_mine_phone)
    RadioButton rb_mine_phone;
    @BindView(R.id.rb_owner_phone)
    RadioButton rb_owner_phone;

    /**
     * Made non-clickable in initView when a location name is already known from an inspection
     * source.
     */
    private View selectPosition;
    private String mHousesName = "";//楼盘名称
    private TakePhotoGridAdapter mPhotoGridAdapter;
    /**
     * This list is shared with mPhotoGridAdapter by reference, so every add or remove must be
     * followed by notifyDataSetChanged. The grid click logic stops offering the add dialog once it
     * holds 8 paths.
     */
    private ArrayList<String> mPhotoPaths;
    private File mPhotoFile;
    private String mPhotoPath;
    /**
     * Returned by Utils.takePhoto before the camera opens, and read back when request 998 returns,
     * because the camera result carries no path of its own.
     */
    private String mImageFilePath;
    /**
     * mPk_doc is the repair type key and must be non-empty to submit. mPk_name is only displayed.
     * mPk_std comes from the "PK_STD" extra or a patrol point and is sent as the report source id;
     * it is also the lookup key in setQPIOrderData.
     */
    private String mPk_doc = "", mPk_name = "", mPk_std = "";
    /**
     * When from is "2", an empty value sends submit to setQPIOrderData and a non-empty value sends
     * it to setAgencyOrderData.
     */
    private String mPk_Bill;//销售返厂需要该项目Id
    /**
     * "Y" while the appointment checkbox is checked and "N" otherwise. It stays paired with
     * dueservtime, which is cleared to "" on uncheck.
     */
    private String isvisit = "N";
    private String dueservtime = "";
    private boolean flag = true;
    /**
     * 1 for the "紧急" button and 2 for "日常". It is sent as the urgency.
     */
    private int isUrgent = 2;//是否紧急
    /**
     * These guards are set to false in submit only after validation passes. They are set back to
     * true in update() or when a quality submit has no images, so a failed validation leaves both
     * buttons usable.
     */
    private boolean mClickable = true;
    private boolean mSelfClickable = true;
    /**
     * Filled only from the first location fix, in initBaidu. It stays "" until then, and it is
     * written into quality records as position_x.
     */
    public String lon = "";
    private String userid;
    private String accountcode;
    private String TAG = this.getClass().getSimpleName();
    private LoadingDialog mLoadingDialog;
    private InputStreamBody streamBody;
    /**
     * Compared with simple class names after a quality order to decide which list screen to open
     * before closing.
     */
    private String mFrom_activity; //报修成功后,想要从哪跳回哪
    private Uri uri;
    private NewInspectionDetaileInfo mInspectionDetaileInfo;//新巡检数据
    private String mPk_inspectionbill;
    /**
     * Set when any of the three inspection extras is present. It removes the "设备" option from the
     * area dialog and makes a successful post finish this screen instead of opening MainActivity.
     */
    private boolean isInspectionRepair;//判断是不是巡检跳转过来的
    /**
     * Defaults to -1 when the extra is missing. It is used directly as the LitePal row id in
     * setMaintainWorkBillRepair.
     */
    private int mMaintainWorkBillId;
    /**
     * Becomes true only when "设备" is picked in the area dialog. It switches validation to the
     * equipment fields, replaces the location text with the equipment name, forces report source
     * type "4" and selects the postNewOrders overload that takes the asset key.
     */
    public boolean mIsChoiceEquipment;
    /**
     * Set in initView to false when from is "2" or "3"; this hides the equipment area option and
     * skips the equipment checks in submit.
     */
    private boolean mIsAddEquipmentType;//是否添加设备类型
    public String mPk_assetscard;//设备Id
    private String mPk_Project;//项目 Id
    private Context context = this;
    /**
     * When true, the location picker receives mPk_Project so it can limit its list to that
     * project.
     */
    private boolean project_limit=false;
    private  String lat = "";
    /**
     * Stays "" until a location is picked and the owner query answers in update(). Choosing the
     * owner radio button before then fills an empty number.
     */
    private String ownerPhone="";
    private QueryHolderInfoManager queryInfoManager;
    /**
     * The signed-in user's number from preferences. It is the phone field's default and the value
     * for public-area and equipment repairs.
     */
    private String user_mobile="";

    /**
     * The order matters here. Views must be bound before initView runs. Extras must be read before
     * initView, because it checks mHousesName. initDate must come after initView, because it uses
     * the adapter that initView creates. The three inspection sources are applied in sequence, so
     * a later one overwrites location, key and project set by an earlier one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_repair);
        user_mobile= SpUtils.readStrConfig("user_mobile",this);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        initBaidu();
        from = intent.getStringExtra("FROM");
        mPk_std = intent.getStringExtra("PK_STD");
        mPk_Bill = intent.getStringExtra("PK_BILL");
        mMaintainWorkBillId = intent.getIntExtra("MAINTAIN_WORK_BILL_ID", -1);
        mPk_Project = intent.getStringExtra("PK_PROJECT");
        project_limit = intent.getBooleanExtra("PROJECT_LIMIT",false);

        mFrom_activity = intent.getStringExtra("FROM_ACTIVITY");
        mInspectionDetaileInfo = (NewInspectionDetaileInfo) intent.getSerializableExtra("inspectionDetaileInfo");
        EquimentInspectionInfoItem item = (EquimentInspectionInfoItem) intent.getSerializableExtra("inspection_go_to_repair");
        if (item!=null){
            // The chained assignment stores the patrol point key both as the report source id and
            // as the house key.
            mPk_std = mHouseKey=item.getPk_patrolpoint();
            mHousesName=item.getPosition();
            mPk_Project=item.getPk_project();
            LogUtils.d("LYW", "onCreate: mHouseKey" + mHouseKey + "mHousesName" +mHousesName +  "mPk_Project" +mPk_Project);
            isInspectionRepair = true;
        }
        CommonPointInfoItem commonPointInfoItem = (CommonPointInfoItem) intent.getSerializableExtra("common_inspection_go_to_repair");
        if (commonPointInfoItem!=null){
            mPk_std = mHouseKey=commonPointInfoItem.getPk_patrolpoint();
            mHousesName=commonPointInfoItem.getPosition();
            mPk_Project=commonPointInfoItem.getPk_project();
            LogUtils.d("LYW", "onCreate: mHouseKey" + mHouseKey + "mHousesName" +mHousesName +  "mPk_Project" +mPk_Project);
            isInspectionRepair = true;
        }
        if (mInspectionDetaileInfo != null) {
            // The stored detail row is found by the id carried in the info object, only to read
            // its project key; the result is used without a null check.
            NewInspectionDetaileBean detaileBean = DataSupport.find(NewInspectionDetaileBean.class, mInspectionDetaileInfo.getNewinspectiondetailebean_id());
            mHousesName = mInspectionDetaileInfo.getPosition();
            mHouseKey = mInspectionDetaileInfo.getPk_patrolpoint();
            isInspectionRepair = true;
            mPk_inspectionbill = mInspectionDetaileInfo.getPk_taskbill_d();
            mPk_Project=detaileBean.getPk_project();
        }
        initView();
        initDate(savedInstanceState);
    }

    /**
     * An "ImageUrl" extra seeds the photo grid with one path. From the moment both observers are
     * registered, update() can be called until onDestroy removes them.
     */
    private void initDate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            String path = intent.getStringExtra("ImageUrl");
            if (path != null) {
                mPhotoPaths.add(path);
                mPhotoGridAdapter.notifyDataSetChanged();
            }
        }
        mWarrantyLocation.setText(mHousesName);

        mNewOrdersPostManager = NewOrdersPostManager.getInstance();
        mNewOrdersPostManager.addObserver(this);
        queryInfoManager=QueryHolderInfoManager.getInstance();
        queryInfoManager.addObserver(this);
    }

    /**
     * Lets the location callback keep only the first fix; later fixes are ignored.
     */
    private boolean mFirstShow =true;
    private void initView() {
        mLoadingDialog = new LoadingDialog(this);    //加载进度框
        selectPosition = this.findViewById(R.id.warranty_location);
        mOrderPositionLayout.setOnClickListener(this);
        if (!TextUtils.isEmpty(mHousesName)) {
            selectPosition.setClickable(false);
        }
        mWarrantyTypeRelatv.setOnClickListener(this);

        mWarrantytArea.setOnClickListener(this);
        mHaveMoneyRG.setOnCheckedChangeListener(this);
        mOrderUrgentRG.setOnCheckedChangeListener(this);
        mEquipmentLayout.setOnClickListener(this);
        //-----------照片部分---------
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mPhotoPaths = new ArrayList<>();
        mPhotoGridAdapter = new TakePhotoGridAdapter(this, mPhotoPaths, 0, 8, new TakePhotoGridAdapter.onClickItemListener() {
            @Override
            public void click(int position) {
                // The last position is treated as the add tile while fewer than 8 paths are held.
                // At exactly 8 it is opened in the viewer like any other photo.
                if (position == (mPhotoGridAdapter.getItemCount() - 1)) {
                    if (mPhotoPaths.size() < 8) {
                        checkAddPhotoDialog();

                    } else if (mPhotoPaths.size() == 8) {
                        ViewBigImageDetailActivity.startAction(StartRepairActivity.this, mPhotoPaths, position);
                    }
                } else {
                    ViewBigImageDetailActivity.startAction(StartRepairActivity.this, mPhotoPaths, position);
                }
            }

            @Override
            public void imgDeleteClick(int position) {
                // Removes the path from the shared list and then refreshes, so the adapter and the
                // list stay in step.
                mPhotoPaths.remove(position);
                mPhotoGridAdapter.notifyDataSetChanged();
            }
        }, true);
        recyclerView.setAdapter(mPhotoGridAdapter);
        //--------照片部分--------
        mAppointmentCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtils.d("LYW", "onCheckedChanged: " + isChecked);
                // Checking the box opens the picker and marks the visit as "Y" at once, before any
                // time is chosen. If the picker is dismissed, dueservtime stays "".
                if (isChecked) {
                    timePickerSelect();
                    isvisit = "Y";
                } else {
                    mAppointmentTime.setText("请预约时间");
                    dueservtime = "";
                    isvisit = "N";
                }
            }
        });
        LogUtils.i("HSL", "can_repair_self = " + SpUtils.readStrConfig("can_repair_self", this, "0"));
        // The self-repair button gets a click listener only when the device is online and the
        // "can_repair_self" preference is "1" (default "0"). Otherwise it is only greyed out and
        // has no listener, so submit(1) cannot be reached.
        if (Utils.isNetConnect(this)) {
            //0隐藏不显示/禁用自己报修功能 1启用该功能
            if (SpUtils.readStrConfig("can_repair_self", this, "0").equals("1")) {
                mSubmitSlef.setOnClickListener(this);
            } else {
                mSubmitSlef.setBackgroundResource(R.drawable.login_btn_bg_black);
            }
        } else {
            mSubmitSlef.setBackgroundResource(R.drawable.login_btn_bg_black);
        }
        mSubmit.setOnClickListener(this);
        mXunFei = (ImageView) findViewById(R.id.taldarex_start_repair_xunfei);
        mXunFei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XunFeiUtils.getInstance().getXunFeiResult(StartRepairActivity.this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String result,boolean isSucceed) {
                        // A successful speech result is appended to the text already typed rather
                        // than replacing it.
                        if (isSucceed) {
                            result = mContent.getText().toString() + result;
                            mContent.setText(result);
                        }
                    }
                });
            }
        });
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        /**
         * 添加"设备"类型 -> 品质报修和维保报修
         */
        if ("2".equals(from) || "3".equals(from)) {
            mIsAddEquipmentType = false;
        } else {
            mIsAddEquipmentType = true;
        }
        // Switching the phone source overwrites whatever was typed in the phone field.
        rg_phone.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId==R.id.rb_owner_phone) {
                    et_telephone.setText(ownerPhone);
                }else {
                    et_telephone.setText(user_mobile);
                }
            }
        });
        et_telephone.setText(user_mobile);
    }

    /**
     * 预约赔偿时间
     */
    private void timePickerSelect() {
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();

        mDialogAll.show(getSupportFragmentManager(), "1");
    }

    /**
     * The request codes used here (10003 location, 1007 type, 1044 equipment) must match the
     * branches in onActivityResult.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_order_layout) {//报修位置选择
            Log.d("刷新时间：","开始");
            Intent selectPosition = new Intent(this, HouseListActivity.class);
            if (project_limit) {
                selectPosition.putExtra("pk_project",mPk_Project);
            }
            startActivityForResult(selectPosition, 10003);
        } else if (id == R.id.warranty_type) {
            Intent warrantyType = new Intent(this, WarrantyTypeActivity.class);
            warrantyType.putExtra("IsChoiceEquipment", mIsChoiceEquipment);
            // The same extra name carries either the asset card key or the project key, depending
            // on whether equipment was chosen, so the type list is filtered by one or the other.
            if (mIsChoiceEquipment) {
                warrantyType.putExtra("start_repair_select_type", mPk_assetscard);
            }else{
                warrantyType.putExtra("start_repair_select_type", mPk_Project);

            }
            startActivityForResult(warrantyType, 1007);
        } else if (id == R.id.warranty_area) {
            warrantyAreaDialog();
        } else if (id == R.id.taldarex_start_repair_submit) {
            if (mClickable) {
                submit(2);
                // After a successful validation mClickable is now false, so this disables the
                // button until update() or a failed quality submit enables it again. After a
                // failed validation it stays true and the button stays enabled.
                mSubmit.setClickable(mClickable);
            } else {
                CommonToast.getInstance("膜拜手速达人").show();
            }
        } else if (id == R.id.taldarex_start_repair_submit_self) {
            if (mSelfClickable) {
                submit(1);
                mSubmitSlef.setClickable(mSelfClickable);
            } else {
                CommonToast.getInstance("点击不要太频繁").show();
            }
        } else if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (id == R.id.rl_equipment_layout) {
            Intent selectEquipment = new Intent(this, EquipmentInformationActivity.class);
            selectEquipment.putExtra("isNeedRepair", true);
            startActivityForResult(selectEquipment, 1044);
        }
    }

    /**
     * Item 0 opens the camera and saves the returned file path. Item 1 opens the album chooser.
     */
    private void checkAddPhotoDialog() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            case 0:
                                mImageFilePath = Utils.takePhoto(StartRepairActivity.this);
                                break;
                            case 1:
                                takePhotoFromAlbum();
                                break;
                        }
                    }
                }).create()
                .show();
    }

    /**
     * 调用系统相册
     */
    public void takePhotoFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), TAKE_PHOTO_ALUM);
    }

    /**
     * 保修区域信息
     */
    private void warrantyAreaDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final String items[];
        if (!isInspectionRepair && mIsAddEquipmentType) {
            items = new String[]{"公共区域", "客户区域", "设备"};

            builder.setTitle("选择报修区域")
                    .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The index maps to a 1-based area type: public area gives 1, customer
                            // area 2, equipment 3.
                            warrantyAreaType = which + 1;
                            String area = items[which];
                            mWarrantytAreaText.setText(area);
                            // Shows the equipment row and hides the location row, or the reverse,
                            // so that the later checks in submit look at the row the user can see.
                            if (mIsAddEquipmentType && !isInspectionRepair) {
                                if (TextUtils.equals(area, "设备")) {
                                    mIsChoiceEquipment = true;
                                    mEquipmentLayout.setVisibility(View.VISIBLE);
                                    mOrderPositionLayout.setVisibility(View.GONE);
                                } else {
                                    mEquipmentLayout.setVisibility(View.GONE);
                                    mOrderPositionLayout.setVisibility(View.VISIBLE);
                                    mIsChoiceEquipment = false;
                                }
                            }
                            // The phone follows the area: the owner's number for a customer area
                            // and the user's own number otherwise, with the matching radio button
                            // checked.
                            switch (area) {
                                case "公共区域":
                                    et_telephone.setText(user_mobile);
                                    rb_mine_phone.setChecked(true);
                                    break;
                                case "客户区域":
                                    et_telephone.setText(ownerPhone);
                                    rb_owner_phone.setChecked(true);
                                    break;
                                case "设备":
                                    et_telephone.setText(user_mobile);
                                    rb_mine_phone.setChecked(true);
                                    break;
                            }
                            dialog.dismiss();
                        }
                    }).create().show();
        } else {
            items = new String[]{"公共区域", "客户区域"};

            builder.setTitle("选择报修区域")
                    .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            warrantyAreaType = which + 1;
                            String area = items[which];
                            mWarrantytAreaText.setText(area);
                            if (mIsAddEquipmentType && !isInspectionRepair) {
                                if (TextUtils.equals(area, "设备")) {
                                    mIsChoiceEquipment = true;
                                    mEquipmentLayout.setVisibility(View.VISIBLE);
                                    mOrderPositionLayout.setVisibility(View.GONE);
                                } else {
                                    mEquipmentLayout.setVisibility(View.GONE);
                                    mOrderPositionLayout.setVisibility(View.VISIBLE);
                                    mIsChoiceEquipment = false;
                                }
                            }
                            switch (area) {
                                case "公共区域":
                                    et_telephone.setText(user_mobile);
                                    rb_mine_phone.setChecked(true);
                                    break;
                                case "客户区域":
                                    et_telephone.setText(ownerPhone);
                                    rb_owner_phone.setChecked(true);
                                    break;
                                case "设备":
                                    et_telephone.setText(user_mobile);
                                    rb_mine_phone.setChecked(true);
                                    break;
                            }
                            dialog.dismiss();
                        }
                    }).create().show();
        }
    }

    /**
     * Each branch requires RESULT_OK, so cancelled pickers leave the current values in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加维保的时候，需要选择在哪个项目添加的。然后对应添加报修位置，仅显示所选择的项目
        if (requestCode == 10003 && resultCode == RESULT_OK) {
            //这里的mHousesName string 类型
            mHousesName = data.getStringExtra("housesName");
            mWarrantyLocation.setText(mHousesName);
            mHouseKey = data.getStringExtra("housesKey");
            mPk_Project = data.getStringExtra("pk_project");
            LogUtils.d("LYW", "onActivityResult: housesName" + data.getStringExtra("housesName") + "mHouseKey" + mHouseKey +  "pk_project" +mPk_Project);
            // The new house key starts an owner lookup. Its HolderInfo reply arrives in update()
            // and fills ownerPhone.
            queryInfoManager.postQueryHolderMessage(mHouseKey,"","");
        } else if (requestCode == 1007 && resultCode == RESULT_OK) {
            mPk_doc = data.getStringExtra("pk_doc");
            mPk_name = data.getStringExtra("pk_name");
            mWarrantyTypeNameTextView.setText(mPk_name);
        } else if (requestCode == 998 && resultCode == RESULT_OK) {
            // The camera result carries no data, so the path saved in mImageFilePath before launch
            // is used.
            mPhotoPaths.add(mImageFilePath);
            takePhotoPath.add(mImageFilePath);
            mPhotoGridAdapter.notifyDataSetChanged();
        } else if (requestCode == 1044 && resultCode == RESULT_OK && data != null) {
            // The asset card key comes back under "sweepJson". When no equipment name is returned,
            // the key is displayed instead, which keeps the name field non-empty for validation.
            mPk_assetscard = data.getExtras().getString("sweepJson");
            String equipmentName = data.getExtras().getString("equipmentName");
            if (!TextUtils.isEmpty(equipmentName)) {
                mEquipmentName.setText(equipmentName);
            } else {
                mEquipmentName.setText(mPk_assetscard);
            }
        } else if (requestCode == 999 && resultCode == RESULT_OK && data != null) {
            // The content Uri is resolved to a file path. An empty result is reported with the
            // toast below, a path already in the grid is rejected, and a file that is missing or
            // has zero length is rejected.
            String path = ImageCacheUtils.getPath(this, data.getData());
            if (!TextUtils.isEmpty(path)) {
                if (mPhotoPaths.contains(path)) {
                    CommonToast.getInstance("不能重复选择").show();
                } else {
                    File file = new File(path);
                    if (file.exists() && file.length() > 0) {
                        mPhotoPaths.add(path);
                        mPhotoGridAdapter.notifyDataSetChanged();
                    } else {
                        CommonToast.getInstance("图片已被删除或大小为0").show();
                    }
                }
            } else {
                CommonToast.getInstance("不支持下载文件夹内的文件,请复制文件到别的文件夹再选择").show();
            }

        }
    }

    /**
     * One handler serves both radio groups and decides by the checked button's label, so the
     * layout labels must match these four strings exactly.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String text = ((RadioButton)group.findViewById(checkedId)).getText().toString();
        if ("有偿".equals(text)) {
            haveMoneyType = 1;
        } else if ("无偿".equals(text)) {
            haveMoneyType = 2;
        } else if ("日常".equals(text)) {
            isUrgent = 2;
        } else if ("紧急".equals(text)) {
            isUrgent = 1;
        }
    }

    /**
     * 生成工单
     *
     * @param isrepair 1--自己修  2--分派
     */
    public void submit(int isrepair) {
        mLoadingDialog.setVisible("正在提交...");
        newWorkOrderBean = new NewWorkOrderBean();
        String content = mContent.getText().toString();
        //如果是添加设备类型
        if (mIsAddEquipmentType) {
            if (mIsChoiceEquipment) {
                if (TextUtils.isEmpty(mEquipmentName.getText().toString())) {
                    CommonToast.getInstance("设备名称不能为空").show();
                    mLoadingDialog.setGone();
                    return;
                }
                if (TextUtils.isEmpty(mPk_assetscard)) {
                    CommonToast.getInstance("请选择设备地点").show();
                    mLoadingDialog.setGone();
                    return;
                }
            } else {
                if (setPosition()) return;
            }
        } else {
            if (setPosition()) return;
        }
        if (TextUtils.isEmpty(mPk_doc)) {
            mLoadingDialog.setGone();
            CommonToast.getInstance("报修类型不能为空").show();
            return;
        } else if (TextUtils.isEmpty(content)) {
            mLoadingDialog.setGone();
            CommonToast.getInstance("内容不能为空").show();
            return;
        }
        if (mSubmit.isClickable()) {
            mClickable = false;
        }
        if (mSubmitSlef.isClickable()) {
            mSelfClickable = false;
        }
        userid = App.getMyApplication().getUserId_2();
        accountcode = App.getMyApplication().getAccountCode();

        StringBuffer s = new StringBuffer();
        // Every name except the last gets a trailing comma. For paths "a/x.jpg", "b/y.jpg" and
        // "c/z.jpg", indices 0 and 1 satisfy i <= 1, giving "x.jpg,y.jpg,z.jpg". With no photos
        // the result is "".
        for (int i = 0; i < mPhotoPaths.size(); i++) {
            String imageName = new File(mPhotoPaths.get(i)).getName();
            if (mPhotoPaths != null) {
                if (i <= mPhotoPaths.size() - 2) {
                    s.append(imageName + ",");
                } else {
                    s.append(imageName);
                }
            }
        }
        String imageNames = s.toString();
        Log.i(TAG, "submit: " + imageNames);

        newWorkOrderBean = setNewOrderData(newWorkOrderBean, imageNames, content, String.valueOf(isrepair));
        if ("2".equals(from)) {
            // A quality repair needs at least one image. Without one, the guards and buttons are
            // restored here because validation has already passed.
            if (!TextUtils.isEmpty(imageNames)) {
                if (TextUtils.isEmpty(mPk_Bill)) {
                    setQPIOrderData(newWorkOrderBean, content, imageNames);
                } else {
                    setAgencyOrderData(newWorkOrderBean, content, imageNames);
                }
            } else {
                CommonToast.getInstance("品质报修图片不能为空").show();
                mClickable = true;
                mSelfClickable = true;
                mSubmit.setClickable(true);
                mSubmitSlef.setClickable(true);
                mLoadingDialog.setGone();
            }

        } else if ("3".equals(from)) {
            setMaintainWorkBillRepair(newWorkOrderBean, content, imageNames);
        } else {
            // The inspection detail row is marked as repaired before the order is saved or posted,
            // so it is marked even if the post later fails.
            if (mInspectionDetaileInfo != null) {
                mInspectionDetaileInfo.setIsrepair("Y");
                mInspectionDetaileInfo.update(mInspectionDetaileInfo.getId());
            }

            // With no network the order is only stored through LitePal and the screen closes; no
            // post is attempted.
            if (!Utils.isNetConnect(this)) {       //没网络时 本地保存
                saveOrder();                        //保存到本地
                mLoadingDialog.setGone();
                CommonToast.getInstance("报修保存成功！").show();
                finish();
            } else {                               //有网络时
                List<NewWorkOrderBean> newWorkOrderBeen = new ArrayList<>();
                newWorkOrderBeen.add(newWorkOrderBean);
                // The equipment overload also sends the asset card key along with the one-element
                // list.
                if (mIsChoiceEquipment) {
                    mNewOrdersPostManager.postNewOrders(newWorkOrderBeen, mPk_assetscard);
                } else {
                    mNewOrdersPostManager.postNewOrders(newWorkOrderBeen);
                }
            }
        }
    }

    /**
     * 判断位置是否为空
     *
     * @return true 为空
     */
    private boolean setPosition() {
        if (TextUtils.isEmpty(mHousesName)) {
            CommonToast.getInstance("报修位置不能为空").show();
            mLoadingDialog.setGone();
            return true;
        } else if (TextUtils.isEmpty(mHouseKey)) {
            CommonToast.getInstance("请选择维修地点").show();
            mLoadingDialog.setGone();
            return true;
        }
        return false;
    }

    /**
     * 本地数据库保存工单
     */
    private void saveOrder() {
        newWorkOrderBean.save();        //保存工单
    }

    /**
     * Loads the maintenance equipment row by mMaintainWorkBillId and sets its repair flag to "2".
     * It then links the order to that row by id, saves the order locally and closes the screen,
     * with no network post on this path.
     */
    private void setMaintainWorkBillRepair(NewWorkOrderBean newWorkOrderBean, String content, String imageNames) {
        Log.i(TAG, "setMaintainWorkBillRepair: 保养报修");
        MaintainWorkEquipmentInfo equipmentInfo = DataSupport.find(MaintainWorkEquipmentInfo.class, mMaintainWorkBillId, true);
        equipmentInfo.setIsRepair("2");
        equipmentInfo.update(mMaintainWorkBillId);
        newWorkOrderBean.setMaintainworkequipmentinfo_id(mMaintainWorkBillId);
        newWorkOrderBean.save();
        CommonToast.getInstance("下单完成").show();
        finish();
    }

    /**
     * 检修单
     */
    public NewWorkOrderBean setNewOrderData(NewWorkOrderBean bean, String imageNames, String content, String isrepair) {
        bean.setAccountcode(accountcode);
        bean.setUserid(userid);
        bean.setPk_house(mHouseKey);

        bean.setContent(content);
        bean.setUrgency(String.valueOf(isUrgent));
        bean.setServicetype(String.valueOf(haveMoneyType));
        bean.setMaintenancetype(String.valueOf(warrantyAreaType));
        bean.setPk_stdjob(mPk_doc);
        bean.setIsvisit(isvisit);
        bean.setIsrepair(isrepair);      //1--自己修  2--分派
        bean.setReportSourceType(from);
        bean.setDueservtime(dueservtime);
        bean.setReportSourceID(mPk_std);
        bean.setImgpath(mPhotoPaths);

        String orderLocation;
        if (mIsChoiceEquipment) {
            bean.setReportSourceType("4");
            orderLocation = mEquipmentName.getText().toString();
        } else {
            orderLocation = mWarrantyLocation.getText().toString();
        }
        Log.i(TAG, "submit: " + orderLocation);
        bean.setOrderLocation(orderLocation);
        String orderType = mWarrantyTypeNameTextView.getText().toString();
        String orderArea = mWarrantytAreaText.getText().toString();
        bean.setOrderType(orderType);
        bean.setOrderArea(orderArea);
        bean.setPk_project(mPk_Project);
        bean.setImageNames(imageNames);
        bean.setPk_inspectionbill(mPk_inspectionbill);
        bean.setTelephone(et_telephone.getText().toString());
        return bean;
    }



    /**
     * 品质报修
     * 品质结果重置
     */
    private void setQPIOrderData(final NewWorkOrderBean newWorkOrderBean, final String content, final String imageNames) {
        DataSupport.where("userid = ? and pk_std = ?", userid, mPk_std).findFirstAsync(QualityCheckStdBean.class, true).listen(new FindCallback() {
            @Override
            public <T> void onFinish(T t) {
                // The found row is used without a null check.
                QualityCheckStdBean checkStdBean = (QualityCheckStdBean) t;
                /**
                 * 创建新的品质巡检类型插入
                 */
                QualityCheckStdBean qualityCheckStdBean = new QualityCheckStdBean();
                qualityCheckStdBean.setName(checkStdBean.getName());
                qualityCheckStdBean.setPk_std(checkStdBean.getPk_std());
                qualityCheckStdBean.setNorm(checkStdBean.getNorm());
                qualityCheckStdBean.setPk_type(checkStdBean.getPk_type());
                qualityCheckStdBean.setSrcFilesArr(checkStdBean.getSrcFilesArr());
                qualityCheckStdBean.setCheckMethod(checkStdBean.getCheckMethod());
                qualityCheckStdBean.setCode(checkStdBean.getCode());

                qualityCheckStdBean.setPKQualityCheckBill("");
                qualityCheckStdBean.setPk_project(mPk_Project);
                qualityCheckStdBean.setFinishTime(Utils.getDate());
                qualityCheckStdBean.setCheckContent(content);
                qualityCheckStdBean.setBillDocName(imageNames);
                qualityCheckStdBean.setFailReason("");
                qualityCheckStdBean.setPosition_x(lon);
                qualityCheckStdBean.setPosition_y(lat);
                qualityCheckStdBean.setCheckResult("下单");
                qualityCheckStdBean.setState("3");
                qualityCheckStdBean.setIsFinish("3");
                qualityCheckStdBean.setQualityWorkBillDatas(newWorkOrderBean);
                newWorkOrderBean.save();             //保存工单
                boolean isSucceed = qualityCheckStdBean.save();   //保存新类型
                /**
                 *  清空原有的巡检单
                 */
                if (isSucceed) {
                    checkStdBean.setPKQualityCheckBill("");
                    checkStdBean.setPk_project("");
                    checkStdBean.setFinishTime("");
                    checkStdBean.setCheckContent("");
                    checkStdBean.setBillDocName("");
                    checkStdBean.setFailReason("");
                    checkStdBean.setPosition_x("");
                    checkStdBean.setPosition_y("");
                    checkStdBean.setCheckResult("");
                    checkStdBean.setState("");
                    checkStdBean.setIsFinish("");
                    checkStdBean.setQualityWorkBillDatas(null);
                    checkStdBean.update(checkStdBean.getId());
                }

                CommonToast.getInstance("下单完成").show();

                // mFrom_activity is compared with simple class names to choose the next screen.
                // This screen then closes.
                if ("QPIListActivity".equals(mFrom_activity)) {
                    Intent intent = new Intent(StartRepairActivity.this, QPIListActivity.class);
                    StartRepairActivity.this.startActivity(intent);
                } else if("TaskAgentsActivity".equals(mFrom_activity)){
                    Intent intent = new Intent(StartRepairActivity.this, TaskAgentsActivity.class);
                    StartRepairActivity.this.startActivity(intent);
                }
                mLoadingDialog.setGone();
                finish();
            }
        });
    }

    /**
     * 销售返厂下单
     */
    private void setAgencyOrderData(NewWorkOrderBean newWorkOrderBean, String content, String imageNames) {
        // Found synchronously by user and mPk_Bill, and used without a null check. Its result
        // fields are filled in memory first, and it is written back with update only after the
        // order has been saved with its id.
        QualityAgencyInfo qualityAgencyInfo = DataSupport.where("userid = ? and pk_bill = ?", userid, mPk_Bill).findFirst(QualityAgencyInfo.class, true);
        qualityAgencyInfo.setPk_project(mPk_Project);
        qualityAgencyInfo.setFinishTime(Utils.getDate());
        qualityAgencyInfo.setCheckContent(content);
        qualityAgencyInfo.setBillDocName(imageNames);
        qualityAgencyInfo.setFailReason("");
        qualityAgencyInfo.setPosition_x(lon);
        qualityAgencyInfo.setPosition_y(lat);
        qualityAgencyInfo.setState("3");
        qualityAgencyInfo.setIsFinish("3");
        qualityAgencyInfo.setCheckResult("下单");

        long id = qualityAgencyInfo.getId();

        newWorkOrderBean.setQualityagencyinfo_id(id);    //设置工单对应的品质检查
        newWorkOrderBean.save();//先保存好,
        qualityAgencyInfo.update(id);       //品质报修详情更新

        CommonToast.getInstance("下单完成").show();

        if ("QPIListActivity".equals(mFrom_activity)) {
            Intent intent = new Intent(StartRepairActivity.this, QPIListActivity.class);
            StartRepairActivity.this.startActivity(intent);
        }else if("TaskAgentsActivity".equals(mFrom_activity)){
            Intent intent = new Intent(StartRepairActivity.this, TaskAgentsActivity.class);
            StartRepairActivity.this.startActivity(intent);
        }
        mLoadingDialog.setGone();
        finish();
    }

    /**
     * 预约赔偿时间选择
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        LogUtils.d("LYW", "onDateSet: "+millseconds);
        dueservtime = Utils.getLongParseString(millseconds);
        mAppointmentTime.setText(dueservtime);
    }


    /**
     * Serves both observables. The loading dialog is hidden first in every case, including an
     * owner-info reply.
     */
    @Override
    public void update(Observable observable, Object data) {
        mLoadingDialog.setGone();
        if (observable instanceof NewOrdersPostManager) {
            // An Integer payload re-enables both buttons. Inspection and quality repairs then
            // close; other sources open MainActivity without finishing this screen.
            if (data instanceof Integer) {
                mClickable = true;
                mSelfClickable = true;
                mSubmit.setClickable(true);
                mSubmitSlef.setClickable(true);
                /**
                 * 跳转 --- 智能巡检
                 */
                if (isInspectionRepair || "2".equals(from)) {
                    finish();
                } else {
                    Intent intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                }
            } else if (data instanceof String) {
                saveOrder();
                Toast.makeText(context, (String) data, Toast.LENGTH_SHORT).show();
                Toast.makeText(context, "报修保存本地数据成功 !", Toast.LENGTH_SHORT).show();
                mClickable = true;
                mSelfClickable = true;
                mSubmit.setClickable(true);
                mSubmitSlef.setClickable(true);
                finish();
            }
        }
        // Only the first ownership is read. Its phone is preferred over its cellphone, and both
        // are trimmed. If both are empty, ownerPhone keeps its previous value. The field is
        // refreshed only while the owner radio button is checked.
        if(observable instanceof QueryHolderInfoManager&&data instanceof HolderInfo){
            HolderInfo holderInfo= (HolderInfo) data;
            List<HolderBean> holderBeens=holderInfo.getOwnerships();
            if(holderBeens!=null&&holderBeens.size()>0){
                String phone=holderBeens.get(0).getPhone();
                String caphone=holderBeens.get(0).getCellphone();
                if(!TextUtils.isEmpty(phone)){
                    ownerPhone=phone.trim();
                }else if (!TextUtils.isEmpty(caphone)){
                    ownerPhone=caphone.trim();
                }

                if (rb_owner_phone.isChecked()) {
                    et_telephone.setText(ownerPhone);
                }
            }
        }
    }

    /**
     * Both managers are singletons that keep their observers. Without these removals they would
     * keep a reference to the closed activity and keep calling update on it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mNewOrdersPostManager != null) {
            mNewOrdersPostManager.deleteObserver(this);
        }
        if(queryInfoManager!=null){
            queryInfoManager.deleteObserver(this);
        }
    }

    /**
     * Registers the location callback and then starts location updates. Because of mFirstShow only
     * the first non-null fix is stored, and lat/lon stay "" until it arrives. The callback touches
     * no views, so running this before initView is harmless.
     */
    private void initBaidu() {

        LocationUtil.getInstance().setInTimeLocation();
        LocationUtil.getInstance().setBDLocationListener(new LocationUtil.BDLocationCallBack() {
            @Override
            public void callBack(BDLocation bdLocation) {
                if (bdLocation != null) {
                    if(mFirstShow) {
                        lat = bdLocation.getLatitude() + "";
                        lon = bdLocation.getLongitude() + "";
                        mFirstShow = false;
                    }
                }
            }
        });
        LocationUtil.getInstance().startInTimeLocation();
    }

}

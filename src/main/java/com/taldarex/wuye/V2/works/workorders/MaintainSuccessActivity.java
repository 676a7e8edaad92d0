/*
 * Finishes a maintenance work order: the screen collects up to 8 completion photos, a record text
 * that can be typed or dictated, a cause picked from a dictionary list, an optional price package
 * and quantity, and the first location fix. On submit there are three paths. Online with earlier
 * steps still stored locally, every saved step is bundled and sent through
 * OffLineWorkOrderSubmitManager. Online otherwise, the files go through
 * UploadWorkBillFilesManager. Offline, the step is only saved to the local database. Both success
 * callbacks delete the captured photo files off the UI thread, then open the evaluation screen or
 * the order detail screen depending on the maintenance type.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.Activity.Work.manager.OffLineWorkOrderSubmitManager;
import com.taldarex.wuye.Interface.UploadWorkBillManagerInterface;
import com.taldarex.wuye.Manager.UploadWorkBillFilesManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.ArithUtils;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.LocationUtil;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * Serves as the click listener, the file-upload callback and the offline-chain submit callback, so
 * every result of a submit comes back to this instance.
 */
public class MaintainSuccessActivity extends TaldarexBaseActivity implements View.OnClickListener,
        UploadWorkBillManagerInterface, OffLineWorkOrderSubmitManager.OffLineSubmitCallBack {

    public String TAG = this.getClass().getName();
    /**
     * Request codes that onActivityResult tells apart; SELECT_PRICE is answered by
     * SelectPriceActivity.
     */
    public static final int TAKE_PHOTO = 998;
    public static final int TAKE_PHOTO_ALUM = 999;
    public static final int SELECT_PRICE = 1000;
    private RecyclerView finishPhotoRecyclerView;
    private TextView address;
    private TextView content;
    private EditText record;
    private TextView submit;
    /**
     * photoPath is what the grid shows and what gets uploaded, and grid deletions remove entries
     * only from it. takePhotoPath collects every captured file plus, in the offline chain, the
     * earlier steps' files, and it is the list deleted from disk after a successful submit.
     */
    private List<String> photoPath = new ArrayList<>();
    private List<String> takePhotoPath = new ArrayList<>();
    /**
     * Path of the photo being taken; it must survive activity recreation while the camera is open,
     * which is why it goes into the saved instance state.
     */
    private String mImageFilePath;
    private TakePhotoGridAdapter finishPhotoAdapter;
    /**
     * Both keys come from the intent item in initData and are sent with either upload path; they
     * stay empty when no item was passed.
     */
    private String pk_bill = "";
    private String entitytypeid = "";
    private RelativeLayout noneLayout;
    private RelativeLayout haveLayout;
    private OffLineWorkOrderSubmitManager mOffLineWorkOrderSubmitManager;
    /**
     * Local database row for this bill and user; submit mutates and persists this one. detailItem
     * is the intent's copy, which is handed to the evaluation screen after a direct upload or an
     * offline save.
     */
    private WorkOrderDetailItem workOrderDetailItem;
    private WorkOrderDetailItem detailItem;
    private String userid;
    /**
     * Strings from the first location fix only; they stay null until a fix arrives and are passed
     * to the upload as they are.
     */
    private String mLatitude;
    private String mLongitude;
    private LinearLayout price_package_layout;
    private PricePackageBean pricePackageBean;
    /**
     * Tree node id of the chosen price package, null until one is selected; the quantity buttons
     * and the submit check depend on it.
     */
    private String pk_pricepackage;
    private TextView price_number_tv;
    private TextView price_package_tv;
    /**
     * Reason names kept in the same order as dictionaryList, so a picker index taken from this
     * list also indexes dictionaryList.
     */
    private List<String> dataset = new LinkedList<>();
    private OptionsPickerView optionsPickerView;
    private TextView reason_tv;
    private List<DictionaryBean> dictionaryList;
    /**
     * Primary key of the chosen reason; it stays empty when nothing is picked and is sent that
     * way.
     */
    private String causePk = "";
    private LoadingDialog mLoadingDialog;
    /**
     * Cleared after the first non-null fix, so later fixes never overwrite the stored coordinates.
     */
    private boolean mFirstShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_success);
        // Restores the pending photo path before anything else, so a photo result that arrives
        // after recreation still has its file path.
        if (savedInstanceState != null) {
            mImageFilePath = savedInstanceState.getString("mImageFilePath");
        }
        // Order matters: initView creates the loading dialog and the picker, and initData sets
        // userid. initDictionaryData uses all three.
        initView();
        initData();
        initDictionaryData();
        // Fetched here but used only when a submit goes down the offline-chain path.
        mOffLineWorkOrderSubmitManager = OffLineWorkOrderSubmitManager.getInstance();

    }

    /**
     * Loads the reason list from the server when online and replaces the local copy with it;
     * offline it reads the cached rows for the current user. Either way it fills the picker's
     * names.
     */
    private void initDictionaryData() {
        if (Utils.isNetConnect(this)) {
            mLoadingDialog.setVisible();
            StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/bd/getDictionary");
            request.setMethod(HttpMethods.Post);
            LinkedList<NameValuePair> postparams = new LinkedList<>();
            postparams.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
            postparams.add(new NameValuePair("userid", App.getMyApplication().getUserId_2()));
            postparams.add(new NameValuePair("dictionarytype", "原因分析"));
            request.setHttpBody(new UrlEncodedFormBody(postparams));
            request.setHttpListener(new HttpListener<String>() {
                @Override
                public void onSuccess(String s, Response<String> response) {
                    super.onSuccess(s, response);
                    mLoadingDialog.setGone();
                    LogUtils.d(TAG, "onSuccess: " + s);
                    ResponseDataCode home = new ResponseDataCode(s);
                    // A state code of 0 is the only case treated as success; any other code leaves
                    // the picker unchanged.
                    if (home.mStateCode == 0) {
                        dictionaryList = GsonUtils.getGsson().fromJson(home.result, new TypeToken<ArrayList<DictionaryBean>>() {
                        }.getType());
                        // The cached table is cleared and refilled before the empty check, so an
                        // empty server list also empties the local copy.
                        DataSupport.deleteAll(DictionaryBean.class);
                        DataSupport.saveAll(dictionaryList);
                        if (dictionaryList == null || dictionaryList.size() <= 0)
                            return;
                        // Rebuilds the names in the same order as dictionaryList so picker indexes
                        // stay aligned.
                        dataset.clear();
                        for (int i = 0; i < dictionaryList.size(); i++) {
                            dataset.add(dictionaryList.get(i).name);
                        }
                        optionsPickerView.setPicker(dataset);
                        // The list was just replaced, so any reason text shown earlier is blanked.
                        reason_tv.setText("");
                    }
                }

                @Override
                public void onFailure(HttpException e, Response<String> response) {
                    super.onFailure(e, response);
                    mLoadingDialog.setGone();
                    Log.d(TAG, "onFailure: " + e.toString());
                }
            });
            LiteHttpManager.getInstance().executeAsync(request);

        } else {
            // Offline fallback: cached rows are filtered by the userid set in initData, which is
            // why initData must run first.
            DataSupport
                    .where("userid = ?", userid).findAsync(DictionaryBean.class)
                    .listen(new FindMultiCallback() {
                        @Override
                        public <T> void onFinish(List<T> t) {
                            dictionaryList = (List<DictionaryBean>) t;
                            if (dictionaryList == null || dictionaryList.size() <= 0)
                                return;
                            dataset.clear();
                            for (int i = 0; i < dictionaryList.size(); i++) {
                                dataset.add(dictionaryList.get(i).name);
                            }
                            optionsPickerView.setPicker(dataset);
                            reason_tv.setText("");
                        }
                    });
        }
    }

    /**
     * Reads the order passed under the key maintainsuccess, fills the header texts, looks up the
     * matching local row and decides whether the price package section shows.
     */
    private void initData() {
        userid = App.getMyApplication().getUserId_2();
        Intent intent = getIntent();
        WorkOrderDetailItem workOrderDetailItem = (WorkOrderDetailItem) intent.getSerializableExtra("maintainsuccess");
        detailItem = workOrderDetailItem;
        String servetype = "";
        if (workOrderDetailItem != null) {
            servetype = workOrderDetailItem.getServetype();
            workOrderDetailItem.getMaintenancetype();
            LogUtils.i(TAG, "initData: " + servetype);
            // With an item present the none layout is shown and the have layout hidden.
            haveLayout.setVisibility(View.GONE);
            noneLayout.setVisibility(View.VISIBLE);
            address.setText(workOrderDetailItem.getAddress());
            // Shown as category and bill type joined by ">", e.g. "A>B".
            content.setText(workOrderDetailItem.getTaskcategory() + ">" + workOrderDetailItem.getBilltype());
            pk_bill = workOrderDetailItem.getPk_bill();
            entitytypeid = workOrderDetailItem.getEntitytypeid();
            // this.workOrderDetailItem is set only when a stored row matches pk_bill and userid;
            // otherwise it keeps its previous value.
            List<WorkOrderDetailItem> items = DataSupport.where("pk_bill = ? and userid = ?", pk_bill, userid).find(WorkOrderDetailItem.class);
            if (items != null && items.size() > 0) {
                this.workOrderDetailItem = items.get(0);
            }
            // The price package section shows only for this serve type and only when the app's
            // package name equals the one literal checked; for other serve types its visibility is
            // left as the layout defines it.
            if (servetype.equals("有偿维修")) {
                if (App.mContext.getPackageName().equals("com.tiantongyuan.wuye")) {
                    price_package_layout.setVisibility(View.VISIBLE);
                } else {
                    price_package_layout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Starts continuous location, finds the views, wires the click handlers and builds the reason
     * picker and the photo grid adapter.
     */
    private void initView() {
        LocationUtil.getInstance().setInTimeLocation();
        LocationUtil.getInstance().setBDLocationListener(new LocationUtil.BDLocationCallBack() {
            @Override
            public void callBack(BDLocation location) {
                // Only the first non-null fix is recorded; mFirstShow blocks later updates.
                if (location != null && mFirstShow) {
                    mLatitude = location.getLatitude() + "";
                    mLongitude = location.getLongitude() + "";
                    mFirstShow = false;
                }
            }
        });
        LocationUtil.getInstance().startInTimeLocation();
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("工单完成");
        // The same dialog is shown while the dictionary loads and while a submit runs.
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("正在提交...");
        ((ImageView) findViewById(com.xinyuan.wuye.R.id.taldarex_back)).setOnClickListener(this);
        address = (TextView) findViewById(R.id.taldarex_maintain_address);
        content = (TextView) findViewById(R.id.taldarex_maintain_content);
        record = (EditText) findViewById(R.id.taldarex_maintain_record);
        submit = (TextView) findViewById(R.id.taldarex_maintain_submit);
        noneLayout = (RelativeLayout) findViewById(R.id.taldarex_maintain_submit_layout_none);
        haveLayout = (RelativeLayout) findViewById(R.id.taldarex_maintain_submit_layout_have);
        submit.setOnClickListener(this);
        TextView order = (TextView) findViewById(R.id.taldarex_maintain_order_submit);
        TextView sweek = (TextView) findViewById(R.id.taldarex_maintain_sweep_submit);
        price_package_layout = (LinearLayout) findViewById(R.id.price_package_layout);
        price_package_tv = (TextView) findViewById(R.id.price_package_tv);
        findViewById(R.id.select_price).setOnClickListener(this);
        reason_tv = (TextView) findViewById(R.id.reason_tv);
        findViewById(R.id.reason_layout).setOnClickListener(this);
        findViewById(R.id.btn_sub).setOnClickListener(this);
        findViewById(R.id.btn_add).setOnClickListener(this);
        price_number_tv = (TextView) findViewById(R.id.price_number_tv);
        order.setOnClickListener(this);
        sweek.setOnClickListener(this);

        // The picker must exist before the dictionary callbacks call setPicker on it.
        initReasonDialog();
        findViewById(R.id.taldarex_maintain_record_xunfei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recognised text is appended to whatever is already typed, not used to replace
                // it.
                XunFeiUtils.getInstance().getXunFeiResult(MaintainSuccessActivity.this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String records, boolean hasResult) {
                        if (hasResult) {
                            String recordS = record.getText().toString();
                            recordS = recordS + records;
                            record.setText(recordS);
                        }
                    }
                });
            }
        });
        finishPhotoRecyclerView = (RecyclerView) findViewById(R.id.finishPhotoRecyclerView);
        // Photos are laid out in four columns.
        finishPhotoRecyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        finishPhotoAdapter = new TakePhotoGridAdapter(this, photoPath, 0, 8, new TakePhotoGridAdapter.onClickItemListener() {
            @Override
            public void click(int pos) {
                // The last position is treated as the add slot while fewer than 8 photos exist;
                // once 8 are present, tapping it opens the image viewer at that photo like any
                // other cell.
                if (pos == finishPhotoAdapter.getItemCount() - 1) {
                    if (photoPath.size() < 8) {
                        addPhotoDialog();
                    } else if (photoPath.size() == 8) {
                        ViewBigImageDetailActivity.startAction(MaintainSuccessActivity.this, photoPath,
                                pos);
                    }
                } else {
                    ViewBigImageDetailActivity.startAction(MaintainSuccessActivity.this, photoPath,
                            pos);
                }
            }

            @Override
            public void imgDeleteClick(int pos) {
                // Removes the path only from photoPath; the file is still listed in takePhotoPath
                // and is deleted after a successful submit.
                photoPath.remove(pos);
                finishPhotoAdapter.notifyDataSetChanged();
            }
        }, true);
        finishPhotoRecyclerView.setAdapter(finishPhotoAdapter);
    }


    /**
     * Handles submit, back, price selection, reason selection and the quantity buttons; the order
     * and sweep ids fall into a branch with no body.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (v == submit) {
            // At least one completion photo is required before anything is stored or sent.
            if (photoPath.size() == 0) {
                CommonToast.getInstance("照片不能为空").show();
                return;
            }
            String content = record.getText().toString().trim();
            // The completion data is written onto the local row before the branch, so every path
            // below sees the same record, cause and photos, and progress set to 6.
            workOrderDetailItem.setTakePhotoMaintainEndContent(content);
            workOrderDetailItem.setTakePhotoMaintainEnd(photoPath);
            workOrderDetailItem.setTakePhotoMaintainEndTime(Utils.getCurrentTime());
            workOrderDetailItem.setWorkProgress(6);
            workOrderDetailItem.setCausePk(causePk);
            if (Utils.isNetConnect(this)) {
                // If any step flag still marks a locally saved step, the whole chain is sent
                // together. The end flag is set to true first so submitOffLine treats this step as
                // pending and includes its photos.
                if (checkIfNoSubmit(workOrderDetailItem)) {
                    workOrderDetailItem.setTakePhotoMaintainEnd(true);
                    workOrderDetailItem.update(workOrderDetailItem.getId());
                    //提交本地保存的工单进度
                    submitOffLine(workOrderDetailItem);
                } else {
                    // Price rules: with the section visible, a quantity above 0 needs a package
                    // and sends that quantity; a quantity of 0 clears the package. Example: "2"
                    // with a package sends "2" and its id, while "0" sends two empty values. With
                    // the section hidden, the package is always cleared.
                    String priceNumber = "";
                    String pk_pricepackage = this.pk_pricepackage;
                    if (price_package_layout.getVisibility() == View.VISIBLE) {
                        String trim = price_number_tv.getText().toString();
                        int num = Integer.valueOf(trim);
                        if (num > 0) {
                            if (TextUtils.isEmpty(pk_pricepackage)) {
                                CommonToast.getInstance("请选择价格包").show();
                                return;
                            }
                            priceNumber = trim;
                        } else {
                            pk_pricepackage = "";
                        }
                    } else {
                        pk_pricepackage = "";
                    }
                    UploadWorkBillFilesManager.getInstance().postUploadFile(this, photoPath, this, pk_bill, content,
                            entitytypeid, "2", mLatitude, mLongitude, causePk, priceNumber, pk_pricepackage);
                    mLoadingDialog.setVisible();
                    // The step goes up directly, so it is not marked pending; the row is saved
                    // with the flag cleared and progress 6.
                    workOrderDetailItem.setTakePhotoMaintainEnd(false);
                    workOrderDetailItem.setWorkProgress(6);
                    workOrderDetailItem.update(workOrderDetailItem.getId());
                }
            } else {
                //保存维保结束时与开始时间比较
                if (!TextUtils.isEmpty(workOrderDetailItem.getTakePhotoMaintainBegintTime())) {
                    long l = Utils.compareTime(workOrderDetailItem.getTakePhotoMaintainBegintTime(), Utils.getCurrentTime());
                    if (l >= 0) {
                        CommonToast.getInstance("结束时间不能小于开始时间").show();
                        return;
                    }
                }else {
                    long l = Utils.compareTime(workOrderDetailItem.getBegindate(), Utils.getCurrentTime());
                    if (l >= 0) {
                        CommonToast.getInstance("结束时间不能小于开始时间").show();
                        return;
                    }
                }


                // Marks the end step pending so a later online submit sends it through the offline
                // chain.
                workOrderDetailItem.setTakePhotoMaintainEnd(true);
                workOrderDetailItem.update(workOrderDetailItem.getId());
                CommonToast.getInstance("离线状态已保存到本机数据库").show();
                mLoadingDialog.setGone();
                // Any maintenance type except the public-area value goes to evaluation with the
                // intent's copy, and this screen stays open; the public-area type opens the order
                // detail and finishes.
                if (!workOrderDetailItem.getMaintenancetype().equals("公共区域")) {
                    Intent intent = new Intent(this, WorkEvaluateActivity.class);
                    intent.putExtra("maintain_success_go_user_evaluate", detailItem);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, WorkOrderDetailActivity.class));
                    finish();
                }
            }
        } else if (vId == R.id.taldarex_maintain_order_submit || vId == R.id.taldarex_maintain_sweep_submit) {

        } else if (vId == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (vId == R.id.select_price) {
            // The chosen package is read back in onActivityResult under SELECT_PRICE.
            startActivityForResult(new Intent(this, SelectPriceActivity.class), SELECT_PRICE);
        } else if (vId == R.id.reason_layout) {
            // The picker opens only when reason names were loaded; otherwise a toast says none are
            // available.
            if (dataset != null && dataset.size() > 0) {
                optionsPickerView.show();
            } else {
                CommonToast.getInstance("未获取到原因分析数据").show();
            }
        } else if (vId == R.id.btn_sub) {
            // Quantity can change only after a package is chosen; decrement stops at 0, and 0
            // means no package is sent on submit.
            if (TextUtils.isEmpty(pk_pricepackage)) {
                CommonToast.getInstance("请先选择价格包").show();
            } else {
                String s = price_number_tv.getText().toString();
                Integer number = Integer.valueOf(s);
                if (number > 0) {
                    number--;
                    price_number_tv.setText(String.valueOf(number));
                }
            }
        } else if (vId == R.id.btn_add) {
            if (TextUtils.isEmpty(pk_pricepackage)) {
                CommonToast.getInstance("请先选择价格包").show();
            } else {
                String s = price_number_tv.getText().toString();
                Integer number = Integer.valueOf(s);
                // Increment has no upper bound.
                number++;
                price_number_tv.setText(String.valueOf(number));
            }
        }
    }

    /**
     * Offers a single camera option; index 0 is the only choice handled.
     */
    private void addPhotoDialog() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{
                        "拍照"
                }, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            takephoto();
                        }
                    }
                })
                .create().show();
    }

    private void takephoto() {
        // Utils.takePhoto returns the target path, kept here until the result comes back.
        mImageFilePath = Utils.takePhoto(this, TAKE_PHOTO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mImageFilePath", mImageFilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled camera or price screen leaves the lists and
        // the selection unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == TAKE_PHOTO) {
                // The new file goes into both lists: photoPath for display and upload,
                // takePhotoPath for cleanup.
                photoPath.add(mImageFilePath);
                takePhotoPath.add(mImageFilePath);
                finishPhotoAdapter.notifyDataSetChanged();
            } else if (requestCode == SELECT_PRICE && data != null) {
                pricePackageBean = (PricePackageBean) data.getSerializableExtra("PricePackageBean");
                // Choosing a package resets the quantity to 1.
                pk_pricepackage = pricePackageBean.getTreeNodeId();
                price_package_tv.setText(pricePackageBean.getCategoryName());
                price_number_tv.setText("1");

            }
        }
    }

    /**
     * Direct upload finished: captured files are deleted on a background thread and navigation
     * follows the same maintenance-type rule as the offline save.
     */
    @Override
    public void uploadSuccess(String msg) {
        mLoadingDialog.setGone();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageCacheUtils.deleteFile(takePhotoPath);
            }
        }).start();
        if (!workOrderDetailItem.getMaintenancetype().equals("公共区域")) {
            Intent intent = new Intent(this, WorkEvaluateActivity.class);
            // The fee is the package price times the quantity, rounded to 2 decimals. Example: a
            // price of 12.5 and quantity "3" give 37.5, stored as "37.5" on the item passed to
            // evaluation.
            if (pricePackageBean != null) {
                String s = price_number_tv.getText().toString();
                double i = ArithUtils.mul(pricePackageBean.getData().getPrice(), Double.valueOf(s));
                double v = ArithUtils.round(i, 2);
                detailItem.setWorkfee(String.valueOf(v));
            }
            intent.putExtra("maintain_success_go_user_evaluate", detailItem);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, WorkOrderDetailActivity.class));
            finish();
        }
    }

    @Override
    public void uploadFail(String msg) {
        mLoadingDialog.setGone();
        CommonToast.getInstance("提交失败").show();
    }

    /**
     * Returns true when any of the six step flags is set, meaning the stored row still holds at
     * least one step that was saved locally and not yet sent.
     */
    private boolean checkIfNoSubmit(WorkOrderDetailItem item) {
        boolean takePhotoSign = item.isTakePhotoSign();
        boolean ifUserTakePhoto = item.isIfUserTakePhoto();
        boolean stopWaitForMaterialBegin = item.isStopWaitForMaterialBegin();
        boolean stopWaitForMaterialEnd = item.isStopWaitForMaterialEnd();
        boolean takePhotoMaintainBegin = item.isTakePhotoMaintainBegin();
        boolean takePhotoMaintainEnd = item.isTakePhotoMaintainEnd();
        return takePhotoSign || ifUserTakePhoto || stopWaitForMaterialBegin || stopWaitForMaterialEnd
                || takePhotoMaintainBegin || takePhotoMaintainEnd;
    }

    /**
     * The offline chain was accepted: captured files are removed, and the local row is deleted
     * before navigating.
     */
    @Override
    public void OffLineSubmitSuccess() {
        mLoadingDialog.setGone();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageCacheUtils.deleteFile(takePhotoPath);
            }
        }).start();
        mLoadingDialog.setGone();
        workOrderDetailItem.delete();
        if (!workOrderDetailItem.getMaintenancetype().equals("公共区域")) {
            Intent intent = new Intent(this, WorkEvaluateActivity.class);
            // Unlike the other paths, this passes the local row rather than the intent's copy.
            intent.putExtra("maintain_success_go_user_evaluate", workOrderDetailItem);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, WorkOrderDetailActivity.class));
            finish();
        }
    }

    @Override
    public void OffLineSubmitFail(String msg) {
        // The manager's message is shown as it is.
        mLoadingDialog.setGone();
        CommonToast.getInstance(msg).show();
    }

    /**
     * 离线状态下提交工单
     */
    public void submitOffLine(WorkOrderDetailItem workOrderDetailItem) {
        boolean takePhotoSign = workOrderDetailItem.isTakePhotoSign();
        boolean ifUserTakePhoto = workOrderDetailItem.isIfUserTakePhoto();
        boolean stopWaitForMaterialBegin = workOrderDetailItem.isStopWaitForMaterialBegin();
        boolean stopWaitForMaterialEnd = workOrderDetailItem.isStopWaitForMaterialEnd();
        boolean takePhotoMaintainBegin = workOrderDetailItem.isTakePhotoMaintainBegin();
        boolean takePhotoMaintainEnd = workOrderDetailItem.isTakePhotoMaintainEnd();
        List<String> takePhotoSignList = new ArrayList<>();
        LogUtils.i(TAG, "submitOffLine");
        String signJson, maintainBeginJson, waitBeginJson, waitEndJson, maintainEndJson, confirmJson;
        //签到
        if (takePhotoSign) {
            String signImg = workOrderDetailItem.getTakePhotoSign();
            signJson = mOffLineWorkOrderSubmitManager.workSignJsonParse("N",
                    workOrderDetailItem.getTakePhotoSignTime(), signImg);
            takePhotoSignList.add(signImg);

        } else {
            signJson = mOffLineWorkOrderSubmitManager.workSignJsonParse("Y",
                    workOrderDetailItem.getTakePhotoSignTime(), workOrderDetailItem.getTakePhotoSign());
        }
        //维保开始
        if (takePhotoMaintainBegin) {
            List<String> maintainBeginList = workOrderDetailItem.getTakePhotoMaintainBegin();
            maintainBeginJson = mOffLineWorkOrderSubmitManager.maintenanceBeginJsonParse("N", workOrderDetailItem.getTakePhotoMaintainBegintTime(), maintainBeginList);
            takePhotoSignList.addAll(maintainBeginList);
        } else {
            maintainBeginJson = mOffLineWorkOrderSubmitManager.maintenanceBeginJsonParse("Y", workOrderDetailItem.getTakePhotoMaintainBegintTime(),
                    workOrderDetailItem.getTakePhotoMaintainBegin());
        }
        //等待开始
        if (stopWaitForMaterialBegin) {
            waitBeginJson = mOffLineWorkOrderSubmitManager.waitingBeginJsonParse("N", workOrderDetailItem.getStopWaitForMaterialBegin(), "");
        } else {
            waitBeginJson = mOffLineWorkOrderSubmitManager.waitingBeginJsonParse("Y", workOrderDetailItem.getStopWaitForMaterialBegin(), "");
        }
        //等待结束
        if (stopWaitForMaterialEnd) {
            waitEndJson = mOffLineWorkOrderSubmitManager.waitingEndJsonParse("N", workOrderDetailItem.getStopWaitForMaterialEnd(), "");
        } else {
            waitEndJson = mOffLineWorkOrderSubmitManager.waitingEndJsonParse("Y", workOrderDetailItem.getStopWaitForMaterialEnd(), "");
        }
        //维保结束
        if (takePhotoMaintainEnd) {
            List<String> maintainEndList = workOrderDetailItem.getTakePhotoMaintainEnd();
            maintainEndJson = mOffLineWorkOrderSubmitManager.maintenanceEndJsonParse("N", workOrderDetailItem.getTakePhotoMaintainEndTime(), maintainEndList);
            takePhotoSignList.addAll(maintainEndList);
        } else {
            maintainEndJson = mOffLineWorkOrderSubmitManager.maintenanceEndJsonParse("Y", workOrderDetailItem.getTakePhotoMaintainEndTime(),
                    workOrderDetailItem.getTakePhotoMaintainEnd());
        }
        //用户确认
        if (ifUserTakePhoto) {
            String imgPath = workOrderDetailItem.getUserTakePhoto();
            confirmJson = mOffLineWorkOrderSubmitManager.customerConfirmationJsonParse("N", workOrderDetailItem.getUserTakePhotoTime(), imgPath,
                    String.valueOf(workOrderDetailItem.getUserTimeNumStars()), String.valueOf(workOrderDetailItem.getUserLevelNumStars()),
                    String.valueOf(workOrderDetailItem.getUserAttitudeNumStars()), workOrderDetailItem.getUserEvaluateContent());
            takePhotoSignList.add(imgPath);
        } else {
            confirmJson = mOffLineWorkOrderSubmitManager.customerConfirmationJsonParse("Y", workOrderDetailItem.getUserTakePhotoTime(),
                    workOrderDetailItem.getUserTakePhoto(), String.valueOf(workOrderDetailItem.getUserTimeNumStars()),
                    String.valueOf(workOrderDetailItem.getUserLevelNumStars()), String.valueOf(workOrderDetailItem.getUserAttitudeNumStars()),
                    workOrderDetailItem.getUserEvaluateContent());
        }
        // The earlier steps' photos join takePhotoPath so they too are deleted after a successful
        // chain submit.
        takePhotoPath.addAll(takePhotoSignList);
        mLoadingDialog.setVisible();
        //开始上传服务器
        mOffLineWorkOrderSubmitManager.requestSubmit(MaintainSuccessActivity.this,
                pk_bill, entitytypeid, signJson, maintainBeginJson, waitBeginJson, waitEndJson, maintainEndJson, confirmJson, takePhotoSignList);

    }

    /**
     * 选择原因的弹窗
     */
    public void initReasonDialog() {
        OnOptionsSelectListener listener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes dictionaryList directly, which works only because dataset was
                // built from it in the same order.
                reason_tv.setText(dictionaryList.get(options1).name);
                causePk = dictionaryList.get(options1).pk_datadictionary;
            }
        };
        optionsPickerView = new OptionsPickerBuilder(this, listener)
                .isCenterLabel(false)
                .setTitleColor(ActivityCompat.getColor(this, R.color.color_ff333333))
                .setDividerColor(ActivityCompat.getColor(this, R.color.color_ff333333))
                .setTextColorCenter(ActivityCompat.getColor(this, R.color.color_ff333333))
                .setDecorView(null)
                .build();
    }

}

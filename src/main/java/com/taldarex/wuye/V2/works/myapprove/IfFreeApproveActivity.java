/*
 * Shows one work-order approval request and lets the user agree or disagree with it. onCreate
 * builds the views, then reads the approval item passed in the launching Intent. It locks the
 * opinion box when the request is already settled, and asks the work-order detail manager for the
 * full bill. Both that manager and the approval manager are singletons this screen observes, so
 * every reply (detail data, a message text or a post result) arrives through update, which fills
 * the views or closes the screen. onDestroy unregisters from both managers.
 */
package com.taldarex.wuye.V2.works.myapprove;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.Activity.Work.ViewMaintenancePersonnelActivity;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.Manager.WorkOrderDetailManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.myapprove.bean.ApprovalQueryItem;
import com.taldarex.wuye.V2.works.myapprove.manager.ApproveManager;
import com.taldarex.wuye.net.Bean.Repairpsns;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts as the Observer for two shared managers at once, so update must tell their replies apart by
 * argument type rather than by source.
 */
public class IfFreeApproveActivity extends TaldarexBaseActivity implements Observer, View.OnClickListener {

    // 单据类型
    private TextView mWorkOrderNameView;

    // 优先级
    private TextView mWorkOrderPriorityView;

    // 工单类型
    private TextView mWorkOrderWarrantyTypeView;

    // 服务类型
    private TextView mWorkOrderPaidTypeView;

    /**
     * Shows the span between now and the bill's business date, computed in setData.
     */
    private TextView mWorkOrderTime;

    // 标准维修时间
    private TextView mWorkOrderUseTimeView;

    // 绩效奖金
    private TextView mWorkOrderPerformanceBonusView;

    // 报修编号
    private TextView mWorkOrderNumberView;

    // 报修位置
    private TextView mWorkOrderAdressView;

    // 报修区域
    private TextView mWorkOrderAreaView;

    // 预约时间
    private TextView mWorkOrderAppointmentTimeView;

    // 报修内容
    private TextView mWorkOrderWarrayContentView;

    // 报修图片
    private ImageView mWorkRepairFirstView;
    private ImageView mWorkRepairSecondView;
    private ImageView mWorkRepairThirdView;
    private LinearLayout maintenanceLayout;
    private TextView mWorkOrderListView;
    //内容意见
    private EditText mAdviceInput;
    private TextView explain_tv;

    // 按钮
    private View mBtnLayout;
    // 单据主键
    private String pk_approval;

    /**
     * Detail from the last reply; it stays null until that reply arrives, and the personnel-list
     * click returns early while it is null.
     */
    private WorkOrderDetailItem mWorkOrderDetailItem;

    /**
     * URLs of the shown repair images in view order. The image click handlers read positions 0, 1
     * and 2, so each entry has to line up with the ImageView it was loaded into.
     */
    private List<String> photoPathRepair = new ArrayList<>();

    //讯飞语音控件
    private ImageView mXunFeiImage;

    private ApproveManager mApproveManager;
    private LoadingDialog mLoadingDialog;

    /**
     * Approval type sent unchanged with every agree and disagree post.
     */
    private String ApprType = "1";

    //操作类型  1 是同意 2 是不同意
    private String[] OperType = new String[]{"1", "2"};

    //意见
    private String mOpinions = "";
    private TextView serveTypeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_if_free_approve);
        // initView must run first, because initData touches mBtnLayout, mAdviceInput, mXunFeiImage
        // and mLoadingDialog.
        initView();
        initData();
    }

    private void initData() {
        //跟新数据
        mApproveManager = ApproveManager.getInstance();
        mApproveManager.addObserver(this);
        Intent jumpToIntent = getIntent();
        // The cast expects the launcher to have put an ApprovalQueryItem under this key. The bill
        // key, bill type (param01), approval key, state and stored opinions are all taken from it.
        ApprovalQueryItem approvalQueryItem = (ApprovalQueryItem) jumpToIntent.getSerializableExtra("work_hours_adapter_jump_if_free_info");
        String pk_bill = approvalQueryItem.getPk_bill();
        String billtypepk = approvalQueryItem.getParam01();
        pk_approval = approvalQueryItem.getPk_approval();
        String detailState = approvalQueryItem.getState();
        String listType = jumpToIntent.getStringExtra("listType");
        Log.i("HSL", "IfFreeApproveActivity listType == " + listType + "state === " + detailState);
        //查看是否有意见
        String opinions = approvalQueryItem.getOpinions();
        // Read-only mode applies to a request whose state is approved or rejected, or when the
        // list type is "0". The buttons and voice input are hidden and the opinion box can't take
        // focus or clicks. An empty opinion then shows a "no content" placeholder.
        if ("已通过".equals(detailState) || "已驳回".equals(detailState) || listType.equals("0")) {
            mBtnLayout.setVisibility(View.GONE);
            mAdviceInput.setFocusable(false);
            mAdviceInput.setClickable(false);
            if (TextUtils.isEmpty(opinions)) {
                mAdviceInput.setText("无内容");
            }
            mXunFeiImage.setVisibility(View.GONE);
        }
        // A stored opinion is written into the box whether or not the screen is read-only,
        // replacing the placeholder if one was set.
        if (!TextUtils.isEmpty(opinions)) {
            mAdviceInput.setText(opinions);
        }
        WorkOrderDetailManager mWorkOrderDetailManager = WorkOrderDetailManager.getIntance();
        // Registering before the request makes sure the reply reaches update, where the loading
        // dialog shown next is hidden again.
        mWorkOrderDetailManager.addObserver(this);
        mLoadingDialog.setVisible();
        mWorkOrderDetailManager.requestWorkOrderDetail(pk_bill, billtypepk);
    }

    private void initView() {
        // Created first because initData shows it and update hides it.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载中");
        mWorkOrderNameView = findViewById(R.id.taldarex_work_orders_item_bill_type);
        mWorkOrderPriorityView = findViewById(R.id.taldarex_work_orders_item_emstate);
        mWorkOrderWarrantyTypeView = findViewById(R.id.taldarex_work_orders_item_taskcategory);
        mWorkOrderPaidTypeView = findViewById(R.id.taldarex_work_orders_item_timeout);
        mWorkOrderPaidTypeView.setBackgroundResource(R.drawable.taldarex_work_orders_item_btn_bg_blue);
        mWorkOrderUseTimeView = findViewById(R.id.taldarex_work_use_time);
        mWorkOrderPerformanceBonusView = findViewById(R.id.taldarex_work_performance_bonus);

        mWorkOrderNumberView = findViewById(R.id.taldarex_workorder_number);//报修编号
        mWorkOrderAdressView = findViewById(R.id.taldarex_workorder_address);//报修位置
        mWorkOrderTime = findViewById(R.id.taldarex_work_orders_item_time);
        mWorkOrderAreaView = findViewById(R.id.taldarex_workorder_area);//报修区域
        mWorkOrderAppointmentTimeView = findViewById(R.id.taldarex_appointment_time);//预约时间
        mWorkOrderWarrayContentView = findViewById(R.id.taldarex_workorder_warranty_content);//报修内容


        mWorkRepairFirstView = findViewById(R.id.taldarex_workorder_repair_first);
        mWorkRepairFirstView.setOnClickListener(this);
        mWorkRepairSecondView = findViewById(R.id.taldarex_workorder_repair_second);
        mWorkRepairSecondView.setOnClickListener(this);
        mWorkRepairThirdView = findViewById(R.id.taldarex_workorder_repair_third);
        mWorkRepairThirdView.setOnClickListener(this);

        maintenanceLayout = findViewById(R.id.taldarex_work_list_layout);
        mWorkOrderListView = findViewById(R.id.taldarex_work_list_nunmber);

        findViewById(R.id.more_approve_agree).setOnClickListener(this);

        mAdviceInput = (EditText) findViewById(R.id.if_free_approve_input);
        mAdviceInput.clearFocus();
        mXunFeiImage = findViewById(R.id.if_free_approve_xunfei);
        mXunFeiImage.setOnClickListener(this);
        mBtnLayout = findViewById(R.id.taldarex_if_free_btn_layout);//审批按钮区域

        //返回
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);

        TextView mTitle = findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        mTitle.setText("");

        findViewById(R.id.more_approve_not_agree).setOnClickListener(this);

        // Assigns the field declared further down the class; its click opens the personnel list.
        tvPeopleList = findViewById(R.id.taldarex_work_list);
        tvPeopleList.setOnClickListener(this);
        explain_tv = findViewById(com.xinyuan.wuye.R.id.explain_tv);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Hidden on every reply, including messages and post results, because one dialog covers
        // both the detail load and the approval post.
        mLoadingDialog.setGone();
        // A detail item fills the screen, and a String is a message from either manager shown as a
        // toast. Any other value, including null, is taken as a successful approval post and
        // closes the screen.
        if (arg instanceof WorkOrderDetailItem) {
            mWorkOrderDetailItem = (WorkOrderDetailItem) arg;
            setData(mWorkOrderDetailItem);
        } else if (arg instanceof String) {
            String msg = (String) arg;
            CommonToast.getInstance(msg).show();

        } else {
            CommonToast.getInstance("成功").show();
            finish();
        }
    }

    private void setData(WorkOrderDetailItem MyWorkOrderItem) {

        mWorkOrderNameView.setText(MyWorkOrderItem.getBilltype());
        mWorkOrderPaidTypeView.setText(MyWorkOrderItem.getServetype());

        String emstate = MyWorkOrderItem.getEmstate();
        // Only the routine priority gets the highlight colour; other values keep the layout's
        // default colour.
        if ("日常".equals(emstate)) {
            mWorkOrderPriorityView.setText(emstate);
            mWorkOrderPriorityView.setTextColor(getResources().getColor(R.color.taldarex_3171fc));
        } else {
            mWorkOrderPriorityView.setText(emstate);
        }
        String timeout = MyWorkOrderItem.getBusidate();
        // Both times are parsed by Utils.strToDate before Utils.timeDiff formats the difference
        // between the current time and the business date.
        String time = Utils.timeDiff(Utils.strToDate(Utils.getCurrentTime()), Utils.strToDate(timeout));
        mWorkOrderTime.setText(time);

        mWorkOrderWarrantyTypeView.setText(MyWorkOrderItem.getTaskcategory());

        String taskstandardtime = MyWorkOrderItem.getTaskstandardtime();
        // The value is divided by 60 and shown as minutes with one decimal; for example "5400"
        // becomes 90.0. An empty value leaves the view as laid out.
        if (!TextUtils.isEmpty(taskstandardtime)) {
            Double time2 = Double.valueOf(taskstandardtime);
            double minute = time2 / 60;
            mWorkOrderUseTimeView.setText(String.format(Locale.CHINA, "标准维修工时: %.1f分钟", minute));
        }

        // The reward is concatenated as returned, so a null reward appears as text inside the
        // label.
        mWorkOrderPerformanceBonusView.setText("绩效奖金：" + MyWorkOrderItem.getReward() + "元");

        mWorkOrderNumberView.setText("工单编号：" + MyWorkOrderItem.getBillcode());
        mWorkOrderAdressView.setText("报修位置：" + MyWorkOrderItem.getAddress());
        mWorkOrderAreaView.setText("报修区域：" + MyWorkOrderItem.getMaintenancetype());
        String appointmentTime = MyWorkOrderItem.getOrderdate();
        // An empty appointment time hides the row instead of showing a bare label.
        if (!TextUtils.isEmpty(appointmentTime)) {
            mWorkOrderAppointmentTimeView.setText("预约时间：" + appointmentTime);
        } else {
            mWorkOrderAppointmentTimeView.setVisibility(View.GONE);
        }
        mWorkOrderWarrayContentView.setText("报修内容：" + MyWorkOrderItem.getBillcontent());

        setViewMaintainPeople(MyWorkOrderItem);

        setImageView(MyWorkOrderItem);

        // The transfer note line is visible only when the detail carries a non-empty note.
        String changememo = MyWorkOrderItem.getChangememo();
        if (TextUtils.isEmpty(changememo)) {
            explain_tv.setVisibility(View.GONE);
        } else {
            explain_tv.setVisibility(View.VISIBLE);
            explain_tv.setText("转单说明:  " + changememo);
        }
    }

    private void setViewMaintainPeople(WorkOrderDetailItem MyWorkOrderItem) {
        ArrayList<Repairpsns> mRepairpsnsList = MyWorkOrderItem.getRepairpsns();
        // A null or empty list hides the whole block. Otherwise only the head count is shown here,
        // and the names open from the click on tvPeopleList.
        if (mRepairpsnsList != null && mRepairpsnsList.size() > 0) {
            maintenanceLayout.setVisibility(View.VISIBLE);
            mWorkOrderListView.setText("维修人员：" + mRepairpsnsList.size() + "人");
        } else {
            maintenanceLayout.setVisibility(View.GONE);
        }

    }

    private void setImageView(WorkOrderDetailItem MyWorkOrderItem) {
        // Up to three attached images are displayed. With one or two, the unused views are hidden;
        // with three or more, only the first three load and the rest are ignored. With none, all
        // three views are hidden.
        if (MyWorkOrderItem.getAddimg() != null && MyWorkOrderItem.getAddimg().size() != 0) {
            if (MyWorkOrderItem.getAddimg().size() == 1) {
                String imageUrl = MyWorkOrderItem.getAddimg().get(0).getFileurl();
                // Glide requests are not started once the activity is finishing.
                if (!isFinishing()) {
                    Glide.with(IfFreeApproveActivity.this).load(imageUrl).placeholder(R.mipmap.taldarex_image_loading)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.taldarex_image_loading_error)
                            .into(mWorkRepairFirstView);
                }
                photoPathRepair.add(imageUrl);
                mWorkRepairSecondView.setVisibility(View.GONE);
                mWorkRepairThirdView.setVisibility(View.GONE);
            } else {
                // For two images, only the third view is hidden and both URLs are recorded in view
                // order.
                if (MyWorkOrderItem.getAddimg().size() == 2) {
                    mWorkRepairThirdView.setVisibility(View.GONE);
                    if (!isFinishing()) {
                        String imageUrl = MyWorkOrderItem.getAddimg().get(0).getFileurl();
                        Glide.with(IfFreeApproveActivity.this).load(imageUrl).placeholder(R.mipmap.taldarex_image_loading)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.taldarex_image_loading_error)
                                .into(mWorkRepairFirstView);
                        String imageUrlSecond = MyWorkOrderItem.getAddimg().get(1).getFileurl();
                        Glide.with(IfFreeApproveActivity.this).load(imageUrlSecond).placeholder(R.mipmap.taldarex_image_loading)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.taldarex_image_loading_error)
                                .into(mWorkRepairSecondView);
                        photoPathRepair.add(imageUrl);
                        photoPathRepair.add(imageUrlSecond);
                    }
                } else {
                    // Reached for three or more images; indices 0 to 2 map to the first, second
                    // and third views.
                    if (!isFinishing()) {
                        String imageUrl = MyWorkOrderItem.getAddimg().get(0).getFileurl();
                        Glide.with(IfFreeApproveActivity.this).load(imageUrl).placeholder(R.mipmap.taldarex_image_loading)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.taldarex_image_loading_error)
                                .into(mWorkRepairFirstView);
                        String imageUrlSecond = MyWorkOrderItem.getAddimg().get(1).getFileurl();
                        Glide.with(IfFreeApproveActivity.this).load(imageUrlSecond).placeholder(R.mipmap.taldarex_image_loading)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.taldarex_image_loading_error)
                                .into(mWorkRepairSecondView);
                        String imageUrlThird = MyWorkOrderItem.getAddimg().get(2).getFileurl();
                        Glide.with(IfFreeApproveActivity.this).load(imageUrlThird).placeholder(R.mipmap.taldarex_image_loading)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.taldarex_image_loading_error)
                                .into(mWorkRepairThirdView);
                        photoPathRepair.add(imageUrl);
                        photoPathRepair.add(imageUrlSecond);
                        photoPathRepair.add(imageUrlThird);
                    }
                }
            }

        } else {
            mWorkRepairFirstView.setVisibility(View.GONE);
            mWorkRepairSecondView.setVisibility(View.GONE);
            mWorkRepairThirdView.setVisibility(View.GONE);
        }
    }

    private TextView tvPeopleList;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_work_list:
                // The intent is built before the null check, so nothing starts while the detail
                // has not arrived.
                Intent intent = new Intent(IfFreeApproveActivity.this, ViewMaintenancePersonnelActivity.class);
                if (mWorkOrderDetailItem == null) {
                    return;
                }
                ArrayList<Repairpsns> list = mWorkOrderDetailItem.getRepairpsns();
                // The personnel screen opens only when the detail has a list; the whole list is
                // passed as an extra.
                if (null != list) {
                    intent.putExtra("repairpsns", list);
                    startActivity(intent);
                }
                break;
            case R.id.if_free_approve_xunfei:
                // The recognized text is appended to what is already typed, and only when the
                // callback marks the final segment, so partial results never reach the box.
                XunFeiUtils.getInstance().getXunFeiResult(IfFreeApproveActivity.this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String result, boolean isLast) {
                        if (isLast) {
                            String speak = mAdviceInput.getText().toString();
                            speak += result;
                            mAdviceInput.setText(speak);
                        }
                    }
                });
                break;
            //返回
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            //查看报修图片
            case R.id.taldarex_workorder_repair_first: {
                // Position 0 matches the first ImageView. Each image opens alone in the viewer,
                // starting at index 0.
                String path = photoPathRepair.get(0);
                if (!TextUtils.isEmpty(path)) {
                    List<String> imagePaths = new ArrayList<>();
                    imagePaths.add(path);
                    ViewBigImageDetailActivity.startAction(this, imagePaths, 0);
                }
                break;
            }
            case R.id.taldarex_workorder_repair_second: {
                // Position 1 matches the second ImageView, which is visible only when two or more
                // URLs were recorded.
                String path = photoPathRepair.get(1);
                if (!TextUtils.isEmpty(path)) {
                    List<String> imagePaths = new ArrayList<>();
                    imagePaths.add(path);
                    ViewBigImageDetailActivity.startAction(this, imagePaths, 0);
                }
                break;
            }
            case R.id.taldarex_workorder_repair_third: {
                // Position 2 matches the third ImageView, visible only for three or more images.
                String path = photoPathRepair.get(2);
                if (!TextUtils.isEmpty(path)) {
                    List<String> imagePaths = new ArrayList<>();
                    imagePaths.add(path);
                    ViewBigImageDetailActivity.startAction(this, imagePaths, 0);
                }
                break;
            }
            //同意
            case R.id.more_approve_agree:
                // Agree posts whatever opinion is typed, possibly empty, and the result returns
                // through update.
                mLoadingDialog.setVisible();
                // Trimming makes whitespace-only input count as empty.
                mOpinions = mAdviceInput.getText().toString().trim();
                mApproveManager.postApproveMessage(pk_approval, ApprType, OperType[0], mOpinions);

                break;
            //不同意
            case R.id.more_approve_not_agree:
                // Disagree first asks for confirmation of an irreversible action. Only the right
                // button posts, and only with a non-empty opinion; otherwise a toast asks for one
                // and nothing is sent.
                DialogUtils.getInstence(new DialogInterface() {
                    @Override
                    public void btnleftOnClickListener() {
                        DialogUtils.robDialog.dismiss();
                    }

                    @Override
                    public void btnrightOnClickListener() {
                        DialogUtils.robDialog.dismiss();
                        mOpinions = mAdviceInput.getText().toString().trim();
                        if (!TextUtils.isEmpty(mOpinions)) {
                            mLoadingDialog.setVisible();
                            // OperType[1] is the disagree code, and the loading dialog stays up
                            // until update receives the result.
                            mApproveManager.postApproveMessage(pk_approval, ApprType, OperType[1], mOpinions);
                        } else {
                            CommonToast.getInstance("意见不能为空").show();
                        }
                    }

                    @Override
                    public void onClickListener() {
                    }
                }).setDialog(2, this, "此操作不可逆", "取消", "确定");

                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both managers are singletons that outlive this screen. Removing this observer from each
        // stops them from calling update on a destroyed activity.
        mApproveManager.deleteObserver(this);
        WorkOrderDetailManager.getIntance().deleteObserver(this);
    }
}

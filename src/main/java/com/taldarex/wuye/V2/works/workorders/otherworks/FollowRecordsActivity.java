/*
 * Shows, for one bill, either its follow-up records (type "1") or its delay applications (type
 * "2"), and lets the user add a new entry when the caller allows it. onCreate picks the shared
 * Observable managers for the type, registers the activity as their observer, starts loading the
 * existing entries, and then builds the views. onDestroy unregisters the activity. Results arrive
 * through update, which hides the loading dialog and either fills the list or, after a successful
 * submit, appends an entry built on the device instead of reloading. The text typed in the add
 * dialog is kept in fields so that update can build that entry.
 */
package com.taldarex.wuye.V2.works.workorders.otherworks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.InternalComplaint.Adapter.ApplyForAdapter;
import com.taldarex.wuye.InternalComplaint.Adapter.FollowRecordsAdapter;
import com.taldarex.wuye.InternalComplaint.Bean.ApplyForBean;
import com.taldarex.wuye.InternalComplaint.Bean.ApplyForItem;
import com.taldarex.wuye.InternalComplaint.Bean.FollowRecordsBean;
import com.taldarex.wuye.InternalComplaint.Bean.FollowRecordsItem;
import com.taldarex.wuye.InternalComplaint.Manager.DelayToApplyForManager;
import com.taldarex.wuye.InternalComplaint.Manager.DelayToApplyForSubmitManager;
import com.taldarex.wuye.InternalComplaint.Manager.FollowRecordsManager;
import com.taldarex.wuye.InternalComplaint.Manager.FollowRecordsSubmitManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.system.SpUtils;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FollowRecordsActivity extends TaldarexBaseActivity implements Observer,View.OnClickListener {

    private ListView mListView;
    private ImageView mBackLayout;
    private TextView mTitle;
    private TextView addRecordsView;
    private LoadingDialog mLoadingDialog;

    private List<FollowRecordsItem> followRecordsItems = new ArrayList<>();
    private FollowRecordsAdapter mFollowRecordsAdapter;
    private ApplyForAdapter mApplyForAdapter;
    FollowRecordsManager mFollowRecordsManager = null;
    FollowRecordsSubmitManager mFollowRecordsSubmitManager = null;
    String pkbill;
    String billtype;
    private String mType; // 类型 1：跟进记录 2：延时申请
    /**
     * Read from the is_add extra. It decides whether the 新增 button is shown, and so whether the
     * user can add entries at all.
     */
    boolean isAdd_Records;
    /**
     * Holds the follow-up text last submitted. update copies it into the record it builds once the
     * server confirms the submit.
     */
    String mContent = "";

    /**
     * The reason and minute text from the delay dialog, kept until update builds the ApplyForItem
     * after a successful submit.
     */
    private String mReasonStr;
    private String mMinuteStr;
    private DelayToApplyForManager mDelayToApplyForManager;
    private DelayToApplyForSubmitManager mDelayToApplyForSubmitManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.follow_records_activity);
        Intent intent = getIntent();
        if(intent!= null) {
            pkbill = intent.getStringExtra("pk_bill");
            billtype = intent.getStringExtra("billtype");
            mType = intent.getStringExtra("type");
            isAdd_Records = intent.getBooleanExtra("is_add", false);
            // Only the managers for the chosen type are fetched and observed. The other pair stays
            // null, and onDestroy checks for that.
            if ("1".equals(mType)) {
                mFollowRecordsManager = FollowRecordsManager.getInstance();
                mFollowRecordsSubmitManager = FollowRecordsSubmitManager.getInstance();
                mFollowRecordsManager.addObserver(this);
                mFollowRecordsSubmitManager.addObserver(this);
                mFollowRecordsManager.getFollowRecords(pkbill);
            } else if ("2".equals(mType)) {
                mDelayToApplyForManager = DelayToApplyForManager.getInstance();
                mDelayToApplyForManager.addObserver(this);
                mDelayToApplyForManager.getDeleyToApplyFor(pkbill);
                mDelayToApplyForSubmitManager = DelayToApplyForSubmitManager.getInstance();
                mDelayToApplyForSubmitManager.addObserver(this);
            }
        }

        // initView runs after the loads have started. update uses the loading dialog and the
        // adapters built there, so it expects results only after onCreate returns.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The managers come from getInstance and are shared, so the activity removes itself to
        // stop receiving updates after it is destroyed.
        if(mFollowRecordsManager != null) {
            mFollowRecordsManager.deleteObserver(this);
        }
        if(mFollowRecordsSubmitManager != null) {
            mFollowRecordsSubmitManager.deleteObserver(this);
        }
        if(mDelayToApplyForManager!= null) {
            mDelayToApplyForManager.deleteObserver(this);
        }
        if(mDelayToApplyForSubmitManager!= null) {
            mDelayToApplyForSubmitManager.deleteObserver(this);
        }
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.follow_listview);
        addRecordsView = (TextView) findViewById(R.id.taldarex_right_title);
        addRecordsView.setText("新增");
        addRecordsView.setOnClickListener(this);
        if (isAdd_Records) {
            addRecordsView.setVisibility(View.VISIBLE);
        } else {
            addRecordsView.setVisibility(View.GONE);
        }

        // The loading dialog is shown at once to cover the initial load, and update hides it on
        // every result.
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("正在处理...");
        mLoadingDialog.setVisible();

        mBackLayout = (ImageView) findViewById(com.xinyuan.wuye.R.id.taldarex_back);
        mBackLayout.setOnClickListener(this);
        mTitle = (TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        if ("1".equals(mType)) {
            mTitle.setText("跟进记录");
            mFollowRecordsAdapter = new FollowRecordsAdapter(this, followRecordsItems);
            mListView.setAdapter(mFollowRecordsAdapter);
        } else if ("2".equals(mType)) {
            mTitle.setText("延时申请");
            // The delay adapter starts empty and is filled by setData when the ApplyForBean
            // arrives.
            ArrayList<ApplyForItem> list = new ArrayList<>();
            mApplyForAdapter = new ApplyForAdapter(this, list);
            mListView.setAdapter(mApplyForAdapter);
        }
    }

    /**
     * Launch helper that packs the extras onCreate reads. A list and managers are set up only when
     * type is "1" or "2".
     */
    public static void startAction(Activity activity, String pkbill, String billtype, boolean is_add, String type) {
        Intent viewIntent = new Intent(activity, FollowRecordsActivity.class);
        viewIntent.putExtra("pk_bill", pkbill);
        viewIntent.putExtra("is_add", is_add);
        viewIntent.putExtra("billtype", billtype);
        viewIntent.putExtra("type", type);
        activity.startActivity(viewIntent);
    }

    @Override
    public void update(Observable o, Object arg) {
        Log.i("HSL", "submit update == " + ((arg instanceof String) && "提交成功".equals((String) arg)));
        mLoadingDialog.setGone();
        // For type 1 the kind of argument alone separates load results from submit results,
        // because both managers post to this method.
        if ("1".equals(mType)) {
            if (arg instanceof FollowRecordsBean) {
                FollowRecordsBean bean = (FollowRecordsBean) arg;
                // Loaded records are appended to the activity's own list, and that list is then
                // handed to the adapter.
                followRecordsItems.addAll(bean.Result);
                mFollowRecordsAdapter.addAll(followRecordsItems);
            } else if ((arg instanceof String) && "提交成功".equals((String) arg)) {
                long time = System.currentTimeMillis();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date1 = new Date(time);
                FollowRecordsItem followRecordsItem = new FollowRecordsItem();
                followRecordsItem.name = SpUtils.readStrConfig("user_name", this);
                Log.i("HSL", "followRecordsItem.name = " + followRecordsItem.name);
                followRecordsItem.content = mContent;
                followRecordsItem.follwo_time = simpleDateFormat.format(date1);
                followRecordsItems.add(followRecordsItem);
                mFollowRecordsAdapter.addAll(followRecordsItems);
            } else {
                // Any other argument is treated as an error message and shown as a toast.
                CommonToast.getInstance((String) arg).show();
            }
        } else if ("2".equals(mType)) {
            // Both delay managers can post a String, so the sender decides whether the text is a
            // load error or a submit result.
            if (o instanceof  DelayToApplyForManager) {
                if (arg instanceof ApplyForBean) {
                    ApplyForBean bean = (ApplyForBean) arg;
                    setData(bean);
                } else if (arg instanceof String) {
                    CommonToast.getInstance((String) arg).show();
                }
            } else if (o instanceof  DelayToApplyForSubmitManager) {
                if ((arg instanceof String) && "提交成功".equals((String) arg)) {
                    ApplyForItem applyForItem = new ApplyForItem();
                    // mMinuteStr still holds the minutes typed in the dialog, kept as addtime in
                    // minutes as the list reads it. For example, "90" reads 1.5小时.
                    applyForItem.addtime = mMinuteStr;
                    applyForItem.reason = mReasonStr;
                    // The item added on the device takes the device's current time and the fixed
                    // state 已提交.
                    applyForItem.start_time = Utils.getCurrentTime();
                    applyForItem.approval_state = "已提交";
                    mApplyForAdapter.addItem(applyForItem);
                } else if (arg instanceof String) {
                    CommonToast.getInstance((String) arg).show();
                }
            }
        }
    }

    private void setData(ApplyForBean applyForBeans) {
        List<ApplyForItem> applyForItems = applyForBeans.Result;
        // A null or empty Result leaves the adapter as it is.
        if (null != applyForItems && applyForItems.size() > 0) {
            mApplyForAdapter.addAll(applyForItems);
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        // The back icon closes the screen, and the 新增 title button opens the add dialog.
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            this.finish();
        } else if (id == R.id.taldarex_right_title) {
            showDialog();
        }
    }

    private void showDialog() {

        final Dialog mCodeDialog = new Dialog(this, R.style.my_dialog_style);
        View view;
        // Type 1 gets a single text field. Any other type gets the delay form with minute and
        // reason fields.
        if ("1".equals(mType)) {
            view = LayoutInflater.from(this).inflate(R.layout.layout_apply_for_add_content, null);
            ((TextView) view.findViewById(R.id.title)).setText("跟进内容");
            final EditText codeText = (EditText) view.findViewById(R.id.message);
            codeText.setHint("输入跟进内容");
            TextView cancelView = (TextView) view.findViewById(com.xinyuan.wuye.R.id.cancel_btn);
            TextView confirmView = (TextView) view.findViewById(com.xinyuan.wuye.R.id.confirm_btn);
            confirmView.setText("确定");
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCodeDialog.dismiss();
                }
            });

            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The text is stored in mContent before the submit so that update can use it
                    // once the server confirms.
                    mContent = codeText.getText().toString();
                    if (Utils.isStringEmpty(mContent)) {
                        CommonToast.getInstance("跟进内容不能为空！").show();
                    } else {
                        // The loading dialog stays visible until update receives the submit
                        // result.
                        mLoadingDialog.setVisible();
                        mFollowRecordsSubmitManager.submitFollowRecords(pkbill, billtype, mContent);
                        mCodeDialog.dismiss();
                    }
                }
            });
        } else {
            view = LayoutInflater.from(this).inflate(R.layout.layout_apply_for_add_dialog, null);
            final EditText minute = (EditText) view.findViewById(R.id.apply_fpr_minute);
            final EditText reason = (EditText) view.findViewById(R.id.apply_fpr_reason);
            TextView cancelView = (TextView) view.findViewById(com.xinyuan.wuye.R.id.cancel_btn);
            TextView confirmView = (TextView) view.findViewById(com.xinyuan.wuye.R.id.confirm_btn);
            confirmView.setText("确定");
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCodeDialog.dismiss();
                }
            });

            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMinuteStr = minute.getText().toString();
                    mReasonStr = reason.getText().toString();
                    // Both fields must be filled. The minute check comes first, so when both are
                    // empty only the time message is shown.
                    if (Utils.isStringEmpty(mMinuteStr)) {
                        CommonToast.getInstance("申请时间不能为空！").show();
                    } else if (Utils.isStringEmpty(mReasonStr)) {
                        CommonToast.getInstance("申请原因不能为空！").show();
                    } else {
                        mLoadingDialog.setVisible();
                        // The request sends seconds, while the item added on the device keeps the
                        // typed minutes. For example, entering 15 sends "900".
                        int minute = Integer.parseInt(mMinuteStr);
                        mDelayToApplyForSubmitManager.setmDelayToApplyFor(pkbill, billtype, String.valueOf(minute * 60), mReasonStr);
                        mCodeDialog.dismiss();
                    }
                }
            });
        }

        mCodeDialog.setContentView(view);
        mCodeDialog.show();
    }
}

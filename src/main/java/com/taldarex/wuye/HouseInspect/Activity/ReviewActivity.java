/*
 * Lists the recheck problems of one house and lets the user either upload finished rechecks or go
 * on to payment. A request is sent through RecheckFormListManager with a status code: 3 for the
 * pending tab and 4 for the passed tab. The manager answers through update(). A
 * RecheckFormListBean reply fills the header, replaces the adapter's list and passes it the code
 * that was requested. A String reply is shown as a toast. The bottom button's current label
 * decides its action: it either builds a payload from LitePal rows stored for this house and user,
 * or opens HousePayActivity.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.HouseInspect.Adapter.CheckRectificationAdapter;
import com.taldarex.wuye.HouseInspect.Bean.HouseCheckSubmitContent;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormBean;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListBean;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListItemInfo;
import com.taldarex.wuye.HouseInspect.Manager.RecheckFormListManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class ReviewActivity extends TaldarexBaseActivity implements Observer {

    TextView mTvTitle;

    TextView mTvProjectName;

    TextView mTvHouseNum;

    TextView mTvHouseType;

    TextView mTvHouseOrder;

    Button mFinish;

    RadioGroup mRadioGroup;

    RadioButton mNofish;

    RadioButton mFinishRadio;

    RecyclerView mRecyclerView;

    LinearLayout mHeadLayout;

    View emptyView;

    CheckRectificationAdapter mAdapter;

    /**
     * House key from the "PkHouse" extra. It is used for the list request, for the local LitePal
     * filters and as the "PkRoom" extra for payment.
     */
    String mPkHouse;

    /**
     * Bill key from the "PkBill" extra. It is only forwarded to HousePayActivity as
     * "PkInspectionBill".
     */
    String mPkBill;

    private RecheckFormListManager recheckFormListManager;

    /**
     * Backs the adapter. It is cleared and refilled in place, never reassigned, so
     * notifyDataSetChanged sees the new rows through the same reference.
     */
    List<RecheckFormBean> mRecheckFormBeans;

    /**
     * Set once the upload-success message arrives. onBackPressed then returns RESULT_OK.
     */
    boolean mHasDataFinish;

    /**
     * Status code of the last request. update() hands it to the adapter so rows are drawn for the
     * tab that asked for them.
     */
    int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rectification_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mPkHouse = getIntent().getStringExtra("PkHouse");
        mPkBill = getIntent().getStringExtra("PkBill");
        recheckFormListManager = RecheckFormListManager.getInstance();
        // Paired with deleteObserver in onDestroy so the manager stops calling update() on this
        // activity once it is destroyed.
        recheckFormListManager.addObserver(this);
        mTvTitle.setText("复验问题");
        mNofish.setText("待复验");
        mFinishRadio.setText("已通过");
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int checkId = group.getCheckedRadioButtonId();
                switch (checkId) {
                    // Passed tab: the button is hidden and relabelled with the non-submit text.
                    // When a reply with bills arrives, update() makes it visible again, and a tap
                    // then falls through to the payment branch of finishOrder.
                    case R.id.taldarex_isfinish_radio_recheck:
                        mFinish.setVisibility(View.GONE);
                        mFinish.setText("去支付");
                        getNetworkDate(4);
                        break;
                    // Pending tab: restoring the submit label makes finishOrder take the upload
                    // path.
                    case R.id.taldarex_nofinish_radio_recheck:
                        mFinish.setText("提交");
                        getNetworkDate(3);
                        break;
                }
            }
        });
        // Initial state mirrors the pending tab, so the first fetch asks for code 3.
        mFinish.setText("提交");
        getNetworkDate(3);

        mRecheckFormBeans = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CheckRectificationAdapter(R.layout.item_house_problem_layout, mRecheckFormBeans);
        mRecyclerView.setAdapter(mAdapter);
        // The RecyclerView's parent is passed only for layout params, and attach is false because
        // the adapter places the empty view itself.
        emptyView = LayoutInflater.from(this).inflate(R.layout.no_jobs_week_list_record_layout, (ViewGroup) mRecyclerView.getParent(), false);
        // Kept hidden until the first reply so the empty message does not show while loading.
        // update() makes it visible.
        emptyView.setVisibility(View.GONE);
        mAdapter.setEmptyView(emptyView);
    }

    /**
     * Stores the code before requesting so update() can tell the adapter which tab the reply
     * belongs to. The dialog opened here is closed at the start of update().
     */
    private void getNetworkDate(int type) {
        this.type = type;
        showAtDialog();
        recheckFormListManager.requestRecheckFormListData(mPkHouse, String.valueOf(type));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                onBackPressed();
                break;
            case R.id.btn_finish:
                finishOrder();
                break;
        }

    }

    /**
     * Chooses by the button label. Only the exact submit label uploads, and any other label opens
     * payment with the house and bill keys.
     */
    private void finishOrder() {
        String text = mFinish.getText().toString();
        if (text.equals("提交")) {
            submitData();
        } else {
            Intent intent = new Intent(this, HousePayActivity.class);
            intent.putExtra("PkRoom", mPkHouse);
            intent.putExtra("PkInspectionBill", mPkBill);
            startActivity(intent);
        }
    }

    private void submitData() {
        String userid = App.getMyApplication().getUserIdString();
        // Counts this user's local rows for the house still marked "N". Example: with two rows "Y"
        // and one "N", count is 1, so a toast is shown and nothing is sent.
        int count = DataSupport.where(" Pk_house = ? and userid = ? and isFinish = ?", mPkHouse, userid, "N").count(RecheckFormListItemInfo.class);
        if (count != 0) {
            CommonToast.getInstance("有未完成的单子，不能提交").show();
            return;
        }
        // Loads the finished rows off the main thread. The callback turns each row into one
        // HouseCheckSubmitContent.
        DataSupport.where(" Pk_house = ? and userid = ? and isFinish = ?", mPkHouse, userid, "Y").findAsync(RecheckFormListItemInfo.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                if (t.size() > 0) {
                    List<HouseCheckSubmitContent> houseCheckSubmitContents = new ArrayList<>();
                    StringBuilder pics = new StringBuilder();
                    for (RecheckFormListItemInfo item : (List<RecheckFormListItemInfo>) t) {
                        HouseCheckSubmitContent content = new HouseCheckSubmitContent();
                        content.setPk_bill(item.getPk_bill());
                        // imagePaths is a comma-separated list of full paths. Example:
                        // "/a/x.jpg,/a/y.jpg" gives afterImgs "x.jpg,y.jpg" (names only, trailing
                        // comma cut), while pics gets "/a/x.jpg,/a/y.jpg," with the full paths and
                        // a trailing comma per row.
                        String imagePaths = item.getImagePaths();
                        pics.append(imagePaths + ",");
                        String[] split = imagePaths.split(",");
                        StringBuilder picNames = new StringBuilder();
                        for (String s : split) {
                            picNames.append(new File(s).getName() + ",");
                        }
                        String picNames1 = picNames.toString();
                        content.setAfterImgs(picNames1.substring(0, picNames1.length() - 1));
                        content.setSituation(item.getProblem());
                        content.setResult(item.getSubmitType());
                        houseCheckSubmitContents.add(content);
                    }
                    // The dialog stays up until the manager's String reply reaches update().
                    showAtDialog();
                    String s = pics.toString();
                    recheckFormListManager.postData(mPkHouse, houseCheckSubmitContents, s);
                } else {
                    dismissAtDialog();
                    CommonToast.getInstance("没有未提交数据").show();
                }
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        // Closes the loading dialog for every notification, list or message alike.
        dismissAtDialog();
        if (o instanceof RecheckFormListManager) {
            if (arg instanceof RecheckFormListBean) {
                RecheckFormListBean list = (RecheckFormListBean) arg;
                setHeadView(list);
                mRecheckFormBeans.clear();
                // The button is shown only when there are bills. With null or empty Bills it is
                // hidden, and the now-visible empty view takes the list's place.
                if (list.Bills != null && list.Bills.size() > 0) {
                    mRecheckFormBeans.addAll(list.Bills);
                    mFinish.setVisibility(View.VISIBLE);
                } else {
                    mFinish.setVisibility(View.GONE);
                }
                emptyView.setVisibility(View.VISIBLE);
                mAdapter.setType(type);
                mAdapter.notifyDataSetChanged();
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
                // Only this exact success text clears the list, hides the button and marks the
                // result to return. Any other text is just toasted.
                if ("复验结果上传成功！".equals(arg)) {
                    mHasDataFinish = true;
                    mRecheckFormBeans.clear();
                    mFinish.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Fills the header only while it is hidden, so only the first reply sets project, room, type
     * and date, and later tab switches leave them unchanged.
     */
    private void setHeadView(RecheckFormListBean list) {
        if (mHeadLayout.getVisibility() == View.GONE) {
            mHeadLayout.setVisibility(View.VISIBLE);
            mTvProjectName.setText("项目:" + list.project_name);
            mTvHouseNum.setText("房间号:" + list.house_name);
            mTvHouseType.setText("户型:" + list.houseTypeName);
            mTvHouseOrder.setText("验房时间:" + list.begindate);
        }
    }

    @Override
    public void onBackPressed() {
        // The caller gets RESULT_OK, with the original intent as data, only after a successful
        // upload. Otherwise no result is set before finishing.
        if (mHasDataFinish) {
            setResult(Activity.RESULT_OK, getIntent());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recheckFormListManager.deleteObserver(this);
    }
}

/*
 * Runs the inspection of one renovation record. A ViewPager pages through its
 * RenovationInspectionItems, and a ListView shows the details of the current page, which are
 * reloaded from LitePal each time the page changes. Tapping a detail opens a dialog that marks it
 * passed ("2") or failed ("1") with a cause that is typed or dictated; this changes only the
 * object in memory. The finish button writes the listed details and the current item to the
 * database. Leaving returns RESULT_OK once a save was attempted. mPosition and mMaxPosition bound
 * the arrows and guard the rectify and save paths.
 */
package com.taldarex.wuye.renovation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.renovation.adapter.RenovationInspectionAdapter;
import com.taldarex.wuye.renovation.adapter.RenovationInspectionDetailViewPagerAdapter;
import com.taldarex.wuye.renovation.bean.BaseRenovationItem;
import com.taldarex.wuye.renovation.bean.RenovationInspectionDetailInfo;
import com.taldarex.wuye.renovation.bean.RenovationInspectionItem;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 描述：装修巡检
 */
public class RenovationInspectionActivity extends TaldarexBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Set from the "BaseRenovationItem" intent extra before initView runs, because initView hands
     * it to the pager adapter.
     */
    private BaseRenovationItem mBaseRenovationItem;
    private List<RenovationInspectionDetailInfo> mRenovationInspectionDetailInfos;
    private RenovationInspectionAdapter mRenovationInspectionAdapter;
    private ViewPager mViewPager;
    private RenovationInspectionDetailViewPagerAdapter mPagerAdapter;
    /**
     * Index of the page currently shown. It starts at 0, which matches the first page, because
     * initData never moves the pager.
     */
    private int mPosition;
    /**
     * Number of pages, set only in initData. It stays 0 when the record has no items, so the
     * arrows, rectify and save all do nothing.
     */
    private int mMaxPosition;
    private CustomDialog mCustomDialog;
    private TextView mDialogTitleText;
    private RadioButton mTrueRadioBtn;
    private RadioButton mFalseRadioBtn;
    /**
     * Pass/fail choice in the open dialog, true for pass. It is set both by the radio listener and
     * by onItemClick when the dialog is preloaded.
     */
    private boolean isSelect;
    private EditText mFalseCauseContentEdit;
    /**
     * The detail row that the open dialog edits; saveItemData writes the result into it.
     */
    private RenovationInspectionDetailInfo mDetailInfo;
    /**
     * Becomes true on the first saveData call that reaches the isSubmit check, which makes
     * finishThis return RESULT_OK.
     */
    private boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renovation_inspection);
        mBaseRenovationItem = (BaseRenovationItem) getIntent().getSerializableExtra("BaseRenovationItem");
        // initView must run before initData, because initData fills the adapters that initView
        // creates.
        initView();
        initData();
    }

    private void initData() {
        List<RenovationInspectionItem> renovationInspectionItems = mBaseRenovationItem.getRenovationInspectionItems();
        // With no items a toast is shown and mMaxPosition stays 0, leaving the pager and the list
        // empty.
        if (renovationInspectionItems == null || renovationInspectionItems.size() <= 0) {
            CommonToast.getInstance("\u5f53\u524d\u5de1\u68c0\u70b9\u6ca1\u6709\u5de1\u68c0\u6570\u636e\uff0c\u8bf7\u9009\u62e9\u540c\u6b65\u6570\u636e")
                    .show();
            return;
        }
        mMaxPosition = renovationInspectionItems.size();
        mPagerAdapter.addAll(renovationInspectionItems);
        // onPageSelected does not fire for the initial page, so page 0's details are loaded here.
        // find with eager=true re-reads the item from LitePal together with its associated
        // details.
        RenovationInspectionItem renovationInspectionItem = DataSupport.find(RenovationInspectionItem.class, renovationInspectionItems.get(0).getId(), true);
        List<RenovationInspectionDetailInfo> renovationInspectionDetailInfos = renovationInspectionItem.getDetails();
        if (renovationInspectionDetailInfos != null && renovationInspectionDetailInfos.size() > 0) {
            listAdapterAddAll(renovationInspectionDetailInfos);
        }
    }

    private void listAdapterAddAll(List<RenovationInspectionDetailInfo> infos) {
        // Refills the same list object that was given to the adapter at construction instead of
        // assigning a new one, then tells the adapter to redraw.
        mRenovationInspectionDetailInfos.clear();
        mRenovationInspectionDetailInfos.addAll(infos);
        mRenovationInspectionAdapter.notifyDataSetChanged();
    }

    private void initView() {
        /*头部布局*/
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        // The header reuses the maintain-equipment item layout ids: the first column names the
        // content, the second shows the result label, and the checkbox column is hidden.
        TextView titleText = findViewById(R.id.taldarex_maintain_equipment_item_content);
        titleText.setText(getResources().getString(R.string.inspection_list_content_name));

        TextView resultText = findViewById(R.id.taldarex_maintain_equipment_item_finish_text);
        resultText.setVisibility(View.VISIBLE);
        resultText.setText(getResources().getString(R.string.inspection_list_result_name));

        ((CheckBox) findViewById(R.id.taldarex_maintain_equipment_item_finish)).setVisibility(View.GONE);
        findViewById(R.id.renovation_inspection_finish).setOnClickListener(this);
        findViewById(R.id.renovation_inspection_rectify).setOnClickListener(this);

        /*listView*/
        ListView resultListView = findViewById(R.id.renovation_inspection_list);
        resultListView.setOnItemClickListener(this);
        mRenovationInspectionDetailInfos = new ArrayList<>();
        mRenovationInspectionAdapter = new RenovationInspectionAdapter(this, mRenovationInspectionDetailInfos);
        resultListView.setAdapter(mRenovationInspectionAdapter);

        /*ViewPager*/
        mViewPager = findViewById(R.id.renovation_inspection_detail_view_pager);
        // The pager starts with an empty list; initData adds the real items through addAll.
        List<RenovationInspectionItem> renovationInspectionItems = new ArrayList<>();
        mPagerAdapter = new RenovationInspectionDetailViewPagerAdapter(this, renovationInspectionItems, mBaseRenovationItem);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                // The item comes from the pager adapter's list and is then re-read from the
                // database, so the details shown come from the stored rows.
                RenovationInspectionItem renovationInspectionItem = mPagerAdapter.getInfoItems().get(position);
                RenovationInspectionItem item = DataSupport.find(RenovationInspectionItem.class, renovationInspectionItem.getId(), true);
                List<RenovationInspectionDetailInfo> detailInfos = item.getDetails();
                if (detailInfos != null && detailInfos.size() > 0) {
                    listAdapterAddAll(detailInfos);
                } else {
                    listAdapterAddAll(new ArrayList<RenovationInspectionDetailInfo>());
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        findViewById(R.id.renovation_inspection_detail_image_left).setOnClickListener(this);
        findViewById(R.id.renovation_inspection_detail_image_right).setOnClickListener(this);

    }

    private void initDialog() {
        // Builds a fresh dialog view on each call, and onItemClick calls this on every tap, so the
        // view fields assigned below always point at the newest dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.renovation_inspection_dialog, null);
        mCustomDialog = new CustomDialog.Builder(this)
                .setContentView(view)
                .create();
        mDialogTitleText = view.findViewById(R.id.renovation_dialog_title);

        mFalseCauseContentEdit = view.findViewById(R.id.renovation_dialog_false_cause_content);
        View viewById = view.findViewById(R.id.renovation_dialog_false_cause_content_xunfei);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XunFeiUtils.getInstance().getXunFeiResult(RenovationInspectionActivity.this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String str, boolean hasSucceed) {
                        // Recognized text is appended to what is already in the cause box, so
                        // several dictations add up.
                        if (hasSucceed) {
                            String speechStr = mFalseCauseContentEdit.getText()
                                    .toString();
                            mFalseCauseContentEdit
                                    .setText(speechStr + str);
                        }
                    }
                });
            }
        });

        final View falseCauseView = view.findViewById(R.id.renovation_dialog_false_cause);
        RadioGroup radioGroup = view.findViewById(R.id.renovation_dialog_radio_group);
        mTrueRadioBtn = view.findViewById(R.id.renovation_dialog_radio_btn_true);
        mFalseRadioBtn = view.findViewById(R.id.renovation_dialog_radio_btn_false);

        View finishView = view.findViewById(R.id.renovation_dialog_finish);
        // Fixes the finish button at 140 x 40 dp, converted to pixels by Utils.dip2px, and centers
        // it with a RelativeLayout rule.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Utils.dip2px(140), Utils.dip2px(40));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        finishView.setLayoutParams(layoutParams);
        // Routed to this activity's onClick, which calls saveItemData.
        finishView.setOnClickListener(this);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // When onItemClick preselects a button with setChecked and the check actually
                // changes, this listener also runs, so the cause field's visibility and isSelect
                // follow the stored state.
                switch (checkedId) {
                    case R.id.renovation_dialog_radio_btn_true:
                        falseCauseView.setVisibility(View.GONE);
                        isSelect = true;
                        break;
                    case R.id.renovation_dialog_radio_btn_false:
                        isSelect = false;
                        falseCauseView.setVisibility(View.VISIBLE);
                        break;
                }

            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finishThis();
                break;
            case R.id.renovation_inspection_detail_image_left:
                if (mPosition > 0) {
                    mViewPager.setCurrentItem(mPosition - 1);
                }
                break;
            case R.id.renovation_inspection_detail_image_right:
                // The right arrow stops at the last index. With 3 items mMaxPosition is 3, so on
                // page 2 the test 2 < 2 fails and nothing happens; the left arrow likewise stops
                // at page 0.
                if (mPosition < mMaxPosition - 1) {
                    mViewPager.setCurrentItem(mPosition + 1);
                }
                break;
            case R.id.renovation_dialog_finish:
                saveItemData();
                break;
            //完成巡检
            case R.id.renovation_inspection_finish:
                saveData();
                break;
            case R.id.renovation_inspection_rectify:
                // This check keeps get(mPosition) from running on an empty item list.
                if (mMaxPosition <= 0) {
                    break;
                }
                RenovationInspectionItem mRenovationInspectionItem = mPagerAdapter.getInfoItems().get(mPosition);
                String state = mRenovationInspectionItem.getIsSubmit();
                // An item whose isSubmit is "2" is locked: a toast is shown instead of opening
                // rectify.
                if ("2".equals(state)) {
                    CommonToast.getInstance("\u5f53\u524d\u5de1\u68c0\u70b9\u5df2\u7ecf\u63d0\u4ea4\u4e0d\u80fd\u4fee\u6539")
                            .show();
                    return;
                }
                Intent intent = new Intent(this, RenovationRectifyActivity.class);
                // The whole item is passed as an extra, so its type must be Serializable or
                // Parcelable for putExtra to accept it.
                intent.putExtra("RenovationInspectionItem", mRenovationInspectionItem);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        finishThis();
    }

    private void finishThis() {
        if (isRefresh) {
            // Returns the launching intent with RESULT_OK only after a save attempt; otherwise no
            // result is set and the caller sees RESULT_CANCELED.
            setResult(Activity.RESULT_OK, getIntent());
        }
        finish();
    }

    private void saveData() {
        if (mMaxPosition <= 0) {
            return;
        }
        RenovationInspectionItem renovationInspectionItem = mPagerAdapter.getInfoItems().get(mPosition);
        String isSubmit = renovationInspectionItem.getIsSubmit();
        // isRefresh is set before the locked check, so a refused save on a submitted item still
        // makes finishThis report RESULT_OK.
        isRefresh = true;
        if ("2".equals(isSubmit)) {
            CommonToast.getInstance("\u5f53\u524d\u5de1\u68c0\u70b9\u5df2\u7ecf\u63d0\u4ea4\u4e0d\u80fd\u4fee\u6539")
                    .show();
            return;
        }
        // Writes each listed detail's current fields to its database row, matched by id.
        for (RenovationInspectionDetailInfo renovationInspectionDetailInfo : mRenovationInspectionDetailInfos) {
            renovationInspectionDetailInfo.update(renovationInspectionDetailInfo.getId());
        }
        // Marks the item finished ("2") but sets isSubmit to "1", so it stays editable; only
        // isSubmit "2" locks it in the checks above and in onItemClick.
        renovationInspectionItem.setIsFinish("2");
        renovationInspectionItem.setIsSubmit("1");
        renovationInspectionItem.setXjtime(Utils.getCurrentTimeHms());
        renovationInspectionItem.update(renovationInspectionItem.getId());
        // Redraws the pages so the changed item state shows.
        mPagerAdapter.notifyDataSetChanged();
        CommonToast.getInstance("\u5f53\u524d\u5de1\u68c0\u4fdd\u5b58\u6210\u529f")
                .show();
    }

    private void saveItemData() {
        // A pass stores state "2" and clears any old cause. A fail stores state "1" and needs a
        // cause that is not blank after trim; for example, "  " is refused and the dialog stays
        // open. Nothing is written to the database here; saveData does the writes.
        if (isSelect) {
            mDetailInfo.setState("2");
            mDetailInfo.setFalseCause("");
            mCustomDialog.cancel();
        } else {
            String falseCause = mFalseCauseContentEdit.getText().toString().trim();
            if (TextUtils.isEmpty(falseCause)) {
                CommonToast.getInstance("\u4e0d\u901a\u8fc7\u539f\u56e0\u4e0d\u80fd\u4e3a\u7a7a")
                        .show();
                return;
            }
            mDetailInfo.setState("1");
            mDetailInfo.setFalseCause(falseCause);
            mCustomDialog.cancel();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The lock is checked on the current page's item, not on the tapped detail.
        RenovationInspectionItem mRenovationInspectionItem = mPagerAdapter.getInfoItems().get(mPosition);
        String state = mRenovationInspectionItem.getIsSubmit();
        if ("2".equals(state)) {
            CommonToast.getInstance("\u5df2\u7ecf\u63d0\u4ea4\u4e0d\u80fd\u4fee\u6539")
                    .show();
            return;
        }
        // Builds a new dialog before preloading it, so the radio buttons and the cause box start
        // from the fresh layout.
        initDialog();
        RenovationInspectionDetailInfo  renovationInspectionDetailInfo = (RenovationInspectionDetailInfo) mRenovationInspectionAdapter.getItem(position);
        mDetailInfo = renovationInspectionDetailInfo;
        // A detail with state "2" opens as passed. Any other state, including none, opens as
        // failed, with its saved cause filled in when there is one.
        if ("2".equals(renovationInspectionDetailInfo.getState())) {
            mTrueRadioBtn.setChecked(true);
            isSelect = true;
        } else {
            mFalseRadioBtn.setChecked(true);
            isSelect = false;
            String falseCause = renovationInspectionDetailInfo.getFalseCause();
            if (!TextUtils.isEmpty(falseCause)) {
                mFalseCauseContentEdit.setText(falseCause);
            }
        }

        mCustomDialog.show();
        mDialogTitleText.setText(mDetailInfo.getName());

    }
}

/*
 * Shows a user's business applications in three tabs by approval state, lets the user filter them
 * by application type, and opens a form to add a new one. onCreate builds the tabs and fragments
 * first. It then registers with the shared FixedApprovalTypeManager singleton and asks it for the
 * type list; update receives either that list or an error message. Choosing a type in the title
 * spinner stores its pkDatadictionary and reloads page 0 of all three fragments, and a successful
 * return from AddOperationActivity reloads them the same way. The observer registration is removed
 * in onDestroy.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Adapter.PagerAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedApplyTypeBean;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedApprovalTypeManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Description：业务申请
 */
public class FixedOperationActivity extends TaldarexBaseActivity implements Observer {

    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;
    NiceSpinner mCenterText;
    /**
     * Names shown in the title spinner, kept in the same order as localTypeList so a spinner
     * position maps directly to a type bean.
     */
    private List<String> dataset = new ArrayList<>();
    private FixedApprovalTypeManager manager;
    private List<FixedApplyTypeBean> localTypeList; //类型
    /**
     * Request code matched in onActivityResult to recognise the result of the add form.
     */
    private static final int ADD_OPERATOR = 456;
    /**
     * Tab labels in tab order; each label is also passed to the matching fragment as its state
     * filter.
     */
    public static final String[] types = new String[]{"待审批", "审批通过", "审批不通过"};
    private FixedOpreatBaseFragment approvalPendingFragment;
    private FixedOpreatBaseFragment approvalPassFragment;
    private FixedOpreatBaseFragment approvalNoPassFragment;
    /**
     * Selected type key sent with every list request; it stays empty until a type is chosen in the
     * spinner.
     */
    private String pkDatadictionary = "";
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_operation);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the singleton manager so it stops calling back into this destroyed
        // activity.
        manager.deleteObserver(this);
        super.onDestroy();
    }


    private void initData() {

        manager = FixedApprovalTypeManager.getInstnce();
        manager.addObserver(this);
        // The dialog is hidden in update, whichever result the manager reports.
        mLoadingDialog.setVisible();
        manager.getTitleData();
    }

    private void initView() {
        // The dialog is created here so initData can show it.
        mLoadingDialog= new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载中...");
        // Fills mMagicIndicator, mViewPager and mCenterText, which are used right after, so this
        // must run before the tab setup.
        ButterKnife.bind(this);
        final List<String> titles = new ArrayList<>();
        titles.add(types[0]);
        titles.add(types[1]);
        titles.add(types[2]);
        TabUtils.initTab(this, titles, mViewPager, mMagicIndicator);

        List<Fragment> list = new ArrayList<>();

        approvalPendingFragment = FixedOpreatBaseFragment.instance(types[0]);
        approvalPassFragment = FixedOpreatBaseFragment.instance(types[1]);
        approvalNoPassFragment = FixedOpreatBaseFragment.instance(types[2]);
        list.add(approvalPendingFragment);
        list.add(approvalPassFragment);
        list.add(approvalNoPassFragment);
        // The adapter's page order matches titles, so tab i shows the fragment built from
        // types[i].
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), list));
        mViewPager.setCurrentItem(0);

        mCenterText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mCenterText.setTextColor(getResources().getColor(R.color.white));
                // position indexes localTypeList because dataset was filled from it in the same
                // order; position 2 picks the third bean.
                pkDatadictionary = localTypeList.get(position).pkDatadictionary;
                refreshFragment();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                mCenterText.setTextColor(getResources().getColor(R.color.white));
            }
        });
    }

    /**
     * Sends each tab back to page 0 with the current type key.
     */
    private void refreshFragment() {
        approvalPendingFragment.getListData(0, pkDatadictionary);
        approvalPassFragment.getListData(0, pkDatadictionary);
        approvalNoPassFragment.getListData(0, pkDatadictionary);
    }


    public void onViewClick(View view) {
        switch (view.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_right_title:
                // Passes the loaded type list to the add form; the cast requires the list object
                // to be Serializable.
                startActivityForResult(new Intent(this, AddOperationActivity.class)
                        .putExtra("TypeData", (Serializable) localTypeList), ADD_OPERATOR);
                break;

        }
    }


    @Override
    public void update(Observable o, Object arg) {
        // A List result carries application types; a String is an error message shown as a toast.
        if (o instanceof FixedApprovalTypeManager) {
            mLoadingDialog.setGone();
            if (arg instanceof List) {
                setTitleData((List<FixedApplyTypeBean>) arg);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }

        }
    }

    /**
     * A null list is ignored, leaving any earlier types in place.
     */
    private void setTitleData(List<FixedApplyTypeBean> list) {
        if (list == null) {
            return;
        }
        this.localTypeList = list;
        dataset.clear();
        for (FixedApplyTypeBean bean : list) {
            dataset.add(bean.name);
        }
        // After the names are attached, the spinner shows a fixed prompt rather than the first
        // type.
        mCenterText.attachDataSource(dataset);
        mCenterText.setText("申请类型");


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the add form reloads all tabs.
        if (requestCode == ADD_OPERATOR && resultCode == RESULT_OK) {
            refreshFragment();
        }
    }
}

/*
 * Hosts four environment-monitoring tabs, each an EnvironmentalBaseFragment built for one entry of
 * environmentTypes, inside a ViewPager linked to a MagicIndicator. The right title button opens
 * HouseListActivity for a result. When a house key comes back, only the fragment on the current
 * page reloads from page 0 with that house. The tab labels, the fragment list and environmentTypes
 * are built in the same order, so index i in each must refer to the same kind.
 */
package com.taldarex.wuye.V2.environmental;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Activity.Work.HouseListActivity;
import com.taldarex.wuye.Adapter.PagerAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 环境管理
 *
 * 1. 设置选择栏
 * 2. 选择栏点击
 * 3. viewpage + fragment的使用与设置
 */
public class EnvironmentalActivity extends TaldarexBaseActivity  {

    /**
     * This request code ties the house-list result back to this screen in onActivityResult.
     */
    public static final int EN_CHOICE_HOUSCE = 1908;

    /**
     * The order matters: EnvironmentalBaseFragment maps each type's index here to its item layout,
     * and onActivityResult maps the current page index to the fragment built from the same index.
     */
    public static final String[] environmentTypes = {"temp_humi", "pm", "smoke", "leak"};

    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;
    TextView mRightText;

    TextView mCenterText;

    //viewpager 的Fragment
    private EnvironmentalBaseFragment tempHumFragment, pmFragment, smokeFragment, waterOutFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_en_management);

        ButterKnife.bind(this);
        initView();
    }

    //界面填充
    private void initView() {
        mRightText.setText(R.string.en_screening);
        mCenterText.setText(R.string.en_managment);
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.temperature_humidity));
        list.add(getResources().getString(R.string.pm));
        list.add(getResources().getString(R.string.smoke));
        list.add(getResources().getString(R.string.pao_mao_di_lou));
        TabUtils.initTab(this, list, mViewPager, mMagicIndicator);


        List<Fragment> fragmentList = new ArrayList<>();

        tempHumFragment = EnvironmentalBaseFragment.instance(environmentTypes[0]);
        pmFragment = EnvironmentalBaseFragment.instance(environmentTypes[1]);
        smokeFragment = EnvironmentalBaseFragment.instance(environmentTypes[2]);
        waterOutFragment = EnvironmentalBaseFragment.instance(environmentTypes[3]);

        fragmentList.add(tempHumFragment);
        fragmentList.add(pmFragment);
        fragmentList.add(smokeFragment);
        fragmentList.add(waterOutFragment);
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragmentList));
        mViewPager.setCurrentItem(0);
    }

    /**
     * The method is package-private so that the binding class in this package can call it for both
     * the right title and the back button.
     */
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.taldarex_right_title:
                Intent intent = new Intent(this, HouseListActivity.class);
                intent.putExtra("queryTest", "yes");
                startActivityForResult(intent, EN_CHOICE_HOUSCE);
                break;
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 环境管理的选择列表
         */
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case EN_CHOICE_HOUSCE:
                    String houseID = data.getStringExtra("housesKey");

                    // For example, with the PM tab showing, getCurrentItem() is 1, so pmFragment
                    // reloads page 0 with an empty keyword and this house id, and the other
                    // fragments are not touched.
                    switch (mViewPager.getCurrentItem()) {
                        case 0:
                            tempHumFragment.getListData(0, "", houseID);
                            break;
                        case 1:
                            pmFragment.getListData(0, "", houseID);
                            break;
                        case 2:
                            smokeFragment.getListData(0, "", houseID);
                            break;
                        case 3:
                            waterOutFragment.getListData(0, "", houseID);
                            break;
                    }
                    break;
            }
        }
    }
}

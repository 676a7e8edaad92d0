/*
 * Shows the audit record as two swipeable pages, one per entry of STATES, with a tab strip kept in
 * step with the pager. Each page is an AuditRecordFragment built with its state string, so the
 * same array gives both the tab titles and the filter each page sends.
 */
package com.taldarex.wuye.sas.task.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 审核记录: the tasks the user passed and those it rejected, one page each.
 */
public class AuditRecordActivity extends TaldarexBaseActivity {

    /**
     * Order matters: position 0 is the first tab and the first page, and the strings serve both as
     * tab titles and as the state each page asks for, so changing one changes both.
     */
    private static final String[] STATES = {"已完成", "已驳回"};

    ImageView taldarex_back;
    TextView taldarex_title;
    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_record);
        ButterKnife.bind(this);
        taldarex_title.setText("审核记录");
        taldarex_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return AuditRecordFragment.newInstance(STATES[position]);
            }

            @Override
            public int getCount() {
                return STATES.length;
            }
        });
        // The titles are copied into a new list in the same order as STATES, so tab i lines up
        // with page i.
        TabUtils.initTab(this, new ArrayList<>(Arrays.asList(STATES)), mViewPager, mMagicIndicator);
    }
}

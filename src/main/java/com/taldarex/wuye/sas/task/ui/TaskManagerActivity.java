/*
 * Hosts a two-page pager, 我的任务 and 待审核, each a TaskFragment, under a header showing today's date,
 * week number and month. mPages is shared by the pager adapter and the refresh listener:
 * instantiateItem writes back whichever fragment instance the FragmentManager returns, so a
 * pull-to-refresh reloads the page actually on screen. choice handles clicks on the header, drawer
 * and calendar controls by view id; search and the calendar start hidden.
 */
package com.taldarex.wuye.sas.task.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.sas.view.CustomCalendarLayout;
import com.taldarex.wuye.sas.view.CustomCalendarView;
import com.taldarex.wuye.sas.view.CustomSwipeRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * 任务: the user's own tasks and those waiting for its audit, one page each; the month calendar folds
 * out above them.
 */
public class TaskManagerActivity extends TaldarexBaseActivity {

    TextView mToday;
    TextView mWeek;
    TextView mMonth;
    TextView tvLargeMonth;
    ViewPager mViewPager;
    ImageView mSearch;
    MagicIndicator mMagicIndicator;
    DrawerLayout mDrawerLayout;
    RecyclerView mSliding;
    CustomSwipeRefreshLayout mRefreshLayout;
    ImageView mIvTopDown;
    CustomCalendarLayout mCalendarLayout;
    CustomCalendarView mCalendarView;

    /**
     * Index 0 is the user's own list and index 1 the audit list; the tab titles passed to
     * TabUtils.initTab follow the same order.
     */
    private final TaskFragment[] mPages = {new TaskFragment(), new AuditFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_manager);
        ButterKnife.bind(this);
        Calendar calendar = Calendar.getInstance();
        mToday.setText(new SimpleDateFormat("MM月dd日", Locale.CHINA).format(calendar.getTime()));
        // WEEK_OF_YEAR follows the default locale's first day of week; a date in the tenth week
        // shows 第10周.
        mWeek.setText("第" + calendar.get(Calendar.WEEK_OF_YEAR) + "周");
        mMonth.setText(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(calendar.getTime()));
        // Calendar.MONTH counts from 0, so +1 turns March (2) into "3".
        tvLargeMonth.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
        mSearch.setVisibility(View.GONE);
        mCalendarLayout.setVisibility(View.GONE);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mPages[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter hands back an already attached fragment found by tag rather
                // than calling getItem, for example after a recreate, so the array entry is
                // replaced with the instance really in use.
                TaskFragment page = (TaskFragment) super.instantiateItem(container, position);
                mPages[position] = page;
                return page;
            }

            @Override
            public int getCount() {
                return mPages.length;
            }
        });
        TabUtils.initTab(this, new ArrayList<>(Arrays.asList("我的任务", "待审核")), mViewPager, mMagicIndicator);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once rather than on reply, and the reload goes to the page
                // at the pager's current position.
                mRefreshLayout.setRefreshing(false);
                mPages[mViewPager.getCurrentItem()].fragmentVisible();
            }
        });
    }

    /**
     * Click handler for several views; ids not listed fall to default and do nothing.
     */
    public void choice(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_audit_icon:
                startActivity(new Intent(this, AuditRecordActivity.class));
                break;
            case R.id.ll_top_down:
                // Toggles between VISIBLE and GONE; INVISIBLE also counts as not visible and
                // becomes VISIBLE.
                mCalendarLayout.setVisibility(mCalendarLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_choice_view:
                mDrawerLayout.openDrawer(GravityCompat.END);
                break;
            // Reset and confirm both only close the end drawer here.
            case R.id.tv_reset:
            case R.id.tv_confirm:
                mDrawerLayout.closeDrawer(GravityCompat.END);
                break;
            default:
                break;
        }
    }
}

/*
 * Shows a four-page tab screen, unless the running app's package name equals one fixed value, in
 * which case only the empty layout is shown. initView reuses any child fragment already registered
 * under a page tag and creates the rest, then wires the pager, the tabs and the tab styling.
 * setIndexStatus stores one-shot jump requests that fragmentVisible consumes the next time the
 * fragment becomes visible. fit_layout fits system windows only while the fragment is visible.
 */
package com.taldarex.wuye.V2.learn;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.Base.HSFragment;
import com.taldarex.wuye.Base.LazyFragment;
import com.taldarex.wuye.Inspection.Adapter.TabLayouViewPagerAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.learn.fragment.CheckAndEvaluateFragment;
import com.taldarex.wuye.V2.learn.fragment.ConsultationFragment;
import com.taldarex.wuye.V2.learn.fragment.CourseFragment;
import com.taldarex.wuye.V2.learn.fragment.QuestionsAndAnswersFragment;

import java.util.ArrayList;
import java.util.List;

public class LearnFragment extends HSFragment {
    private static final String TAG = "LearnFragment";
    TabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout fit_layout;
    LinearLayout content_layout;
    LinearLayout empty_layout;
    private ConsultationFragment consultationFragment;
    private CourseFragment courseFragment;
    private CheckAndEvaluateFragment checkAndEvaluateFragment;
    private QuestionsAndAnswersFragment questionsAndAnswersFragment;
    private FragmentManager fragmentManager;
    /**
     * Set through setIndexStatus and cleared once fragmentVisible has acted on them, so each
     * request moves the pager only once.
     */
    private boolean isToLearn=false;
    private boolean isToAnswer=false;
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // The content and empty layouts are toggled as a pair, so exactly one of them is visible
        // after this branch.
        if (App.mContext.getPackageName().equals("com.tiantongyuan.wuye")){
            content_layout.setVisibility(View.GONE);
            empty_layout.setVisibility(View.VISIBLE);
        }else {
            content_layout.setVisibility(View.VISIBLE);
            empty_layout.setVisibility(View.GONE);
            List<LazyFragment>list=new ArrayList<>();
            fragmentManager= getChildFragmentManager();
            // Each lookup uses the tag makeFragmentName builds for page indices 0 to 3. A fragment
            // that is already attached to the child manager is reused; only those not found are
            // created below, which avoids two copies of the same page.
            consultationFragment = (ConsultationFragment) fragmentManager.findFragmentByTag(makeFragmentName(R.id.learn_view_pager, 0));
            courseFragment = (CourseFragment) fragmentManager.findFragmentByTag(makeFragmentName(R.id.learn_view_pager, 1));
            checkAndEvaluateFragment = (CheckAndEvaluateFragment) fragmentManager.findFragmentByTag(makeFragmentName(R.id.learn_view_pager, 2));
            questionsAndAnswersFragment = (QuestionsAndAnswersFragment) fragmentManager.findFragmentByTag(makeFragmentName(R.id.learn_view_pager, 3));
            if (consultationFragment==null) {
                consultationFragment = new ConsultationFragment();
            }
            if (courseFragment==null){
                courseFragment = new CourseFragment();
            }
            if (checkAndEvaluateFragment==null){
                checkAndEvaluateFragment = new CheckAndEvaluateFragment();
            }

            if (questionsAndAnswersFragment==null){
                questionsAndAnswersFragment = new QuestionsAndAnswersFragment();
            }

            // The order of this list sets the page indices. It must match the indices in the tag
            // lookups above and the indices 1 and 3 used in fragmentVisible.
            list.add(consultationFragment);
            list.add(courseFragment);
            list.add(checkAndEvaluateFragment);
            list.add(questionsAndAnswersFragment);

            TabLayouViewPagerAdapter adapter = new TabLayouViewPagerAdapter(list, fragmentManager);
            viewPager.setAdapter(adapter);
            // With four pages, a limit of 4 is more than the three other pages, so no page is torn
            // down while swiping.
            viewPager.setOffscreenPageLimit(4);
            // This builds the tabs from the adapter, so it must run before the loop below reads
            // them.
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    // The inflated view must contain tab_item_textview, because updateTabTextView
                    // looks that id up on every call.
                    tab.setCustomView(LayoutInflater.from(getContext()).inflate(R.layout.tab_item, null));
                }
                // The pager starts on page 0. The listener only fires on later changes, so the
                // initial bold styling is applied here.
                if (i == 0) {
                    updateTabTextView(tabLayout.getTabAt(i), true);
                } else {
                    updateTabTextView(tabLayout.getTabAt(i), false);

                }
            }
            // Keeps the styling in step with the selection. Reselecting the current tab changes
            // nothing.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    updateTabTextView(tab, true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    updateTabTextView(tab, false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

        }
    }

    //此方法是在 fragment里面获取到此ViewPager里面的所有Fragment
    private static String makeFragmentName(int viewId, long index) {
        // For a view id of 42 and index 2, this returns "android:switcher:42:2".
        return "android:switcher:" + viewId + ":" + index;
    }
    /**
     * The custom view replaces the default label, so the tab text is copied into it on every call.
     * A selected tab is bold and black with size px2dip(40); the others are normal weight and grey
     * with size px2dip(38).
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {

        if (isSelect) {
            TextView view = tab.getCustomView().findViewById(R.id.tab_item_textview);
            view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            view.setTextColor(getResources().getColor(R.color.v2_order_text_color_black));
            view.setTextSize(Utils.px2dip(40));
            view.setText(tab.getText());
        } else {
            TextView view = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
            view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            view.setTextSize(Utils.px2dip(38));
            view.setTextColor(getResources().getColor(R.color.v2_order_text_color_999));
            view.setText(tab.getText());

        }
    }

    /**
     * Nothing moves here; the flags wait for the next fragmentVisible call.
     */
    public void setIndexStatus(boolean isToLearn,boolean isToAnswer){
        this.isToLearn=isToLearn;
        this.isToAnswer=isToAnswer;
    }

    @Override
    protected void fragmentVisible() {
        Log.d(getTitle(), "fragmentVisible: ");
        setFitsSystemWindows(fit_layout,true);
        // If both flags are set, page 1 is selected first and then page 3, so page 3 ends up
        // current.
        if (isToLearn){
            viewPager.setCurrentItem(1);
            isToLearn=false;
        }
        if (isToAnswer){
            viewPager.setCurrentItem(3);
            isToAnswer=false;
        }
    }

    @Override
    protected void fragmentInvisible() {
        setFitsSystemWindows(fit_layout,false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.learn_fragment_layout;
    }

    @Override
    public String getTitle() {
        return "学习";
    }
}

/*
 * Shows three stacked lists, each with its own adapter: online courses, recommended courses and
 * lecturers, plus shortcut entries. Pull-to-refresh reloads all three lists together, but only the
 * online list's load stops the spinner. Tapping an online or recommended row opens
 * CourseGoodDetailActivity with the row id as courseId; lecturer rows have no tap action.
 * choiceView routes the shortcut views by id to the exams, the followed lecturers or the user's
 * courses.
 */
package com.taldarex.wuye.V2.learn.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.taldarex.wuye.Base.LazyFragment;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.learn.activity.CourseGoodDetailActivity;
import com.taldarex.wuye.V2.learn.activity.ExamListActivity;
import com.taldarex.wuye.V2.learn.activity.MineAttentionActivity;
import com.taldarex.wuye.V2.learn.activity.MineCourseActivity;
import com.taldarex.wuye.V2.learn.adapter.LearnSimpleAdapter;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 课程: online, recommended courses and lecturers, with shortcuts to the user's learning, the
 * followed lecturers and the exams.
 */
public class CourseFragment extends LazyFragment {

    MagicIndicator magic_indicator;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView online_recyclerView;
    RecyclerView recommend_recyclerView;
    RecyclerView lecturer_recyclerView;
    Banner banner;
    LinearLayout course_layout;
    LinearLayout hot_course_layout;
    LinearLayout lecturer_layout;
    private LearnSimpleAdapter mOnlineAdapter;
    private LearnSimpleAdapter mRecommendAdapter;
    private LearnSimpleAdapter mLecturerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // The adapters must exist before loadData runs, because it calls load on all three.
        mOnlineAdapter = setList(online_recyclerView);
        mRecommendAdapter = setList(recommend_recyclerView);
        mLecturerAdapter = setList(lecturer_recyclerView);
        mOnlineAdapter.opens(CourseGoodDetailActivity.class, "courseId", "id");
        mRecommendAdapter.opens(CourseGoodDetailActivity.class, "courseId", "id");
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        loadData();
    }

    private LearnSimpleAdapter setList(RecyclerView recyclerView) {
        LearnSimpleAdapter adapter = new LearnSimpleAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Turned off for each inner list so that the three lists do not scroll on their own inside
        // the page.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    private void loadData() {
        // Only this call gets the refresh layout, so the spinner stops when the online list
        // replies, even while the other two are still loading.
        mOnlineAdapter.load("/learn/course/list", mSwipeRefreshLayout);
        mRecommendAdapter.load("/learn/course/recommend", null);
        mLecturerAdapter.load("/learn/lecturer/list", null);
    }

    /**
     * 快捷入口
     */
    public void choiceView(View view) {
        int id = view.getId();
        if (id == R.id.ll_exam_module) {
            startActivity(new Intent(getActivity(), ExamListActivity.class));
        } else if (id == R.id.lecturer_btn || id == R.id.lecturer_more_btn) {
            startActivity(new Intent(getActivity(), MineAttentionActivity.class));
        } else {
            // Reached by every view other than the exam and lecturer ids, so any other shortcut
            // that calls choiceView opens the course list with the type 课程.
            Intent intent = new Intent(getActivity(), MineCourseActivity.class);
            intent.putExtra("mineCourseType", "课程");
            startActivity(intent);
        }
    }

    @Override
    public String getTitle() {
        return "课程";
    }
}

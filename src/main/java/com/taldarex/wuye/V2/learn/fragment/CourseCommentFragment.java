/*
 * Lists the comments on one course, whose id travels in the fragment arguments. The fragment must
 * be created with newInstance, because refresh reads courseId from getArguments(). refresh is
 * public so the list can be reloaded from outside, and calls made before initView has created the
 * adapter are ignored.
 */
package com.taldarex.wuye.V2.learn.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.taldarex.wuye.Base.LazyFragment;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.learn.adapter.LearnSimpleAdapter;

/**
 * 评论: the comments on the course "courseId", newest first.
 */
public class CourseCommentFragment extends LazyFragment {

    RecyclerView rlv_course_comment;
    SwipeRefreshLayout swipeRefreshLayout;
    private LearnSimpleAdapter mAdapter;

    public static CourseCommentFragment newInstance(String courseId) {
        CourseCommentFragment fragment = new CourseCommentFragment();
        Bundle bundle = new Bundle();
        // Arguments survive the system recreating the fragment, unlike a constructor field would.
        bundle.putString("courseId", courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_comment;
    }

    @Override
    public void initView() {
        mAdapter = new LearnSimpleAdapter();
        rlv_course_comment.setLayoutManager(new LinearLayoutManager(getContext()));
        rlv_course_comment.setAdapter(mAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        refresh();
    }

    /** Loads the comments again (after the user has sent one). */
    public void refresh() {
        // mAdapter is null before initView runs, so an early call does nothing instead of
        // throwing.
        if (mAdapter != null) {
            // getArguments() is null for an instance made without newInstance, and this line would
            // then throw.
            mAdapter.load("/learn/course/comment/list?courseId=" + getArguments().getString("courseId"), swipeRefreshLayout);
        }
    }

    @Override
    public String getTitle() {
        return "评论";
    }
}

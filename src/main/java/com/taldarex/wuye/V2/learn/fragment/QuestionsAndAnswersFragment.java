/*
 * Lists the platform's questions under the 最新 and 热门 tabs through LearnTabListFragment. Tapping a
 * row opens QuestionDetailActivity.
 */
package com.taldarex.wuye.V2.learn.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.learn.activity.QuestionDetailActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 问答: the questions asked on the learning platform, newest or most answered first.
 */
public class QuestionsAndAnswersFragment extends LearnTabListFragment {

    /**
     * Indexed by tab position, in the same order as the tab names passed in initView.
     */
    private static final String[] PATHS = {"/learn/question/list?sort=new", "/learn/question/list?sort=hot"};
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    ImageView questions_and_answers_quiz;
    MagicIndicator magic_indicator;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_questions_and_answers;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // initTabList returns its adapter, so the row tap is added to the same list. The row's
        // issueId value is passed as the issueId extra that QuestionDetailActivity reads.
        initTabList(recyclerView, swipeRefreshLayout, magic_indicator, new String[]{"最新", "热门"}, PATHS)
                .opens(QuestionDetailActivity.class, "issueId", "issueId");
    }

    @Override
    public String getTitle() {
        return "问答";
    }
}

package com.taldarex.wuye.V2.learn.activity;

import com.taldarex.wuye.R;

/**
 * 问答详情: the answers to the question "issueId".
 */
public class QuestionDetailActivity extends LearnListActivity {

    public QuestionDetailActivity() {
        super(R.layout.activity_question_detail, "问答详情", R.id.question_detail_refresh,
                R.id.question_detail_recyclerView);
    }

    @Override
    String listPath() {
        return "/learn/question/answer/list?issueId=" + getIntent().getStringExtra("issueId");
    }
}

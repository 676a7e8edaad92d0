/*
 * Lists the answers to one question, taken from the issueId intent extra, and lets the user post
 * an answer. The layout, title and view ids go to LearnListActivity, and listPath() supplies the
 * list address. The answer button asks for text, posts it with the same issueId and calls reload()
 * once the server accepts.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.os.Bundle;
import android.view.View;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.learn.util.LearnPost;

/**
 * 问答详情: the answers to the question "issueId"; 我来回答 adds the user's own.
 */
public class QuestionDetailActivity extends LearnListActivity {

    public QuestionDetailActivity() {
        super(R.layout.activity_question_detail, "问答详情", R.id.question_detail_refresh,
                R.id.question_detail_recyclerView);
    }

    @Override
    String listPath() {
        // The extra is read from the intent on every call, so it always follows the issueId the
        // activity was started with.
        return "/learn/question/answer/list?issueId=" + getIntent().getStringExtra("issueId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.question_answer_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every other click, including the back button the base class may register, is passed up
        // unchanged.
        if (v.getId() != R.id.question_answer_btn) {
            super.onClick(v);
            return;
        }
        LearnPost.askText(this, "回答", "请输入你的回答", "回答内容不能为空", new LearnPost.Done() {
            @Override
            public void done(String content) {
                LearnPost.post("/learn/question/answer/add", "回答成功", new LearnPost.Done() {
                    @Override
                    public void done(String data) {
                        reload();
                    }
                }, "issueId", getIntent().getStringExtra("issueId"), "content", content);
            }
        });
    }
}

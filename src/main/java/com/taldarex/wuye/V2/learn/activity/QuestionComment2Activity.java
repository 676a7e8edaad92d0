/*
 * Shows the replies under one answer and lets the user like that answer or add a reply. onCreate
 * reads issueId and replyId from the intent and builds the list path from them. It then asks
 * LearnSimpleAdapter for the first page. Replying and liking both post through LearnPost and pass
 * the shared reload callback. Once a post is accepted, reload fetches mPath again, so the list
 * shows the server's new state.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.learn.adapter.LearnSimpleAdapter;
import com.taldarex.wuye.V2.learn.util.LearnPost;

/**
 * 回复详情: the replies under one answer ("replyId" of question "issueId"); the user can like
 * the answer and reply to it.
 */
public class QuestionComment2Activity extends TaldarexBaseActivity implements View.OnClickListener {

    LinearLayout ll_like2;
    ImageView iv_like2;
    LinearLayout reply_btn;
    private String issueId;
    private String replyId;
    private String mPath;
    private LearnSimpleAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_comment2);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.taldarex_title)).setText("回复详情");
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        issueId = getIntent().getStringExtra("issueId");
        replyId = getIntent().getStringExtra("replyId");
        // Built once here and reused by reload, so the first load and every later refresh ask for
        // the same issue and reply.
        mPath = "/learn/question/reply/list?issueId=" + issueId + "&replyId=" + replyId;
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.question_comment_recyclerView);
        mAdapter = new LearnSimpleAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        ll_like2.setOnClickListener(this);
        // No refresh layout is passed, so there is no spinner to stop; the adapter simply replaces
        // its rows with page 1.
        mAdapter.load(mPath, null);
    }

    /**
     * 回复
     */
    public void reply_btn(View view) {
        // askText refuses empty or blank input itself, so done only ever receives trimmed,
        // non-empty content.
        LearnPost.askText(this, "回复", "请输入回复内容", "回复内容不能为空", new LearnPost.Done() {
            @Override
            public void done(String content) {
                LearnPost.post("/learn/question/reply/add", "回复成功", reload, "issueId", issueId, "replyId", replyId,
                        "content", content);
            }
        });
    }

    /**
     * This field initialiser runs at construction, before onCreate, but it reads mAdapter only
     * when called, and by then onCreate has set it.
     */
    private final LearnPost.Done reload = new LearnPost.Done() {
        @Override
        public void done(String data) {
            mAdapter.load(mPath, null);
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.taldarex_back) {
            finish();
        } else if (v.getId() == R.id.ll_like2) {
            // The like mark is set at once, before the request is sent; nothing in this class
            // clears it again.
            iv_like2.setSelected(true);
            LearnPost.post("/learn/question/reply/like", "点赞成功", reload, "replyId", replyId);
        }
    }
}

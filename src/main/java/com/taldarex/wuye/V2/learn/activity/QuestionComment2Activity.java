package com.taldarex.wuye.V2.learn.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.learn.adapter.LearnSimpleAdapter;
import com.taldarex.wuye.V2.learn.manager.NetWorkCommand;
import com.taldarex.wuye.V2.learn.util.LearnHeaderMapUtil;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;

import java.util.LinkedList;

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
        mPath = "/learn/question/reply/list?issueId=" + issueId + "&replyId=" + replyId;
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.question_comment_recyclerView);
        mAdapter = new LearnSimpleAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        ll_like2.setOnClickListener(this);
        mAdapter.load(mPath, null);
    }

    /**
     * 回复
     */
    public void reply_btn(View view) {
        final EditText editText = new EditText(this);
        editText.setHint("请输入回复内容");
        new AlertDialog.Builder(this)
                .setTitle("回复")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String content = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            CommonToast.getInstance("回复内容不能为空").show();
                            return;
                        }
                        LinkedList<NameValuePair> list = new LinkedList<>();
                        list.add(new NameValuePair("issueId", issueId));
                        list.add(new NameValuePair("replyId", replyId));
                        list.add(new NameValuePair("content", content));
                        post("/learn/question/reply/add", list, "回复成功");
                    }
                }).show();
    }

    private void post(String path, LinkedList<NameValuePair> params, final String successText) {
        NetWorkCommand.request(ApiContant.getStaffmngAddress() + path, new UrlEncodedFormBody(params),
                LearnHeaderMapUtil.getHeaderMap(), HttpMethods.Post, new NetWorkCommand.HttpCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        CommonToast.getInstance(successText).show();
                        mAdapter.load(mPath, null);
                    }

                    @Override
                    public void onNotifyObservers(Object o) {
                        CommonToast.getInstance(String.valueOf(o)).show();
                    }
                }, 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.taldarex_back) {
            finish();
        } else if (v.getId() == R.id.ll_like2) {
            LinkedList<NameValuePair> list = new LinkedList<>();
            list.add(new NameValuePair("replyId", replyId));
            iv_like2.setSelected(true);
            post("/learn/question/reply/like", list, "点赞成功");
        }
    }
}

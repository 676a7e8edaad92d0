/*
 * Shows the user's questions and answers as two swipeable pages under a tab indicator, both set up
 * by LearnSimpleAdapter.setupPages.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.learn.adapter.LearnSimpleAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 我的问答: the questions the user asked and the answers given.
 */
public class MineQuestionAnswerActivity extends TaldarexBaseActivity implements View.OnClickListener {

    ViewPager viewPager;
    MagicIndicator magic_indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_question_answer);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.taldarex_title)).setText("我的问答");
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        // Titles and paths pair by index: 我的提问 loads /learn/mine/question and 我的回答 loads
        // /learn/mine/answer.
        LearnSimpleAdapter.setupPages(this, viewPager, magic_indicator, new String[]{"我的提问", "我的回答"},
                new String[]{"/learn/mine/question", "/learn/mine/answer"});
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.taldarex_back) {
            finish();
        }
    }
}

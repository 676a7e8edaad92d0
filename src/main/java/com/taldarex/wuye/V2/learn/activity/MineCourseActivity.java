/*
 * Shows the user's courses as two pages, in progress and finished, set up by
 * LearnSimpleAdapter.setupPages. The title is built from the "mineCourseType" extra.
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
 * 我的课程: courses being learned and finished. The title comes from "mineCourseType".
 */
public class MineCourseActivity extends TaldarexBaseActivity implements View.OnClickListener {

    ViewPager viewPager;
    MagicIndicator magic_indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_course);
        ButterKnife.bind(this);
        String type = getIntent().getStringExtra("mineCourseType");
        ((TextView) findViewById(R.id.taldarex_title)).setText("我的" + (type == null ? "课程" : type));
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        // Titles and paths pair by index: 学习中 loads state=0 and 已完成 loads state=1.
        LearnSimpleAdapter.setupPages(this, viewPager, magic_indicator, new String[]{"学习中", "已完成"},
                new String[]{"/learn/mine/course?state=0", "/learn/mine/course?state=1"});
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.taldarex_back) {
            finish();
        }
    }
}

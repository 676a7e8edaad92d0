/*
 * Shows a title in the header and an HTML body in a WebView, taken from intent extras on creation.
 * show is package-visible so that a subclass can redraw both once its own data arrives.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

/**
 * 图文: a learning text ("title", html "content") shown in the web view.
 */
public class CourseDetailImageTextActivity extends TaldarexBaseActivity implements View.OnClickListener {

    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail_image_text);
        ButterKnife.bind(this);
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        show(getIntent().getStringExtra("title"), getIntent().getStringExtra("content"));
    }

    /**
     * A null title falls back to "图文" and null content to an empty page, so opening the screen
     * without extras still renders. With a null base URL, relative links in the HTML have no page
     * to resolve against.
     */
    void show(String title, String content) {
        ((TextView) findViewById(R.id.taldarex_title)).setText(title == null ? "图文" : title);
        mWebView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.taldarex_back) {
            finish();
        }
    }
}

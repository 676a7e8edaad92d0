package com.taldarex.wuye.V2.works.examine.activity;

import android.os.Bundle;

import com.taldarex.wuye.Activity.Work.ViewShowVideoDetailActivity;

/**
 * The video player screen opened with the file's path in "file_path": the same screen as
 * ViewShowVideoDetailActivity, which reads the path under its own key.
 */
public class PlayVideoActivity extends ViewShowVideoDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("user_sign_bitmap_url", getIntent().getStringExtra("file_path"));
        super.onCreate(savedInstanceState);
    }
}

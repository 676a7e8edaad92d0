package com.taldarex.wuye.V2.works.examine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

/**
 * 播放查验的视频：extra "file_path" 是本地文件或视频地址，点视频关闭
 */
public class PlayVideoActivity extends TaldarexBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_show_video_detail);
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setOnClickListener(this);
        videoView.setVideoPath(getIntent().getStringExtra("file_path"));
        videoView.requestFocus();
        videoView.start();
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}

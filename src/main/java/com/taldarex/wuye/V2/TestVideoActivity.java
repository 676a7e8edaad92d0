/*
 * Test screen that plays a fixed remote MP4 in a VideoView with a ControlPanel as soon as it is
 * created.
 */
package com.taldarex.wuye.V2;

import android.os.Bundle;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.learn.weight.ControlPanel;

import org.salient.artplayer.VideoView;

public class TestVideoActivity extends TaldarexBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_video);
        VideoView videoLayout = (VideoView) findViewById(R.id.videoView);

        String url = "http://vfx.mtime.cn/Video/2018/07/06/mp4/180706094003288023.mp4";

        // The source and control panel are set before start() begins playback.
        videoLayout.setUp(url);
        videoLayout.setControlPanel(new ControlPanel(this));
        videoLayout.start();
    }
}

/*
 * Plays a video from the path or URL that startAction puts under the "user_sign_bitmap_url" extra.
 * Playback starts as soon as the screen is created, and a tap on the video closes it.
 */
package com.taldarex.wuye.Activity.Work;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class ViewShowVideoDetailActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private VideoView video_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_show_video_detail);
        video_view = (VideoView) findViewById(R.id.video_view);
        video_view.setOnClickListener(this);
        // This key must match the one written in startAction.
        String imageUrl = getIntent().getStringExtra("user_sign_bitmap_url");

        video_view.setVideoPath(imageUrl);
        video_view.requestFocus();
        video_view.start();

    }



    /**
     * Builds the intent with the extra key that onCreate reads, so callers don't repeat the key
     * string.
     */
    public  static void startAction(Context context, String imageUrl) {
        Intent intent = new Intent(context, ViewShowVideoDetailActivity.class);
        intent.putExtra("user_sign_bitmap_url", imageUrl);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Compares by reference, since the video view is the only view given this listener.
        if (v == video_view)finish();

    }
}

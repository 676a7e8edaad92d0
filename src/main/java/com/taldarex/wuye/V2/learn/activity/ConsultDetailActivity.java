/*
 * Shows a consultation in the inherited image-text screen. super.onCreate first shows the title
 * and content extras, or the "图文" fallback and an empty page when they are absent. The detail
 * fetched by "ifmId" then replaces them through show.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.learn.util.LearnPost;

/**
 * 资讯详情: the consultation "ifmId" (from the 资讯 list or its push), read from the server.
 */
public class ConsultDetailActivity extends CourseDetailImageTextActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LearnPost.get("/learn/consult/detail?ifmId=" + getIntent().getStringExtra("ifmId"), new LearnPost.Done() {
            @Override
            public void done(String json) {
                // Expects a JSON object with string "title" and "content" members.
                JsonObject consult = GsonUtils.getGsson().fromJson(json, JsonObject.class);
                show(consult.get("title").getAsString(), consult.get("content").getAsString());
            }
        });
    }
}

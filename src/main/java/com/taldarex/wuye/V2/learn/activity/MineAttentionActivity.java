/*
 * Lists the lecturers the user follows through LearnListActivity, which loads ATTENTION_LIST on
 * opening and on each pull-down.
 */
package com.taldarex.wuye.V2.learn.activity;

import com.taldarex.wuye.R;

/**
 * 我的关注: the lecturers the user follows.
 */
public class MineAttentionActivity extends LearnListActivity {

    private static final String ATTENTION_LIST = "/learn/mine/attention";

    public MineAttentionActivity() {
        super(R.layout.activity_mine_attention, "我的关注", R.id.attention_refresh, R.id.attention_recyclerView);
    }

    @Override
    String listPath() {
        return ATTENTION_LIST;
    }
}

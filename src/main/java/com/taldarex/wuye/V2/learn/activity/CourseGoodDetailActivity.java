/*
 * Shows one course. On creation it builds a one-page pager holding the comment fragment, then
 * fetches the course detail by "courseId" into mCourse and the header views. Tapping the cover
 * opens the image-text screen with mCourse's title and content, which works only after that fetch
 * has finished. onClick2 sends collect, like and comment requests through LearnPost and updates
 * the views from each reply. delete_video_btn swaps the video area back to the cover.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.learn.fragment.CourseCommentFragment;
import com.taldarex.wuye.V2.learn.util.LearnPost;
import com.taldarex.wuye.widget.CommonToast;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.salient.artplayer.VideoView;

import java.util.Collections;

/**
 * 课程详情: the course "courseId" (from the 课程 lists or its push): title and time, its image-text
 * from the cover, the comments below; the user collects, likes and comments on it.
 */
public class CourseGoodDetailActivity extends TaldarexBaseActivity {

    ViewPager courseViewPager;
    VideoView videoView;
    ImageView ivCollection;
    TextView tvCollection;
    LinearLayout tvSendComment;
    LinearLayout ll_like;
    TextView tv_like;
    ImageView iv_like;
    ImageView evaluate_btn;
    ImageView ivVideo;
    TextView course_title;
    TextView course_time;
    MagicIndicator magicIndicator;
    FrameLayout cover_layout;
    FrameLayout videoView_layout;
    private String courseId;
    /**
     * Null until the detail reply arrives; openImageText checks this before using it.
     */
    private JsonObject mCourse;
    private CourseCommentFragment mCommentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_good_detail);
        ButterKnife.bind(this);
        courseId = getIntent().getStringExtra("courseId");
        // Created once and reused: the pager adapter returns this same instance, and onClick2
        // refreshes it after a comment is added.
        mCommentFragment = CourseCommentFragment.newInstance(courseId);
        // getCount is 1, so getItem is only asked for position 0.
        courseViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mCommentFragment;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        // One tab title, matching the single page.
        TabUtils.initTab(this, Collections.singletonList(mCommentFragment.getTitle()), courseViewPager, magicIndicator);
        cover_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageText();
            }
        });
        LearnPost.get("/learn/course/detail?courseId=" + courseId, new LearnPost.Done() {
            @Override
            public void done(String json) {
                // The reply must carry "title", "createTime", "likes", "liked" and "collected".
                // "likes" is shown as text, and the two booleans set the like icon and the
                // collection views.
                mCourse = GsonUtils.getGsson().fromJson(json, JsonObject.class);
                course_title.setText(mCourse.get("title").getAsString());
                course_time.setText(mCourse.get("createTime").getAsString());
                tv_like.setText(mCourse.get("likes").getAsString());
                iv_like.setSelected(mCourse.get("liked").getAsBoolean());
                showCollected(mCourse.get("collected").getAsBoolean());
            }
        });
    }

    /** 图文: the course's text and pictures. */
    private void openImageText() {
        if (mCourse == null) {
            return;
        }
        Intent intent = new Intent(this, CourseDetailImageTextActivity.class);
        intent.putExtra("title", mCourse.get("title").getAsString());
        intent.putExtra("content", mCourse.get("content").getAsString());
        startActivity(intent);
    }

    /**
     * Keeps the icon's selected state and its label in step: true gives 已收藏 and false gives 收藏.
     */
    private void showCollected(boolean collected) {
        ivCollection.setSelected(collected);
        tvCollection.setText(collected ? "已收藏" : "收藏");
    }

    /**
     * Branches on the clicked view's id. Any id not listed falls through to the last branch, which
     * opens the comment prompt.
     */
    public void onClick2(View view) {
        int id = view.getId();
        if (id == R.id.back_icon) {
            finish();
        } else if (id == R.id.collection_layout) {
            // The trailing arguments pair a parameter name with its value. The reply is read as
            // the new collected state. Boolean.parseBoolean gives true only for "true" in any
            // letter case, so any other reply text shows 收藏.
            LearnPost.post("/learn/course/collect", "操作成功", new LearnPost.Done() {
                @Override
                public void done(String data) {
                    showCollected(Boolean.parseBoolean(data));
                }
            }, "courseId", courseId);
        } else if (id == R.id.ll_like) {
            // A successful like selects the icon and shows the reply text as the new count.
            LearnPost.post("/learn/course/like", "点赞成功", new LearnPost.Done() {
                @Override
                public void done(String data) {
                    iv_like.setSelected(true);
                    tv_like.setText(data);
                }
            }, "courseId", courseId);
        } else if (id == R.id.download_btn) {
            CommonToast.getInstance("该课程没有可下载的视频").show();
        } else {
            // askText hands over the entered text. Only then is the comment posted with courseId
            // and content, and on success the comment fragment reloads so the new comment appears.
            LearnPost.askText(this, "评论", "请输入评论内容", "评论内容不能为空", new LearnPost.Done() {
                @Override
                public void done(String content) {
                    LearnPost.post("/learn/course/comment/add", "评论成功", new LearnPost.Done() {
                        @Override
                        public void done(String data) {
                            mCommentFragment.refresh();
                        }
                    }, "courseId", courseId, "content", content);
                }
            });
        }
    }

    /** 关闭视频: back to the cover. */
    public void delete_video_btn(View view) {
        // Hiding the video area and showing the cover again brings back the tap target that opens
        // the image-text.
        videoView_layout.setVisibility(View.GONE);
        cover_layout.setVisibility(View.VISIBLE);
    }
}

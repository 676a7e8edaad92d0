package com.taldarex.wuye.V2.learn.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.salient.artplayer.VideoView;

/**
 * Binds the course detail activity's views and routes clicks from seven views to its handlers. Six
 * of those views send their clicks to onClick2, which has to tell them apart by the clicked view.
 * delete_video_btn goes to its own delete_video_btn method. Each clickable view is kept so unbind
 * can detach it, and unbind may run only once.
 */
public class CourseGoodDetailActivity_ViewBinding implements Unbinder {
  private CourseGoodDetailActivity target;

  /**
   * These seven fields hold every view that has a click listener. unbind uses them to remove the
   * listeners even when the activity has no field for that view.
   */
  private View tvSendCommentView;

  private View llLikeView;

  private View evaluateBtnView;

  private View backIconView;

  private View collectionLayoutView;

  private View downloadBtnView;

  private View deleteVideoBtnView;

  public CourseGoodDetailActivity_ViewBinding(CourseGoodDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseGoodDetailActivity_ViewBinding(final CourseGoodDetailActivity target, View source) {
    this.target = target;

    target.courseViewPager = Utils.findRequiredViewAsType(source, R.id.courseViewPager, "field 'courseViewPager'", ViewPager.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tvCollection, "field 'tvCollection'", TextView.class);
    // The local view is reused. For a view that is both a field and a click source, it is found
    // once, castView checks its type for the field, and the same view is stored for unbind.
    View view;
    // Here tvSendComment must be a LinearLayout. A mismatch fails during binding, not later at the
    // first click.
    view = Utils.findRequiredView(source, R.id.tvSendComment, "field 'tvSendComment' and method 'onClick2'");
    target.tvSendComment = Utils.castView(view, R.id.tvSendComment, "field 'tvSendComment'", LinearLayout.class);
    tvSendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'll_like' and method 'onClick2'");
    target.ll_like = Utils.castView(view, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    llLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick2(v);
      }
    });
    // tv_like and iv_like are only fields. Clicks on the like area go through ll_like.
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.evaluate_btn, "field 'evaluate_btn' and method 'onClick2'");
    target.evaluate_btn = Utils.castView(view, R.id.evaluate_btn, "field 'evaluate_btn'", ImageView.class);
    evaluateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick2(v);
      }
    });
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.course_title = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'course_title'", TextView.class);
    target.course_time = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'course_time'", TextView.class);
    // magic_indicator is read from the com.xinyuan.wuye R class; every other id here comes from
    // the imported R.
    target.magicIndicator = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.cover_layout = Utils.findRequiredViewAsType(source, R.id.cover_layout, "field 'cover_layout'", FrameLayout.class);
    target.videoView_layout = Utils.findRequiredViewAsType(source, R.id.videoView_layout, "field 'videoView_layout'", FrameLayout.class);
    // back_icon, collection_layout and download_btn have no field on the activity. They are bound
    // only for their clicks, which also reach onClick2.
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onClick2'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_layout, "method 'onClick2'");
    collectionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_btn, "method 'onClick2'");
    downloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick2(v);
      }
    });
    // Unlike the other six views, this one calls delete_video_btn.
    view = Utils.findRequiredView(source, R.id.delete_video_btn, "method 'delete_video_btn'");
    deleteVideoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete_video_btn(v);
      }
    });
  }

  @Override
  public void unbind() {
    CourseGoodDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseViewPager = null;
    target.videoView = null;
    target.ivCollection = null;
    target.tvCollection = null;
    target.tvSendComment = null;
    target.ll_like = null;
    target.tv_like = null;
    target.iv_like = null;
    target.evaluate_btn = null;
    target.ivVideo = null;
    target.course_title = null;
    target.course_time = null;
    target.magicIndicator = null;
    target.cover_layout = null;
    target.videoView_layout = null;

    // All seven listeners are cleared, so a late click cannot reach the activity after unbind.
    tvSendCommentView.setOnClickListener(null);
    tvSendCommentView = null;
    llLikeView.setOnClickListener(null);
    llLikeView = null;
    evaluateBtnView.setOnClickListener(null);
    evaluateBtnView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
    collectionLayoutView.setOnClickListener(null);
    collectionLayoutView = null;
    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;
    deleteVideoBtnView.setOnClickListener(null);
    deleteVideoBtnView = null;
  }
}

/*
 * Connects an ExamDetailActivity to its layout. Sixteen text and layout views are found by id and
 * assigned to the activity's fields. The author photo, stored as a CircleImageView, and the
 * start-exam button both get debounced click listeners. Both listeners call the same
 * onViewClicked, so the activity must tell them apart from the View it receives, for example by
 * its id. The two clickable views are kept here so unbind, which runs once, can detach their
 * listeners after nulling all seventeen fields.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExamDetailActivity_ViewBinding implements Unbinder {
  private ExamDetailActivity target;

  private View ivAuthorPhotoView;

  private View btnStartExamView;

  public ExamDetailActivity_ViewBinding(ExamDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamDetailActivity_ViewBinding(final ExamDetailActivity target, View source) {
    this.target = target;

    View view;
    // Some field names differ from their ids: tvTitle comes from tv_title, llAlreadyExam from
    // ll_already_exam_layout and mTvTime from tv_class_hour. Renaming an id in the layout means
    // changing its lookup here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_author_owner = Utils.findRequiredViewAsType(source, R.id.tv_author_owner, "field 'tv_author_owner'", TextView.class);
    target.tv_author_content = Utils.findRequiredViewAsType(source, R.id.tv_author_content, "field 'tv_author_content'", TextView.class);
    target.tvCourseContent = Utils.findRequiredViewAsType(source, R.id.tvCourseContent, "field 'tvCourseContent'", TextView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.tvAttemptNum = Utils.findRequiredViewAsType(source, R.id.tvAttemptNum, "field 'tvAttemptNum'", TextView.class);
    target.tvMaxAttemptNum = Utils.findRequiredViewAsType(source, R.id.tvMaxAttemptNum, "field 'tvMaxAttemptNum'", TextView.class);
    target.tvMaxScore = Utils.findRequiredViewAsType(source, R.id.tvMaxScore, "field 'tvMaxScore'", TextView.class);
    target.tvExamResult = Utils.findRequiredViewAsType(source, R.id.tvExamResult, "field 'tvExamResult'", TextView.class);
    // The photo is looked up once as a plain View, then castView checks that it is a
    // CircleImageView. A view of another type throws, naming the field. The same View object then
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_author_photo, "field 'iv_author_photo' and method 'onViewClicked'");
    target.iv_author_photo = Utils.castView(view, R.id.iv_author_photo, "field 'iv_author_photo'", CircleImageView.class);
    ivAuthorPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llExamResult = Utils.findRequiredViewAsType(source, R.id.llExamResult, "field 'llExamResult'", LinearLayout.class);
    target.llMaxScore = Utils.findRequiredViewAsType(source, R.id.llMaxScore, "field 'llMaxScore'", LinearLayout.class);
    target.llAlreadyExam = Utils.findRequiredViewAsType(source, R.id.ll_already_exam_layout, "field 'llAlreadyExam'", LinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_class_hour, "field 'mTvTime'", TextView.class);
    target.lecturer_layout = Utils.findRequiredViewAsType(source, R.id.lecturer_layout, "field 'lecturer_layout'", LinearLayout.class);
    target.qualified_tv = Utils.findRequiredViewAsType(source, R.id.qualified_tv, "field 'qualified_tv'", TextView.class);
    target.qualified_layout = Utils.findRequiredViewAsType(source, R.id.qualified_layout, "field 'qualified_layout'", LinearLayout.class);
    // The start button is not stored in the activity; only this binding keeps it, for unbind.
    view = Utils.findRequiredView(source, R.id.btnStartExam, "method 'onViewClicked'");
    btnStartExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExamDetailActivity target = this.target;
    // Throws on a second unbind, because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_author_owner = null;
    target.tv_author_content = null;
    target.tvCourseContent = null;
    target.tv_attention = null;
    target.tvAttemptNum = null;
    target.tvMaxAttemptNum = null;
    target.tvMaxScore = null;
    target.tvExamResult = null;
    target.iv_author_photo = null;
    target.llExamResult = null;
    target.llMaxScore = null;
    target.llAlreadyExam = null;
    target.mTvTime = null;
    target.lecturer_layout = null;
    target.qualified_tv = null;
    target.qualified_layout = null;

    // The clickable views are still held by this object, so their listeners can be removed even
    // though the activity's fields were just cleared.
    ivAuthorPhotoView.setOnClickListener(null);
    ivAuthorPhotoView = null;
    btnStartExamView.setOnClickListener(null);
    btnStartExamView = null;
  }
}

/*
 * Connects a PersonFragment to its layout with ButterKnife. The constructor looks up each of the
 * fragment's thirty bound views inside source by id and casts it to the field's type. unbind sets
 * the same fields back to null and drops the fragment. Both lists name the same fields in the same
 * order, so a view added to the fragment needs a lookup here and a matching null in unbind.
 */
package com.taldarex.wuye.V2.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.widget.RoundImageView;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private PersonFragment target;

  /**
   * Lookups run in field order. A missing id or a wrong view type makes findRequiredViewAsType
   * throw, and the description string passed with each lookup names the field in that error.
   */
  public PersonFragment_ViewBinding(PersonFragment target, View source) {
    this.target = target;

    target.to_exp_btn = Utils.findRequiredViewAsType(source, R.id.to_exp_btn, "field 'to_exp_btn'", LinearLayout.class);
    target.to_integral_btn = Utils.findRequiredViewAsType(source, R.id.to_integral_btn, "field 'to_integral_btn'", LinearLayout.class);
    target.salary_ranking_layout = Utils.findRequiredViewAsType(source, R.id.salary_ranking_layout, "field 'salary_ranking_layout'", LinearLayout.class);
    // The head photo view has the id main_contacts_person_icon, which differs from its field name,
    // so the description string uses the field name mHeadIconImage.
    target.mHeadIconImage = Utils.findRequiredViewAsType(source, R.id.main_contacts_person_icon, "field 'mHeadIconImage'", RoundImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.main_contacts_person_name, "field 'mNameText'", TextView.class);
    target.set_sjtb = Utils.findRequiredViewAsType(source, R.id.set_sjtb, "field 'set_sjtb'", LinearLayout.class);
    target.person_file_layout = Utils.findRequiredViewAsType(source, R.id.person_file_layout, "field 'person_file_layout'", LinearLayout.class);
    target.position_record_layout = Utils.findRequiredViewAsType(source, R.id.position_record_layout, "field 'position_record_layout'", LinearLayout.class);
    target.company_daily = Utils.findRequiredViewAsType(source, R.id.company_daily, "field 'company_daily'", LinearLayout.class);
    target.job_manager_layout = Utils.findRequiredViewAsType(source, R.id.job_manager_layout, "field 'job_manager_layout'", LinearLayout.class);
    target.rl_mywork = Utils.findRequiredViewAsType(source, R.id.rl_mywork, "field 'rl_mywork'", LinearLayout.class);
    target.rl_myjx = Utils.findRequiredViewAsType(source, R.id.rl_myjx, "field 'rl_myjx'", LinearLayout.class);
    target.company_user_layout = Utils.findRequiredViewAsType(source, R.id.company_user_layout, "field 'company_user_layout'", LinearLayout.class);
    target.set_layout = Utils.findRequiredViewAsType(source, R.id.set_layout, "field 'set_layout'", LinearLayout.class);
    target.mine_question = Utils.findRequiredViewAsType(source, R.id.mine_question, "field 'mine_question'", LinearLayout.class);
    target.mine_course = Utils.findRequiredViewAsType(source, R.id.mine_course, "field 'mine_course'", LinearLayout.class);
    target.mine_exam = Utils.findRequiredViewAsType(source, R.id.mine_exam, "field 'mine_exam'", LinearLayout.class);
    target.rl_my_download = Utils.findRequiredViewAsType(source, R.id.rl_my_download, "field 'rl_my_download'", LinearLayout.class);
    target.rl_my_collection = Utils.findRequiredViewAsType(source, R.id.rl_my_collection, "field 'rl_my_collection'", LinearLayout.class);
    target.rl_my_attention = Utils.findRequiredViewAsType(source, R.id.rl_my_attention, "field 'rl_my_attention'", LinearLayout.class);
    target.set_grxx = Utils.findRequiredViewAsType(source, R.id.set_grxx, "field 'set_grxx'", LinearLayout.class);
    // fit_layout is the view whose system-window fitting the fragment switches on and off as the
    // tab becomes visible or hidden.
    target.fit_layout = Utils.findRequiredViewAsType(source, R.id.fit_layout, "field 'fit_layout'", LinearLayout.class);
    target.exp_tv = Utils.findRequiredViewAsType(source, R.id.exp_tv, "field 'exp_tv'", TextView.class);
    target.integral_tv = Utils.findRequiredViewAsType(source, R.id.integral_tv, "field 'integral_tv'", TextView.class);
    // sign_in_btn is bound as a TextView; the fragment changes its text and whether it can be
    // clicked according to the sign-in state.
    target.sign_in_btn = Utils.findRequiredViewAsType(source, R.id.sign_in_btn, "field 'sign_in_btn'", TextView.class);
    target.entry_days_tv = Utils.findRequiredViewAsType(source, R.id.entry_days_tv, "field 'entry_days_tv'", TextView.class);
    target.grade_tv = Utils.findRequiredViewAsType(source, R.id.grade_tv, "field 'grade_tv'", TextView.class);
    // grade_layout is the only FrameLayout here; if its type in the layout changes, the class
    // passed here must change too.
    target.grade_layout = Utils.findRequiredViewAsType(source, R.id.grade_layout, "field 'grade_layout'", FrameLayout.class);
    target.exp_integral_layout = Utils.findRequiredViewAsType(source, R.id.exp_integral_layout, "field 'exp_integral_layout'", LinearLayout.class);
    target.questions_and_answers_layout = Utils.findRequiredViewAsType(source, R.id.questions_and_answers_layout, "field 'questions_and_answers_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the views can still be nulled on the
    // fragment after the binding lets go of it.
    PersonFragment target = this.target;
    // Unbinding twice throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the fragment from holding on to the old view tree. Code that
    // reads these fields after unbind gets null.
    target.to_exp_btn = null;
    target.to_integral_btn = null;
    target.salary_ranking_layout = null;
    target.mHeadIconImage = null;
    target.mNameText = null;
    target.set_sjtb = null;
    target.person_file_layout = null;
    target.position_record_layout = null;
    target.company_daily = null;
    target.job_manager_layout = null;
    target.rl_mywork = null;
    target.rl_myjx = null;
    target.company_user_layout = null;
    target.set_layout = null;
    target.mine_question = null;
    target.mine_course = null;
    target.mine_exam = null;
    target.rl_my_download = null;
    target.rl_my_collection = null;
    target.rl_my_attention = null;
    target.set_grxx = null;
    target.fit_layout = null;
    target.exp_tv = null;
    target.integral_tv = null;
    target.sign_in_btn = null;
    target.entry_days_tv = null;
    target.grade_tv = null;
    target.grade_layout = null;
    target.exp_integral_layout = null;
    target.questions_and_answers_layout = null;
  }
}

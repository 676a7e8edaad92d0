/*
 * Binds the quiz screen's RadioGroup into the activity's radioGroup field, and unbind clears it; a
 * second unbind call throws.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class LearnQuizActivity_ViewBinding implements Unbinder {
  private LearnQuizActivity target;

  public LearnQuizActivity_ViewBinding(LearnQuizActivity target) {
    // Relies on the decor view, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public LearnQuizActivity_ViewBinding(LearnQuizActivity target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    LearnQuizActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
  }
}

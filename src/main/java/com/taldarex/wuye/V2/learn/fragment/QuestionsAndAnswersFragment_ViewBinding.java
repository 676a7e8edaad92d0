/*
 * Binds four views of a QuestionsAndAnswersFragment from its inflated layout: a swipe-refresh
 * layout, a list, an image and a MagicIndicator tab strip. Field names do not always match layout
 * ids. unbind nulls all four fields and forgets the fragment, so each binding object can be
 * unbound only once.
 */
package com.taldarex.wuye.V2.learn.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QuestionsAndAnswersFragment_ViewBinding implements Unbinder {
  private QuestionsAndAnswersFragment target;

  public QuestionsAndAnswersFragment_ViewBinding(QuestionsAndAnswersFragment target, View source) {
    this.target = target;

    // The swipeRefreshLayout field is taken from the view with id refresh, and the list below from
    // questions_and_answers_recycler. Renaming either id in the layout must be matched here.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.questions_and_answers_recycler, "field 'recyclerView'", RecyclerView.class);
    target.questions_and_answers_quiz = Utils.findRequiredViewAsType(source, R.id.questions_and_answers_quiz, "field 'questions_and_answers_quiz'", ImageView.class);
    // This id alone is read from the com.xinyuan.wuye R class; the other three use the imported
    // com.taldarex.wuye one. A missing view or wrong type throws during construction.
    target.magic_indicator = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    QuestionsAndAnswersFragment target = this.target;
    // Because target is set to null on the first unbind, any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.questions_and_answers_quiz = null;
    target.magic_indicator = null;
  }
}

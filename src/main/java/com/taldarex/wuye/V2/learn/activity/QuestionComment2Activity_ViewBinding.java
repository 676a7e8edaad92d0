/*
 * Binds a QuestionComment2Activity's like row, like icon and reply button, and forwards reply
 * button clicks to the activity's reply_btn method through a debounced listener. unbind nulls the
 * three fields and removes that listener.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class QuestionComment2Activity_ViewBinding implements Unbinder {
    private QuestionComment2Activity target;

    /**
     * The reply button is kept here as well so that unbind can still detach its listener after the
     * activity field has been cleared.
     */
    private View viewReplyBtn;

    public QuestionComment2Activity_ViewBinding(QuestionComment2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionComment2Activity_ViewBinding(final QuestionComment2Activity target, View source) {
        this.target = target;

        View view;
        target.ll_like2 = Utils.findRequiredViewAsType(source, R.id.ll_like2, "field 'll_like2'", LinearLayout.class);
        target.iv_like2 = Utils.findRequiredViewAsType(source, R.id.iv_like2, "field 'iv_like2'", ImageView.class);
        // The reply button is looked up once and used for both the field and the listener, so a
        // missing id or a non-LinearLayout view throws before either one is set.
        view = Utils.findRequiredView(source, R.id.reply_btn, "field 'reply_btn' and method 'reply_btn'");
        target.reply_btn = Utils.castView(view, R.id.reply_btn, "field 'reply_btn'", LinearLayout.class);
        viewReplyBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reply_btn(v);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionComment2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_like2 = null;
        target.iv_like2 = null;
        target.reply_btn = null;

        // Removing the listener drops its captured reference to the activity.
        viewReplyBtn.setOnClickListener(null);
        viewReplyBtn = null;
    }
}

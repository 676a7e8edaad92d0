/*
 * Wires SetDailyActivity's title bar, a checkbox switch, a time-display layout and the day, week
 * and month choice rows with their icons to fields on the activity. Five clickable views forward
 * to the activity's single onClick with the clicked view: the right title, the back button and the
 * three choice rows. unbind() reverses both steps, clearing the view fields and then stripping
 * each listener, and it may run only once per binding.
 */
package com.taldarex.wuye.sas.daily;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class SetDailyActivity_ViewBinding implements Unbinder {
    private SetDailyActivity target;

    /**
     * These fields keep the clickable views only so unbind() can remove their listeners; the
     * switch, layout and icons are stored on the activity instead.
     */
    private View viewRightTitle;
    private View viewBack;
    private View viewChoiceDay;
    private View viewChoiceWeek;
    private View viewChoiceMonth;

    public SetDailyActivity_ViewBinding(SetDailyActivity target) {
        // Searches the decor view, which holds the content view only after setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public SetDailyActivity_ViewBinding(final SetDailyActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTitle'", TextView.class);
        // One lookup serves both the field and the listener; castView then checks that it is a
        // TextView and throws with the quoted description if not.
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.taldarex_right_title, "field 'mRightTitle' and method 'onClick'");
        target.mRightTitle = Utils.castView(view, com.taldarex.wuye.R.id.taldarex_right_title, "field 'mRightTitle'", TextView.class);
        viewRightTitle = view;
        // The debouncing listener guards onClick against a rapid second tap before it re-enables
        // itself on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSwitch = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.switch_choice, "field 'mSwitch'", CheckBox.class);
        target.mShowTime = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.ll_show_time_layout, "field 'mShowTime'", LinearLayout.class);
        target.ivDay = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.iv_day, "field 'ivDay'", ImageView.class);
        target.ivWeek = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.iv_week, "field 'ivWeek'", ImageView.class);
        target.ivMonth = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.iv_month, "field 'ivMonth'", ImageView.class);
        // taldarex_back has no field; only its listener is kept, so unbind() can detach it.
        view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The day, week and month rows each get their own listener object, but all call the same
        // onClick; only the view passed in distinguishes them.
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.ll_choice_day, "method 'onClick'");
        viewChoiceDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.ll_choice_week, "method 'onClick'");
        viewChoiceWeek = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.ll_choice_month, "method 'onClick'");
        viewChoiceMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SetDailyActivity target = this.target;
        // Reading and clearing this.target up front makes a repeated unbind() throw instead of
        // touching the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRightTitle = null;
        target.mSwitch = null;
        target.mShowTime = null;
        target.ivDay = null;
        target.ivWeek = null;
        target.ivMonth = null;

        // Removing the listeners stops clicks from reaching the activity after unbind(), since
        // each anonymous listener still holds target.
        viewRightTitle.setOnClickListener(null);
        viewRightTitle = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewChoiceDay.setOnClickListener(null);
        viewChoiceDay = null;
        viewChoiceWeek.setOnClickListener(null);
        viewChoiceWeek = null;
        viewChoiceMonth.setOnClickListener(null);
        viewChoiceMonth = null;
    }
}

/*
 * Binds ExamineOrderDetailActivity's views. The constructor finds each required view by id in the
 * source view and assigns it to the activity's package-private fields. It also wires debounced
 * click listeners: the two filter headers go to onViewClicked(View) and the back button goes to
 * onViewClicked(). unbind clears those fields and listeners, and it may run only once.
 */
package com.taldarex.wuye.V2.works.examine.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class ExamineOrderDetailActivity_ViewBinding implements Unbinder {
	private ExamineOrderDetailActivity target;
	private View standardView;
	private View stateView;
	private View backView;

	public ExamineOrderDetailActivity_ViewBinding(ExamineOrderDetailActivity target) {
		// The default source is the window's decor view, so this must be built after
		// setContentView has inflated the layout.
		this(target, target.getWindow().getDecorView());
	}

	public ExamineOrderDetailActivity_ViewBinding(final ExamineOrderDetailActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails with the given description when the id is absent from the layout.
		view = Utils.findRequiredView(source, R.id.examine_wait_standard, "field 'mStandard' and method 'onViewClicked'");
		target.mStandard = Utils.castView(view, R.id.examine_wait_standard, "field 'mStandard'", TextView.class);
		// The view is kept so unbind can remove its listener later.
		standardView = view;
		// The debouncing listener drops further clicks posted in quick succession before this one
		// is handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.examine_wait_state, "field 'mState' and method 'onViewClicked'");
		target.mState = Utils.castView(view, R.id.examine_wait_state, "field 'mState'", TextView.class);
		stateView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		// The title and back ids come from the com.xinyuan.wuye R class, and the others come from
		// com.taldarex.wuye.R.
		target.mTitle = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_title, "field 'mTitle'", TextView.class);
		target.mRightTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_right_title, "field 'mRightTitle'", TextView.class);
		target.mDetailDataLv = Utils.findRequiredViewAsType(source, R.id.examine_detail_dataLv, "field 'mDetailDataLv'", ListView.class);
		target.mDetailName = Utils.findRequiredViewAsType(source, R.id.examine_detail_name, "field 'mDetailName'", TextView.class);
		target.mDetailFrequency = Utils.findRequiredViewAsType(source, R.id.examine_detail_frequency, "field 'mDetailFrequency'", TextView.class);
		target.mDetailDate = Utils.findRequiredViewAsType(source, R.id.examine_detail_date, "field 'mDetailDate'", TextView.class);
		view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'onViewClicked'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		ExamineOrderDetailActivity target = this.target;
		// A cleared target means unbind already ran, so a second call throws instead of nulling
		// fields again.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mStandard = null;
		target.mState = null;
		target.mTitle = null;
		target.mRightTitle = null;
		target.mDetailDataLv = null;
		target.mDetailName = null;
		target.mDetailFrequency = null;
		target.mDetailDate = null;

		// Listeners are removed so the views no longer hold the activity through their click
		// callbacks.
		standardView.setOnClickListener(null);
		standardView = null;
		stateView.setOnClickListener(null);
		stateView = null;
		backView.setOnClickListener(null);
		backView = null;
	}
}

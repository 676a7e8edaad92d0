/*
 * Binds BudgetAuditActivity's layout. It sets nine plain view fields, the account chooser row
 * (which is both a field and clickable), the account label, and five views that are only
 * clickable. Every click, including the back arrow, goes to choice(), which receives the tapped
 * view. unbind() clears the eleven fields and six listeners exactly once; calling it again throws
 * IllegalStateException. All ids here come from a single R class.
 */
package com.taldarex.wuye.sas.budget;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.sas.view.CustomCalendarLayout;
import com.taldarex.wuye.sas.view.CustomCalendarView;
import com.taldarex.wuye.sas.view.CustomSwipeRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BudgetAuditActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind uses null as its already-cleared signal.
     */
    private BudgetAuditActivity target;

    /**
     * These six views are kept only so unbind can remove their click listeners.
     */
    private View llChoiceBudgetAccountView;

    private View ivBackView;

    private View tvChoiceViewView;

    private View tvResetView;

    private View tvConfirmView;

    private View llTopDownView;

    public BudgetAuditActivity_ViewBinding(BudgetAuditActivity target) {
        // The window's decor view is the lookup root, so views anywhere in the activity, drawer
        // included, can be found.
        this(target, target.getWindow().getDecorView());
    }

    public BudgetAuditActivity_ViewBinding(final BudgetAuditActivity target, View source) {
        this.target = target;

        // Several ids differ from their field names (for example task_vp feeds mViewPager), so
        // renaming either the id or the field means updating the matching line here.
        target.tvLargeMonth = Utils.findRequiredViewAsType(source, R.id.tv_large_month, "field 'tvLargeMonth'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.task_vp, "field 'mViewPager'", ViewPager.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator_task, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.task_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mSliding = Utils.findRequiredViewAsType(source, R.id.recycler_sliding, "field 'mSliding'", RecyclerView.class);
        // The custom refresh and calendar classes must be exactly the types declared in the
        // layout, or the typed lookup throws.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_task, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
        target.mIvTopDown = Utils.findRequiredViewAsType(source, R.id.iv_top_down, "field 'mIvTopDown'", ImageView.class);
        target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CustomCalendarLayout.class);
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CustomCalendarView.class);

        // The chooser is looked up once as a plain View. castView then checks that it is a
        // LinearLayout before storing it, and the same View receives the click listener. The
        // description names both the field and the method, so a missing id reports both users.
        View view = Utils.findRequiredView(source, R.id.ll_choice_budget_account, "field 'll_choice_budget_account' and method 'choice'");
        target.ll_choice_budget_account = Utils.castView(view, R.id.ll_choice_budget_account, "field 'll_choice_budget_account'", LinearLayout.class);
        llChoiceBudgetAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.choice(p1);
            }
        });

        // tv_choice_account can be bound after the chooser's listener is set, because each lookup
        // is independent of the others.
        target.tv_choice_account = Utils.findRequiredViewAsType(source, R.id.tv_choice_account, "field 'tv_choice_account'", TextView.class);

        // The back arrow goes to choice() too, so choice() must branch on the view's id for all
        // six clickable views.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'choice'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    // Each debouncing listener ignores a click that arrives before
                                    // the previous one has been handled, which guards every
                                    // choice() call against double taps.
                                    @Override public void doClick(View p1) {
                                        target.choice(p1);
                                    }
                                });

        view = Utils.findRequiredView(source, R.id.tv_choice_view, "method 'choice'");
        tvChoiceViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override public void doClick(View p1) {
                                        target.choice(p1);
                                    }
                                });

        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'choice'");
        tvResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override public void doClick(View p1) {
                                        target.choice(p1);
                                    }
                                });

        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'choice'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override public void doClick(View p1) {
                                        target.choice(p1);
                                    }
                                });

        // ll_top_down is bound only for clicks; its ImageView child mIvTopDown was bound above as
        // a separate field.
        view = Utils.findRequiredView(source, R.id.ll_top_down, "method 'choice'");
        llTopDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override public void doClick(View p1) {
                                        target.choice(p1);
                                    }
                                });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the activity's fields be cleared after this.target has been
        // nulled.
        BudgetAuditActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to the views once unbound.
        target.tvLargeMonth = null;
        target.mViewPager = null;
        target.mMagicIndicator = null;
        target.mDrawerLayout = null;
        target.mSliding = null;
        target.mRefreshLayout = null;
        target.mIvTopDown = null;
        target.mCalendarLayout = null;
        target.mCalendarView = null;
        target.ll_choice_budget_account = null;
        target.tv_choice_account = null;

        // Each stored view has its listener removed before its reference is dropped, so no view
        // keeps a path back to the activity.
        llChoiceBudgetAccountView.setOnClickListener(null);
        llChoiceBudgetAccountView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvChoiceViewView.setOnClickListener(null);
        tvChoiceViewView = null;
        tvResetView.setOnClickListener(null);
        tvResetView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        llTopDownView.setOnClickListener(null);
        llTopDownView = null;
    }
}

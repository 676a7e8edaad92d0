/*
 * Links the statistics screen's title and grid views to the activity's fields and sends
 * back-button clicks to onViewClick. unbind undoes these links.
 */
package com.taldarex.wuye.V2.rentControl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class RentStatisticActivity_ViewBinding implements Unbinder {
    private RentStatisticActivity target;

    private View view2131297745;

    public RentStatisticActivity_ViewBinding(RentStatisticActivity target) {
        // Without an explicit root view, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public RentStatisticActivity_ViewBinding(final RentStatisticActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing or the view has the wrong type, and the
        // message names the field.
        target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onViewClick'");
        view2131297745 = view;
        // The debouncing listener ignores repeated taps that arrive while a click is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RentStatisticActivity target = this.target;
        // A second unbind call throws, because the first one has already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taldarex_title = null;
        target.recyclerView = null;

        // Removing the listener drops its reference to the activity.
        view2131297745.setOnClickListener(null);
        view2131297745 = null;
    }
}

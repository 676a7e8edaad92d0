/*
 * Connects DailyNotifyFragment's list, refresh layout and tab indicator fields to views looked up
 * by id in its inflated layout. unbind clears those fields again, and the fragment's listeners
 * rely on them only between the two calls.
 */
package com.taldarex.wuye.V2.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DailyNotifyFragment_ViewBinding implements Unbinder {
    private DailyNotifyFragment target;

    public DailyNotifyFragment_ViewBinding(DailyNotifyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name if the id is missing or the
        // view is of another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", SwipeRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.magic_indicator = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    }

    @Override
    public void unbind() {
        DailyNotifyFragment target = this.target;
        // Target is dropped on the first call, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.magic_indicator = null;
    }
}

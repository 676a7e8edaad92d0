/*
 * Connects a MineDownloadActivity to its layout. The constructor looks up five views by id and
 * stores them in the activity's fields. It also gives four views debounced click listeners that
 * all call the activity's onClickView. The back and delete controls are bound only for their
 * clicks, so this binding keeps all four listener views itself in order to detach them in unbind.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineDownloadActivity_ViewBinding implements Unbinder {
    private MineDownloadActivity target;

    /**
     * Held only so that unbind can remove each listener; the constructor sets them and unbind
     * nulls them.
     */
    private View viewRightText;
    private View viewSelectAll;
    private View viewBack;
    private View viewDelete;

    /**
     * The window's decor view is the search root, so the activity's content view must already be
     * set or every required lookup below throws.
     */
    public MineDownloadActivity_ViewBinding(MineDownloadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineDownloadActivity_ViewBinding(final MineDownloadActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException quoting this description if the id is
        // absent, and castView throws if the view is not a TextView, so a layout change fails here
        // at bind time.
        view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'taldarex_right_title' and method 'onClickView'");
        target.taldarex_right_title = Utils.castView(view, R.id.tv_right_text, "field 'taldarex_right_title'", TextView.class);
        viewRightText = view;
        // Every control routes to the same onClickView, which gets the clicked view and can tell
        // the controls apart only by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'onClickView'");
        target.tvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
        viewSelectAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.rlv_download_done = Utils.findRequiredViewAsType(source, R.id.recycler_download, "field 'rlv_download_done'", RecyclerView.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator_download, "field 'mMagicIndicator'", MagicIndicator.class);


        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onClickView'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

    }

    @Override
    public void unbind() {
        MineDownloadActivity target = this.target;
        // A second unbind throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.taldarex_right_title = null;
        target.ll_bottom = null;
        target.tvSelectAll = null;
        target.rlv_download_done = null;
        target.mMagicIndicator = null;

        // Detaching each listener drops its captured reference to the activity.
        viewRightText.setOnClickListener(null);
        viewRightText = null;
        viewSelectAll.setOnClickListener(null);
        viewSelectAll = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}

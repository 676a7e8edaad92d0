/*
 * Binds TreeDataFragment's view fields from a layout root and routes clicks on six views to its
 * onClick, then undoes both in unbind. The constructor looks up each view by id and fails if one
 * is missing or of the wrong type. It keeps a reference to every clickable view so unbind can
 * detach its listener later. unbind may run only once; a second call throws because target has
 * already been cleared.
 */
package com.taldarex.wuye.V2.works.TreeDataView.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class TreeDataFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind and serves as the guard against a second unbind.
     */
    private TreeDataFragment target;

    /**
     * These six references exist only so unbind can remove the click listeners it installed.
     */
    private View btnConfirmView;
    private View selectedContentTvView;
    private View stateTvView;
    private View searchLayout01View;
    private View searchLayout02View;
    private View backBtnView;

    public TreeDataFragment_ViewBinding(final TreeDataFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another class, so the layout must contain every bound id.
        target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", NestedScrollView.class);
        target.title_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.title_list, "field 'title_list'", RecyclerView.class);
        target.item_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.item_list, "field 'item_list'", RecyclerView.class);
        target.multi_item_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.multi_item_list, "field 'multi_item_list'", RecyclerView.class);
        target.load_layout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.load_layout, "field 'load_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.state_tv, "field 'state_tv' and method 'onClick'");
        target.state_tv = Utils.castView(view, com.taldarex.wuye.R.id.state_tv, "field 'state_tv'", TextView.class);
        stateTvView = view;
        // Each clickable view gets a DebouncingOnClickListener, which collapses rapid repeated
        // clicks before forwarding to the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.search_layout01, "field 'search_layout01' and method 'onClick'");
        target.search_layout01 = Utils.castView(view, com.taldarex.wuye.R.id.search_layout01, "field 'search_layout01'", LinearLayout.class);
        searchLayout01View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.search_layout02, "field 'search_layout02' and method 'onClick'");
        target.search_layout02 = Utils.castView(view, com.taldarex.wuye.R.id.search_layout02, "field 'search_layout02'", LinearLayout.class);
        searchLayout02View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
        target.clear_edit = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.clear_edit, "field 'clear_edit'", TextView.class);
        target.page_title_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.page_title_tv, "field 'page_title_tv'", TextView.class);
        target.btn_confirm_layout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.btn_confirm_layout, "field 'btn_confirm_layout'", LinearLayout.class);
        // The id looked up here has to be the same one onClick switches on, or the summary tap is
        // not recognized.
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.seleted_content_tv, "field 'selected_content_tv' and method 'onClick'");
        target.selected_content_tv = Utils.castView(view, com.taldarex.wuye.R.id.seleted_content_tv, "field 'selected_content_tv'", TextView.class);
        selectedContentTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound as a plain View, since the fragment only toggles its visibility.
        target.view_bg = Utils.findRequiredView(source, com.taldarex.wuye.R.id.view_bg, "field 'view_bg'");
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
        target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound only for its click; the fragment has no field for this view.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TreeDataFragment target = this.target;
        // A second call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content_layout = null;
        target.title_list = null;
        target.item_list = null;
        target.multi_item_list = null;
        target.load_layout = null;
        target.state_tv = null;
        target.progressBar = null;
        target.search_layout01 = null;
        target.search_layout02 = null;
        target.title_layout = null;
        target.clear_edit = null;
        target.page_title_tv = null;
        target.btn_confirm_layout = null;
        target.selected_content_tv = null;
        target.view_bg = null;
        target.btn_confirm = null;

        stateTvView.setOnClickListener(null);
        stateTvView = null;
        searchLayout01View.setOnClickListener(null);
        searchLayout01View = null;
        searchLayout02View.setOnClickListener(null);
        searchLayout02View = null;
        selectedContentTvView.setOnClickListener(null);
        selectedContentTvView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}

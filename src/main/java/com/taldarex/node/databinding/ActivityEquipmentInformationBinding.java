// View binding for layout activity_equipment_information.xml, written by hand in the shape the Android Gradle
// plugin generates it (this build has no AGP): one field per view the screen reads, looked up by id in bind().
// The layout is shared with com.taldarex.wuye.EquipmentInformation.EquipmentInformationActivity, whose support
// RecyclerView holds the id recycler_view; the AndroidX list of this binding therefore has the id recyclerView.
package com.taldarex.node.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldarex.node.R;

/**
 * Fields are final and set only in the private constructor, so a binding is created only through
 * inflate or bind.
 */
public final class ActivityEquipmentInformationBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so a layout with another root type fails with
     * ClassCastException.
     */
    private final LinearLayout rootView;
    public final LinearLayout mTitleLayout;
    public final ImageView btnScan;
    public final TextView btnSearch;
    public final EditText searchTv;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    private ActivityEquipmentInformationBinding(LinearLayout rootView, LinearLayout mTitleLayout, ImageView btnScan,
                                                TextView btnSearch, EditText searchTv, RecyclerView recyclerView,
                                                SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.mTitleLayout = mTitleLayout;
        this.btnScan = btnScan;
        this.btnSearch = btnSearch;
        this.searchTv = searchTv;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes are not resolved against any
     * container.
     */
    public static ActivityEquipmentInformationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEquipmentInformationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the root view itself is returned for bind, then
        // adds it by hand. Passing true would return the parent instead.
        View root = inflater.inflate(R.layout.activity_equipment_information, parent, false);
        // attachToParent true with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEquipmentInformationBinding bind(View rootView) {
        // Lookups run in argument order, mTitleLayout first, so the first missing id is the one
        // reported. A view found under an id but of the wrong class fails its cast with
        // ClassCastException.
        return new ActivityEquipmentInformationBinding((LinearLayout) rootView,
                (LinearLayout) required(rootView, R.id.mTitleLayout),
                (ImageView) required(rootView, R.id.btn_scan),
                (TextView) required(rootView, R.id.btn_search),
                (EditText) required(rootView, R.id.search_tv),
                (RecyclerView) required(rootView, R.id.recyclerView),
                (SwipeRefreshLayout) required(rootView, R.id.swipe_refresh_layout));
    }

    private static View required(View rootView, int id) {
        // Searches only below the root: a root that is not a ViewGroup yields null, and the root's
        // own id is never matched.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName gives the full name in package:id/entry form, so the message names
            // the missing view.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

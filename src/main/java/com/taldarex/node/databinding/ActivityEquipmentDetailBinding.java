// View binding for layout activity_equipment_detail.xml, written by hand in the shape the Android Gradle plugin
// generates it (this build has no AGP): one field per view the screen reads, looked up by id in bind().
package com.taldarex.node.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldarex.node.R;

public final class ActivityEquipmentDetailBinding implements ViewBinding {
    /**
     * The inflated layout root; bind casts it to LinearLayout, so a layout with another root type
     * fails with ClassCastException.
     */
    private final LinearLayout rootView;
    public final LinearLayout mTitleLayout;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final RecyclerView threeList;

    private ActivityEquipmentDetailBinding(LinearLayout rootView, LinearLayout mTitleLayout, RecyclerView firstList,
                                           RecyclerView secondList, RecyclerView threeList) {
        this.rootView = rootView;
        this.mTitleLayout = mTitleLayout;
        this.firstList = firstList;
        this.secondList = secondList;
        this.threeList = threeList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes are not resolved against any
     * container.
     */
    public static ActivityEquipmentDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEquipmentDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false so the root view itself is returned, then adds
        // it by hand. Passing true would return the parent and break the cast in bind.
        View root = inflater.inflate(R.layout.activity_equipment_detail, parent, false);
        // attachToParent true with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEquipmentDetailBinding bind(View rootView) {
        // Each child is looked up once, and the first missing id stops binding with an exception,
        // so a bound instance always has every field set.
        return new ActivityEquipmentDetailBinding((LinearLayout) rootView,
                (LinearLayout) required(rootView, R.id.mTitleLayout),
                (RecyclerView) required(rootView, R.id.first_list),
                (RecyclerView) required(rootView, R.id.second_list),
                (RecyclerView) required(rootView, R.id.three_list));
    }

    private static View required(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName gives the id's full name, in package:id/first_list form, to point at
            // the missing view.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

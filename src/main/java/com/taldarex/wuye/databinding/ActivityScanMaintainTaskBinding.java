// View binding for layout activity_scan_maintain_task.xml, written by hand in the shape the Android Gradle plugin
// generates it (this build has no AGP): one field per view the screen reads, looked up by id in bind().
package com.taldarex.wuye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldarex.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the root and two child views of activity_scan_maintain_task. Instances come only from
 * bind(), which fails rather than leave either child field null.
 */
public final class ActivityScanMaintainTaskBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout mTitleLayout;
    public final MagicIndicator magicIndicator;

    private ActivityScanMaintainTaskBinding(LinearLayout rootView, LinearLayout mTitleLayout, MagicIndicator magicIndicator) {
        this.rootView = rootView;
        this.mTitleLayout = mTitleLayout;
        this.magicIndicator = magicIndicator;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityScanMaintainTaskBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityScanMaintainTaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view afterwards, so bind() always gets
        // the layout's own root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_scan_maintain_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityScanMaintainTaskBinding bind(View rootView) {
        // The root must be a LinearLayout or the cast throws ClassCastException; each child is
        // looked up by id among the views under the root.
        return new ActivityScanMaintainTaskBinding((LinearLayout) rootView,
                (LinearLayout) required(rootView, R.id.mTitleLayout),
                (MagicIndicator) required(rootView, R.id.magic_indicator));
    }

    private static View required(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // A missing view fails here at bind time, with the id's resource name in the message,
            // instead of surfacing later as a null field.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

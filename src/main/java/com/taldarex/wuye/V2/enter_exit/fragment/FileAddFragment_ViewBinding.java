/*
 * Wires three RecyclerView fields of a FileAddFragment to views found under a given root view, and
 * clears them again on unbind. The constructor does the lookups with the required-view helper, so
 * each one must succeed. unbind drops the target reference before nulling the fields, so a second
 * call fails.
 */
package com.taldarex.wuye.V2.enter_exit.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class FileAddFragment_ViewBinding implements Unbinder {
    private FileAddFragment target;

    public FileAddFragment_ViewBinding(FileAddFragment target, View source) {
        this.target = target;

        target.addfile_recyclerview = Utils.findRequiredViewAsType(source, R.id.addfile_recyclerview, "field 'addfile_recyclerview'", RecyclerView.class);
        target.addvideo_recyclerview = Utils.findRequiredViewAsType(source, R.id.addvideo_recyclerview, "field 'addvideo_recyclerview'", RecyclerView.class);
        target.addpicture_recyclerview = Utils.findRequiredViewAsType(source, R.id.addpicture_recyclerview, "field 'addpicture_recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FileAddFragment target = this.target;
        // A null target means unbind has already run, so the second call throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addfile_recyclerview = null;
        target.addvideo_recyclerview = null;
        target.addpicture_recyclerview = null;
    }
}

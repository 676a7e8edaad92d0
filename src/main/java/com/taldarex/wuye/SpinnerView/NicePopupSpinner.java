/*
 * A text view that acts as a dropdown. attachDataSource copies the entries and shows the first.
 * Each tap builds a new ListPopupWindow anchored under the view. A picked row becomes the text and
 * is reported to the item-selected listener with the popup's parent, row view, position and id.
 */
package com.taldarex.wuye.SpinnerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text that, when tapped, pops up its items in a list; the picked item becomes the text and goes to the
 * item-selected listener.
 */
public class NicePopupSpinner extends TextView {
    /**
     * A copy of the caller's data, so later changes to that list reach the popup only through
     * another attachDataSource.
     */
    private final List<String> items = new ArrayList<>();
    private AdapterView.OnItemSelectedListener listener;

    public NicePopupSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
    }

    public void attachDataSource(List<String> data) {
        items.clear();
        items.addAll(data);
        // Empty data keeps whatever text was shown before.
        if (!items.isEmpty()) {
            setText(items.get(0));
        }
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void showPopup() {
        // A new popup is built on every tap, so it always lists the current entries.
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The text is set before the listener runs, so the listener already sees the new
                // text.
                setText(items.get(position));
                popup.dismiss();
                // With no listener set, a pick only changes the text.
                if (listener != null) {
                    listener.onItemSelected(parent, view, position, id);
                }
            }
        });
        popup.show();
    }
}

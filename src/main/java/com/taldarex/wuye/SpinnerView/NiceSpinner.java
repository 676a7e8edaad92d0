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
 * A drop-down chooser drawn as a text: the text shows the chosen entry, and a tap opens the list
 * of entries under it. Choosing one shows it and reports its position to the listener.
 */
public class NiceSpinner extends TextView {

    private final List<String> mItems = new ArrayList<>();
    private int mSelectedIndex;
    private AdapterView.OnItemSelectedListener mListener;
    private ListPopupWindow mPopup;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    /**
     * Replaces the entries and shows the first one; the listener is not called.
     */
    public void attachDataSource(List<?> items) {
        mItems.clear();
        if (items != null) {
            for (Object item : items) {
                mItems.add(String.valueOf(item));
            }
        }
        mSelectedIndex = 0;
        setText(mItems.isEmpty() ? "" : mItems.get(0));
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Shows the entry at this position without calling the listener.
     */
    public void setSelectedIndex(int position) {
        if (position >= 0 && position < mItems.size()) {
            mSelectedIndex = position;
            setText(mItems.get(position));
        }
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    protected void showDropDown() {
        if (mItems.isEmpty()) {
            return;
        }
        mPopup = new ListPopupWindow(getContext());
        mPopup.setAnchorView(this);
        mPopup.setModal(true);
        mPopup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mItems));
        mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectedIndex = position;
                setText(mItems.get(position));
                mPopup.dismiss();
                if (mListener != null) {
                    mListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        mPopup.show();
    }
}

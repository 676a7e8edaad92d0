/*
 * Inflates a full-width popup, half the screen high, that holds two lists. The left list shows
 * strings through an adapter the popup owns. The right content list uses an adapter the caller
 * supplies. The caller's click listener serves both the clear and confirm buttons, its item
 * listener gets taps on the left list, and cancel only dismisses. Callers fill the left list
 * through setLeftAdapterAddAll, attach the right adapter through setRightListSetAdapter, and reset
 * the left click position through cancelFocus.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.QPISelectorLeftListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class QPISelectorPopupWindow extends PopupWindow
{
    private ListView mContentListView;

    private ListView mListView;

    public QPISelectorLeftListAdapter mQpiSelectorLeftListAdapter;

    public QPISelectorPopupWindow(Context context, View.OnClickListener onClickListener, AdapterView.OnItemClickListener listItemClick)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.qpi_list_selector_popupwindow_layout, null);
        int screenHeight = Utils.getScreenHeight();
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is fixed once, from the screen height read at construction; for example, a 1920
        // px screen gives 960 px.
        setHeight(screenHeight / 2);
        setFocusable(true);
        setAnimationStyle(R.style.popup_animation);
        view.findViewById(R.id.taldarex_selector_cancle).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
        // A translucent black drawable (alpha 0xb0) becomes the popup background.
        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(colorDrawable);

        // Clear and confirm get the same caller listener, so that listener must tell them apart by
        // view id.
        view.findViewById(R.id.taldarex_selector_clear).setOnClickListener(onClickListener);

        view.findViewById(R.id.taldarex_selector_confirm).setOnClickListener(onClickListener);

        mListView = (ListView) view.findViewById(R.id.taldarex_selector_list);

        // The left list starts empty; setLeftAdapterAddAll later replaces the adapter's contents.
        List<String> data = new ArrayList<>();

        mQpiSelectorLeftListAdapter = new QPISelectorLeftListAdapter(context, R.layout.grid_item_calendar, data);

        mListView.setAdapter(mQpiSelectorLeftListAdapter);

        mListView.setOnItemClickListener(listItemClick);

        mContentListView = (ListView) view.findViewById(R.id.taldarex_selector_content_list);
    }

    public void setLeftAdapterAddAll(Collection<? extends String> data)
    {
        // The AttributeSet constructors skip inflation and leave the adapter and both lists null,
        // so in that case these setters do nothing instead of throwing.
        if (mQpiSelectorLeftListAdapter != null) {
            mQpiSelectorLeftListAdapter.clear();
            mQpiSelectorLeftListAdapter.addAll(data);
        }
    }

    public void setRightListSetAdapter(BaseAdapter adapter)
    {
        if (mContentListView != null) {
            mContentListView.setAdapter(adapter);
        }
    }

    public QPISelectorPopupWindow(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public QPISelectorPopupWindow(Context context, AttributeSet attrs, int def)
    {
        super(context, attrs, def);
    }

    public void cancelFocus()
    {
        if (mQpiSelectorLeftListAdapter != null) {
            // Passes -1, an index that no row has, as the adapter's click position.
            mQpiSelectorLeftListAdapter.setClickPosition(-1);
        }
    }
}

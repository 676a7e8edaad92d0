package com.taldarex.wuye.V2.query.wheelview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * A wheel's items as text: subclasses give the count and each item's text (getItemText) or view
 * (getItem); the wheel (a list) shows them as rows.
 */
public abstract class AbstractWheelTextAdapter extends BaseAdapter {

    /** The row layout, or -1 for a plain text view. */
    protected int itemResourceId = -1;
    /** The text view inside the row layout, or 0 when the row is the text view. */
    protected int itemTextResourceId;
    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = getView(itemResourceId, parent);
        }
        TextView textView = getTextView(convertView, itemTextResourceId);
        if (textView != null) {
            textView.setText(getItemText(index));
            if (itemResourceId == -1) {
                configureTextView(textView);
            }
        }
        return convertView;
    }

    protected View getView(int resource, ViewGroup parent) {
        if (resource == -1) {
            return new TextView(context);
        }
        return LayoutInflater.from(context).inflate(resource, parent, false);
    }

    protected TextView getTextView(View view, int textResource) {
        if (textResource == 0 && view instanceof TextView) {
            return (TextView) view;
        }
        return textResource == 0 ? null : (TextView) view.findViewById(textResource);
    }

    protected void configureTextView(TextView view) {
        view.setPadding(16, 24, 16, 24);
        view.setTextSize(18);
    }

    @Override
    public int getCount() {
        return getItemsCount();
    }

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItem(position, convertView, parent);
    }
}

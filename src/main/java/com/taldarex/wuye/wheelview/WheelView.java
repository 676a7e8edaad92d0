package com.taldarex.wuye.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选滚动列表：点选一项即为当前项，并通知变化监听
 */
public class WheelView extends ListView implements AdapterView.OnItemClickListener {

    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private int mCurrentItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(this);
    }

    /**
     * A new adapter starts on its first item.
     */
    public void setViewAdapter(ListAdapter adapter) {
        setAdapter(adapter);
        mCurrentItem = 0;
        if (adapter.getCount() > 0) {
            setItemChecked(0, true);
        }
    }

    /**
     * Adding the same listener again has no effect.
     */
    public void addChangingListener(OnWheelChangedListener listener) {
        if (!mChangingListeners.contains(listener)) {
            mChangingListeners.add(listener);
        }
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int old = mCurrentItem;
        mCurrentItem = position;
        if (old != position) {
            for (OnWheelChangedListener listener : mChangingListeners) {
                listener.onChanged(this, old, position);
            }
        }
    }
}

/*
 * A single-choice ListView used as a wheel, where mCurrentItem is the selected position. It is set
 * either by setCurrentItem from code or by a tap through onItemClick. Only taps notify listeners;
 * setCurrentItem and setViewAdapter change the position and checked row silently. The view
 * registers itself as its own item click listener, so setting another listener replaces this
 * handler.
 */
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
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();
    /**
     * Kept apart from the ListView's checked position; a tap updates it here while single-choice
     * mode marks the tapped row itself.
     */
    private int mCurrentItem;
    private boolean mCyclic;
    /**
     * Only used to scroll the current row toward the middle; no height is derived from it.
     */
    private int mVisibleItems = 5;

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
        // The first row is checked only when the adapter has one.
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

    /**
     * A pick counts as one finished scroll for these listeners.
     */
    public void addScrollingListener(OnWheelScrollListener listener) {
        if (!mScrollingListeners.contains(listener)) {
            mScrollingListeners.add(listener);
        }
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Out-of-range items are ignored, except on a cyclic wheel, where they wrap round.
     */
    public void setCurrentItem(int index) {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        if (count == 0) {
            return;
        }
        if (mCyclic) {
            // The double modulo keeps negatives in range: with 12 items, -1 becomes 11 and 13
            // becomes 1.
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        mCurrentItem = index;
        setItemChecked(index, true);
        // Scrolls so the current row sits mid-view: with 5 visible rows and index 7 the first
        // shown row is 5; indexes 0 to 2 clamp to row 0.
        setSelection(Math.max(0, index - mVisibleItems / 2));
    }

    /**
     * Only affects later setCurrentItem calls; taps never wrap.
     */
    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    /**
     * How many rows show round the current one when it is set.
     */
    public void setVisibleItems(int count) {
        mVisibleItems = count;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int old = mCurrentItem;
        mCurrentItem = position;
        for (OnWheelScrollListener listener : mScrollingListeners) {
            listener.onScrollingStarted(this);
            listener.onScrollingFinished(this);
        }
        // Tapping the current row again still reports scrolling but no change.
        if (old != position) {
            for (OnWheelChangedListener listener : mChangingListeners) {
                listener.onChanged(this, old, position);
            }
        }
    }
}

/*
 * Feeds an array to a list with the platform's single-choice row, so the checked item shows a
 * radio mark.
 */
package com.taldarex.wuye.wheelview;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * 滚轮的数组数据，每项显示 toString()
 */
public class ArrayWheelAdapter<T> extends ArrayAdapter<T> {

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context, android.R.layout.simple_list_item_single_choice, items);
    }
}

// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by the registry: the time-picked callback.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}

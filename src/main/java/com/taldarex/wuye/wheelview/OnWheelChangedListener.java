/*
 * Called with the old and new position when a tap changes the wheel's row.
 */
package com.taldarex.wuye.wheelview;

/**
 * 滚轮选中项变化回调
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}

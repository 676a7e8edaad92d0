/*
 * Implementers get one call per tap, carrying the item's index.
 */
package com.taldarex.wuye.Interface;

/**
 * 列表项点击回调：点中的位置
 */
public interface ItemOnclickListener {
    void onItemClick(int position);
}

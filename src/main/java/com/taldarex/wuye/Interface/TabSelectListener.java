package com.taldarex.wuye.Interface;

/**
 * 标签选中回调: the index of the tab the user tapped.
 */
public interface TabSelectListener {

    void tabSelect(int index);
}

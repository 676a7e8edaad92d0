/*
 * Popup holding a bare white ListView that the caller fills through getListView and opens with
 * show, under the anchor given at construction.
 */
package com.taldarex.wuye.system;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * 单选下拉框：在锚点控件下方弹出一个列表，列表的适配器和点击由调用方设置
 */
public class TaldarexSingleSelectPopupWindow extends PopupWindow {

    private View mAnchor;
    private ListView mListView;

    public TaldarexSingleSelectPopupWindow(Context context, View anchor) {
        super(context);
        mAnchor = anchor;
        mListView = new ListView(context);
        mListView.setBackgroundColor(0xFFFFFFFF);
        setContentView(mListView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, together with the background drawable set below, lets
        // a touch outside or the back key dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public ListView getListView() {
        return mListView;
    }

    /**
     * Drops down below the anchor, as wide as the anchor.
     */
    public void show() {
        // The width is read at show time, when the anchor has normally been laid out; an anchor
        // still 0 wide falls back to WRAP_CONTENT.
        setWidth(mAnchor.getWidth() > 0 ? mAnchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT);
        showAsDropDown(mAnchor);
    }
}

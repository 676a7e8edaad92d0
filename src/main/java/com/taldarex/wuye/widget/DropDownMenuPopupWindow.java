/*
 * A white popup menu with one padded text row per string given to setMenuData. A tap on a row
 * dismisses the popup and then passes that row's index to the listener, if one is set. The
 * listener is read at tap time, so it can be set before or after the data. getContentViewWidth
 * measures the rows without limits so a caller can offset the popup, for example to right-align it
 * under the title bar.
 */
package com.taldarex.wuye.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 标题栏右侧的下拉菜单：一行一项，点击后交给 MenuItemListener（按 setMenuData 的顺序）
 */
public class DropDownMenuPopupWindow extends PopupWindow {

    public interface MenuItemListener {
        void onClickMenu(int position);
    }

    /**
     * Rebuilt by each setMenuData call. Row i here is string i of the list last passed in.
     */
    private final LinearLayout mMenuLayout;
    private MenuItemListener mMenuItemListener;

    public DropDownMenuPopupWindow(Context context) {
        super(context);
        mMenuLayout = new LinearLayout(context);
        mMenuLayout.setOrientation(LinearLayout.VERTICAL);
        mMenuLayout.setBackgroundColor(0xFFFFFFFF);
        setContentView(mMenuLayout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable only dismisses on an outside tap when a background is set. Colour 0 is
        // fully transparent, so the layout's own white still shows.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setMenuData(List<String> menus) {
        mMenuLayout.removeAllViews();
        // 12dp in pixels. At density 2.0 this is 24px, so each row gets 48px left and right and
        // 24px top and bottom.
        int padding = (int) (12 * mMenuLayout.getResources().getDisplayMetrics().density);
        for (int i = 0; i < menus.size(); i++) {
            // A final copy per pass, so each row's listener reports its own index: 0 for the first
            // string, 1 for the next.
            final int position = i;
            TextView item = new TextView(mMenuLayout.getContext());
            item.setText(menus.get(i));
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes before the callback, so anything the listener opens appears
                    // after this window is gone.
                    dismiss();
                    if (mMenuItemListener != null) {
                        mMenuItemListener.onClickMenu(position);
                    }
                }
            });
            mMenuLayout.addView(item);
        }
    }

    public void setMenuItemListener(MenuItemListener menuItemListener) {
        mMenuItemListener = menuItemListener;
    }

    /**
     * 菜单的宽度（像素），用于右对齐显示
     */
    public int getContentViewWidth() {
        // UNSPECIFIED specs let the rows take their natural width even before the popup is shown.
        // The result is the widest row plus its padding.
        mMenuLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return mMenuLayout.getMeasuredWidth();
    }
}

/*
 * Builds a PopupWindow around an inflated layout and drops it below a TextView that acts as a
 * filter toggle. The constructor inflates the layout, picks the width and creates the window at
 * once, so popView can be filled right after construction. Showing dims the hosting Activity
 * window to half alpha and swaps the TextView's right-side icon to the selected one, and the
 * dismiss listener undoes both. The context must be an Activity, since the alpha change casts it.
 */
package com.taldarex.wuye.HouseInspect.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldarex.wuye.R;

/**
 * 通用的popupWindow
 *
 */

public class CommonPopupWindow {

    /**
     * Each instance holds its own window, and show or dismiss acts on the window this instance
     * created.
     */
    private PopupWindow mPopWindow;
    /**
     * Inflated content of the popup, public so callers can find and fill its child views.
     */
    public View popView;
    /**
     * Popup width in pixels, fixed in init before the window is created.
     */
    private int contendWidth;
    /**
     * The anchor TextView given at construction, handed back by returnView.
     */
    private TextView backView;
    
    public CommonPopupWindow(Context context, final TextView textView, int resId){
        init(context,textView,resId,false,false);
    }

    /**
     * @param context Context
     * @param textView TextView
     * @param resId int
     * @param outside boolean
     */
    public CommonPopupWindow(Context context, final TextView textView, int resId, boolean outside){
        init(context,textView,resId,outside,false);
    }

    public CommonPopupWindow(Context context, final TextView textView, int resId, boolean outside, boolean wrapContent){
        init(context,textView,resId,outside,wrapContent);
    }

    /**
     * @param context Context
     * @param textView TextView
     * @param resId int
     * @param outside boolean
     */
    private void init(Context context, final TextView textView, int resId, boolean outside, boolean wrapContent) {
        backView = textView;

        LayoutInflater inflater = LayoutInflater.from(context);
        // 引入窗口配置文件
        popView = inflater.inflate(resId, null);
        // wrapContent wins over outside: on a 1080 px wide screen wrapContent gives 1080, outside
        // alone gives 810 (1080*3/4), and neither gives a fixed 500 px.
        if (wrapContent){
            // 全屏宽度
            contendWidth = context.getResources().getDisplayMetrics().widthPixels;
        }else if(outside){
            contendWidth = (context.getResources().getDisplayMetrics().widthPixels)*3/4;
        }else{
            contendWidth = 500;
        }
        // Must run after contendWidth is set, since the window is created with that width.
        setPopWindow(context, textView);
    }


    private void setPopWindow(final Context context, final TextView textView) {
        // 创建PopupWindow对象
        mPopWindow = new PopupWindow(popView, contendWidth, WindowManager.LayoutParams.WRAP_CONTENT);//创建
        // 需要设置一下此参数，点击外边可消失
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        //设置popwindow的消失事件监听器
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
            @Override
            public void onDismiss(){
                // Puts the unselected icon back on the anchor and returns the window to fully
                // opaque, undoing what popupWindowShow did.
                Drawable nav_up = context.getResources().getDrawable(R.mipmap.nav_icon_screen_nor);
                // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
                // drawable's own minimum size first.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                textView.setCompoundDrawables(null, null, nav_up, null);

                setBackgroundAlpha(1f, context);
            }
        });

        //获得焦点，否则无法点击
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);

        // The anchor shows the unselected icon as soon as the popup is built, before it is ever
        // shown.
        Drawable nav_up = context.getResources().getDrawable(R.mipmap.nav_icon_screen_nor);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        textView.setCompoundDrawables(null, null, nav_up, null);

        // The back key dismisses the popup; returning false leaves the event unconsumed for other
        // handlers.
        popView.setOnKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event){
                Log.d("FYD", "onKey: ");
                //监听返回键
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    if (mPopWindow != null){
                        mPopWindow.dismiss();//popupWindow消失
                    }
                    return false;
                }
                return false;
            }
        });

    }

    public void setBackgroundAlpha(float bgAlpha, Context context){
        // Throws ClassCastException if the context is not an Activity; 1f is fully opaque and 0.5f
        // dims the whole window behind the popup.
        Activity mActivity = (Activity) context;
        //拿到当前窗口属性
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        //给当前界面设置透明度
        mActivity.getWindow().setAttributes(lp);
    }

    public TextView returnView() {
        return backView;
    }

    /**
     * 使窗口消失
     */
    public void popupWindowDismiss() {
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
    }

    /**
     * 窗口显示
     *
     * @param context  Context
     * @param textView TextView
     */
    public void popupWindowShow(Context context, TextView textView) {
        // Nothing happens if the window was never created. Focusable lets the popup take key
        // events such as back, outside touch with the white background lets a tap outside dismiss
        // it, and update applies these flags to the shown window.
        if (mPopWindow != null) {
            mPopWindow.setFocusable(true);
            mPopWindow.setOutsideTouchable(true);
            mPopWindow.showAsDropDown(textView, 0, 0);
            mPopWindow.update();

            setBackgroundAlpha(0.5f, context);
            // The dismiss listener resets the icon on the TextView given at construction, so
            // callers normally pass that same view here.
            Drawable nav_down = context.getResources().getDrawable(R.mipmap.nav_icon_screen_sel);
            nav_down.setBounds(0, 0, nav_down.getMinimumWidth(), nav_down.getMinimumHeight());
            textView.setCompoundDrawables(null, null, nav_down, null);
        }

    }
}

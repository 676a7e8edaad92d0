/*
 * Shows a picker dialog at the bottom of the screen, in which a non-cyclic wheel lists the given
 * strings, starting at the first. Confirm closes the dialog and passes the wheel's current index
 * to an ItemOnclickListener, given either in a constructor or through setItemOnclickListener;
 * cancel only closes it. The strings have to come through a data-taking constructor before the
 * dialog is created, because onCreate builds the wheel's adapter from them.
 */
package com.taldarex.wuye.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.taldarex.wuye.Interface.ItemOnclickListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.wheelview.WheelView;
import com.taldarex.wuye.V2.rentControl.RentItemAdapter;

/**
 * 类型选择弹窗
 */
public class TypeSelectAlertDialog extends AlertDialog implements View.OnClickListener {

    private WheelView wheelView;

    private String[] mdatas;
    protected TypeSelectAlertDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener
            cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setItemOnclickListener(ItemOnclickListener itemOnclickListener) {
        this.itemOnclickListener = itemOnclickListener;
    }

    protected  TypeSelectAlertDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }
    public TypeSelectAlertDialog(@NonNull Context context, String[] data) {
        super(context,R.style.my_dialog_style);
        this.mdatas = data;
    }
    public TypeSelectAlertDialog(@NonNull Context context, String[] data,ItemOnclickListener itemOnclickListener) {
        super(context,R.style.my_dialog_style);
        this.mdatas = data;
        this.itemOnclickListener = itemOnclickListener;
    }
    /**
     * Read only when confirm is tapped, so it can be set or replaced at any point before that.
     */
    private ItemOnclickListener itemOnclickListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.type_select_alert_dialog,null);
        initView(view);
        setContentView(view);

        // Window settings come after setContentView: full width, content height, pinned to the
        // bottom, with a white background in place of the theme's window background.
        Window dialogWindow = getWindow();
        // The back key and taps outside can close the dialog; that path never calls
        // itemOnclickListener.
        this.setCancelable(true);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

    }
    public void initView(View view){

        TextView cancel_btn = (TextView) view.findViewById(com.xinyuan.wuye.R.id.cancel_btn);
        TextView confirm_btn = (TextView) view.findViewById(com.xinyuan.wuye.R.id.confirm_btn);
        wheelView = (WheelView) view.findViewById(R.id.mWheelView);
        cancel_btn.setOnClickListener(this);
        confirm_btn.setOnClickListener(this);
        wheelView.setCyclic(false);
        //设置数据adapter
        RentItemAdapter adapter = new RentItemAdapter(getContext(),mdatas);
        wheelView.setViewAdapter(adapter);
        // Starts at index 0, so confirming without scrolling reports index 0.
        wheelView.setCurrentItem(0);

    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.xinyuan.wuye.R.id.cancel_btn) {//取消
            dismiss();
        } else if (id == com.xinyuan.wuye.R.id.confirm_btn) {//确定
            // The dialog is closed first, but wheelView is still held here, so the index read next
            // is the one shown when confirm was tapped.
            dismiss();
            if(itemOnclickListener!=null){
                itemOnclickListener.onItemClick(wheelView.getCurrentItem());
            }
        }
    }
}

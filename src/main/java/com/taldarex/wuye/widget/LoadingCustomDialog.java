/*
 * Shows a modal loading dialog with an animated image and a tip text. The views are built in
 * onCreate, which Dialog runs during the first show(), so show() sets the text and starts the
 * animation only after super.show() has returned. The dialog listens for its own dismissal and
 * stops the animation then.
 */
package com.taldarex.wuye.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;

/**
 * 正在加载数据，提示用户不能进行操作
 */

public class LoadingCustomDialog extends Dialog implements DialogInterface.OnDismissListener{

    //加载TipView
    private TextView mTipTextView;
    //提示文本
    private String mTipText_str = "数据加载中...";
    //动画
    private Animation hyperspaceJumpAnimation;
    //动画View
    private ImageView spaceshipImage;

    public LoadingCustomDialog(@NonNull Context context) {
        super(context, R.style.taldarex_loading_dialog);
    }

    public LoadingCustomDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * 初始化View
     */
    public void initView() {
        hyperspaceJumpAnimation = AnimationUtils.loadAnimation(getContext(),R.anim.taldarex_loading_animation);
        // The view is inflated without a parent and only its dialog_view LinearLayout is set as
        // content, full width and wrap-content high.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.taldarex_loading_dialog, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);
        spaceshipImage = (ImageView) view.findViewById(R.id.img);
        mTipTextView = (TextView) view.findViewById(R.id.tipTextView);
        // The back key and taps outside do not close this dialog; the caller has to call
        // dismiss().
        setCancelable(false);
        setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setOnDismissListener(this);
    }

    /**
     * Only stores the text. show() writes mTipText_str into the view each time it runs, so a
     * change shows up on the next show().
     */
    public void setTipText(String text){
        mTipText_str = text;
    }

    @Override
    public void show() {
        super.show();
        mTipTextView.setText(mTipText_str);
        startLoadingAnimation();
    }

    /**
     * spaceshipImage and the animation exist only after onCreate, so this works only once the
     * dialog has been shown.
     */
    public void startLoadingAnimation(){
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
    }

    public void cancelLoadingAnimation(){
        hyperspaceJumpAnimation.cancel();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        cancelLoadingAnimation();
    }
}

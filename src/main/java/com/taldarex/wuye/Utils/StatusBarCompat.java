/*
 * Sets the status bar's color and icon tone on API 19 and up, and does nothing below 19. On 21 and
 * later it uses window flags and Window.setStatusBarColor. On 19–20 it makes the bar translucent,
 * inserts a colored View at index 0 of the decor view, and pushes the content child down by the
 * bar height through its top margin. The decor view's tag becomes true once that View is inserted,
 * so later setStatusBarColor calls only recolor it, and translucentStatusBar removes it and takes
 * the margin back. calculateStatusBarColor darkens a color by an alpha amount, and
 * getStatusBarHeight supplies the pixel height used for the inserted View and the margin.
 */
package com.taldarex.wuye.Utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 状态栏compat
 */
public class StatusBarCompat {

    //默认的颜色
    public static final int defaultColor = 0xff333333;
    /**
     * All channels are zero, so darkening it always yields opaque black.
     */
    private static final int COLOR_TRANSLUCENT = Color.parseColor("#00000000");
    /**
     * Darkening strength out of 255 for calculateStatusBarColor; 112 keeps about 56% of each
     * channel.
     */
    public static final int DEFAULT_COLOR_ALPHA = 112;
    private static final String TAG = "StatusBarCompat";

    /**
     * 批量设置透明状态栏
     */
    static public void translucentStatusBar(Activity activity) {
        // Keeps the dimmed bar by passing false for clearTranslucentFlag.
        translucentStatusBar(activity, false);
    }

    /**
     * 批量设置透明状态栏
     *
     * @param clearTranslucentFlag 当为true的时候 5.0以上状态栏没有半透遮罩
     */
    public static void translucentStatusBar(Activity activity, boolean clearTranslucentFlag) {
        Window window = activity.getWindow();
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        View contentChild = rootView.getChildAt(0);
        if (contentChild != null) {
            //让内部继续预留出状态栏位置
            contentChild.setFitsSystemWindows(true);
            // Asks for insets to be dispatched again so the new fitsSystemWindows value takes
            // effect as padding.
            ViewCompat.requestApplyInsets(contentChild);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = getStatusBarHeight(activity);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (clearTranslucentFlag) {   //這邊判斷是否使用透明度
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.setStatusBarColor(COLOR_TRANSLUCENT);
                } else {
                    // calculateStatusBarColor(COLOR_TRANSLUCENT, 112) gives 0xff000000, an opaque
                    // black bar.
                    int statusBarTranslucentColor = calculateStatusBarColor(COLOR_TRANSLUCENT, DEFAULT_COLOR_ALPHA);
                    window.setStatusBarColor(statusBarTranslucentColor);
                }
                if (contentChild != null) {
                    ViewCompat.requestApplyInsets(contentChild);
                }
            } else {
                //这时候我们需要使用statusBarView填充状态栏位置
                ViewGroup decorView = (ViewGroup) window.getDecorView();
                Object statusBarTag = decorView.getTag();
                // True only after setStatusBarColor has inserted its View on API 19–20.
                if (statusBarTag != null && statusBarTag instanceof Boolean && (Boolean) statusBarTag) {
                    //已经做过处理了,我们需要将当前界面恢复正常
                    //我们需要将原界面拿出来
                    decorView.removeView(decorView.getChildAt(0));

                    contentChild = rootView.getChildAt(0);
                    if (contentChild != null) {
                        FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
                        // The >= check keeps the margin from going negative; for example, a margin
                        // of 48 with a 48 px bar goes back to 0.
                        if (lps != null && lps.topMargin >= statusBarHeight) {
                            lps.topMargin -= statusBarHeight;
                            contentChild.setLayoutParams(lps);
                        }
                    }
                    // Resetting the tag lets a later setStatusBarColor insert a new bar View.
                    decorView.setTag(false);
                }
            }
        }
    }


    /**
     * 设置状态栏颜色，并设置透明度
     */
    static public void setStatusBarColor(Activity activity, int statusColor, int alpha) {
        // The alpha darkens the color rather than making the bar see-through, and the result is
        // always opaque.
        int computedStatusColor = calculateStatusBarColor(statusColor, alpha);
        setStatusBarColor(activity, computedStatusColor);
    }

    /**
     * 1.使用内容区域作为viewGroup
     * 2.根据sdk版本判断，如果是4.4版本，用一个与状态栏高度相等的view填充状态栏部分，并插入父viewGroup。
     * 3.如果是5.0以上就直接设置状态栏背景颜色，并设置内部view属性。
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        ViewGroup rootContent = (ViewGroup) activity.findViewById(android.R.id.content);   //parent 是FrameLayout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Window.setStatusBarColor only shows when FLAG_TRANSLUCENT_STATUS is cleared and
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
                View contentChild = rootContent.getChildAt(0);
                if (contentChild != null) {
                    contentChild.setFitsSystemWindows(true);
                    ViewCompat.requestApplyInsets(contentChild);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // setSystemUiVisibility replaces the content child's earlier flags. The
                        // light-status-bar flag gives dark icons on API 23 and later.
                        contentChild.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
            } else {
                //这时候我们需要使用statusBarView填充状态栏位置
                ViewGroup decorView = (ViewGroup) window.getDecorView();
                Object statusBarTag = decorView.getTag();
                // The bar View is already inserted, so this branch only recolors it; repeated
                // calls don't add the margin or View again.
                if (statusBarTag != null && statusBarTag instanceof Boolean && (Boolean) statusBarTag) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    View statusBarView = decorView.getChildAt(0);
                    if (statusBarView != null) {
                        statusBarView.setBackgroundColor(color);
                    }
                } else {
                    int statusBarHeight = getStatusBarHeight(activity);
                    View contentChild = rootContent.getChildAt(0);
                    if (contentChild != null) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        //通过上边距为状态栏预留位置
                        contentChild.setFitsSystemWindows(false);
                        // With fitsSystemWindows off, the top margin below replaces inset padding
                        // as the space kept for the bar.
                        ViewCompat.requestApplyInsets(rootContent);
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
                        // Example: a 48 px bar and a margin of 0 give a margin of 48, matching the
                        // inserted View's height.
                        lp.topMargin += statusBarHeight;
                        contentChild.setLayoutParams(lp);
                        //拿到当前的statusBar，宽度最好是使用MATCH_PARENT
                        View statusBarView = new View(activity);
                        FrameLayout.LayoutParams statusLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                        statusLp.gravity = Gravity.TOP;
                        statusBarView.setLayoutParams(statusLp);
                        statusBarView.setBackgroundColor(color);

                        // Index 0 is where translucentStatusBar and later calls look for this
                        // View.
                        decorView.addView(statusBarView, 0);
                        //设置处理标签
                        decorView.setTag(true);
                    }
                }
            }
        }
    }


    /**
     * 设置状态栏颜色，并设置状态栏中icon的颜色 为true，黑色,为false 白色
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setStatusBarColor(Activity activity, int color, boolean isBlack) {
        Window window = activity.getWindow();
        ViewGroup rootContent = (ViewGroup) activity.findViewById(android.R.id.content);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);

                View contentChild = rootContent.getChildAt(0);
                if (contentChild != null) {
                    // The light-status-bar flag exists only from API 23. On 21–22 the color
                    // argument is replaced by defaultColor whatever isBlack is, and only when a
                    // content child exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (isBlack) {
                            contentChild.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
                        } else {
                            // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every flag on the
                            // content child, giving light icons.
                            contentChild.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);//恢复
                        }
                    } else {
                        window.setStatusBarColor(defaultColor);
                    }
                }
            } else {
                //这时候我们需要使用statusBarView填充状态栏位置
                ViewGroup decorView = (ViewGroup) window.getDecorView();
                Object statusBarTag = decorView.getTag();
                if (statusBarTag != null && statusBarTag instanceof Boolean && (Boolean) statusBarTag) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    View statusBarView = decorView.getChildAt(0);
                    if (statusBarView != null) {
                        // There is no dark-icon flag on 19–20, so isBlack=true swaps in
                        // defaultColor for the bar View instead.
                        if (isBlack) {
                            statusBarView.setBackgroundColor(defaultColor);
                        } else {
                            statusBarView.setBackgroundColor(color);
                        }
                    }
                } else {
                    int statusBarHeight = getStatusBarHeight(activity);
                    View contentChild = rootContent.getChildAt(0);
                    if (contentChild != null) {
                        // Same first-time insertion as the two-argument overload, with the color
                        // chosen by isBlack.
                        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        contentChild.setFitsSystemWindows(false);
                        ViewCompat.requestApplyInsets(rootContent);
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
                        lp.topMargin += statusBarHeight;
                        contentChild.setLayoutParams(lp);
                        //拿到当前的statusBar，宽度最好是使用MATCH_PARENT
                        View statusBarView = new View(activity);
                        FrameLayout.LayoutParams statusLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                        statusLp.gravity = Gravity.TOP;
                        statusBarView.setLayoutParams(statusLp);
                        if (isBlack) {
                            statusBarView.setBackgroundColor(defaultColor);
                        } else {
                            statusBarView.setBackgroundColor(color);
                        }

                        decorView.addView(statusBarView, 0);
                        //设置处理标签
                        decorView.setTag(true);
                    }
                }
            }
        }
    }

    /**
     * Lets content draw under a fully transparent status bar; status=true also asks for dark
     * icons.
     */
    public static void setTranslucentStatus(Activity activity, boolean status) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            if (status) {
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE draws content behind the bar while keeping
                // insets stable, so the layout must leave room for the bar itself.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            // On 19–20 only the translucent flag is set; below 19 the method does nothing.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * 获取状态栏的高度，最小使用19的版本
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight1 = 0;
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = context.getResources().getDimensionPixelOffset(resourceId);
        }
        Log.d(TAG, "getStatusBarHeight: " + statusBarHeight1);
        return statusBarHeight1;
    }

    /**
     * Scales each RGB channel by 1 - alpha/255 with rounding and returns the color fully opaque,
     * discarding the input's alpha. Example: white with alpha 112 gives a = 0.5608, and 255 *
     * 0.5608 + 0.5 = 143.5 truncates to 143, so the result is 0xff8f8f8f.
     */
    private static int calculateStatusBarColor(int color, int alpha) {
        float a = 1 - alpha / 255f;
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }

}

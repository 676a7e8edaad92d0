/*
 * Adds a thin horizontal progress bar to a WebView and reports the page title and scroll position.
 * The bar is a child view placed at absolute coordinates. The inner WebChromeClient drives the bar
 * from load progress and stores the page title. onScrollChanged moves the bar with the scroll and
 * tells an OnScrollListener whether the view is at the page end, at the top, or in between.
 */
package com.taldarex.wuye.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.taldarex.wuye.Interface.OnScrollListener;
import com.taldarex.wuye.R;

public class ProgressWebView extends WebView {
    private ProgressBar progressbar;
    private Context context;
    private String titleH5;
    int mCount;
    /**
     * 标题回调接口
     */
    public interface TitleInterface {
        public void callTitle();
    }
    TitleInterface mTitleInterface;

    public void setListerner(TitleInterface t){
        mTitleInterface=t;
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        progressbar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);

        // The bar is 6px tall and full width, placed at (0,0) in the WebView's content
        // coordinates, so it scrolls with the page unless it is moved.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, 6, 0, 0));
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.webprgress);
        progressbar.setProgressDrawable(drawable);
        addView(progressbar);
        setWebChromeClient(new WebChromeClient());
    }


    /**
     * 获取H5的title
     */
    public String getTitleH5(){
        // This fixed fallback is returned until onReceivedTitle has stored a real page title.
        String MyspaceTitle="我奥篮球";
        if(titleH5!=null){
            return titleH5;
        }
        return MyspaceTitle;
    }




    public class WebChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            titleH5=title;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // mCount stays 0 until the first report of 100. It then becomes 1, and every later
            // update skips this block, so the bar stays hidden on any later page loads. During the
            // first load, callTitle fires on each update below 100 but not at 100.
            if (mCount == 0) {
                if (newProgress == 100) {
                    progressbar.setVisibility(GONE);
                    mCount++;
                } else {
                    // 设置进度条可见
                    if (progressbar.getVisibility() == GONE)
                        progressbar.setVisibility(VISIBLE);
                    // 设置进度值
                    progressbar.setProgress(newProgress);
                    // 标题
                    if(mTitleInterface!=null){
                        mTitleInterface.callTitle();
                    }

                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * 监听原内容的总高度（contentHeight）与h5页面的内容高度（getHeight()+getScrollY()）是否相等
     */
    private OnScrollListener mOnScrollChangeListener;

    public void setOnScrollChangeListener(OnScrollListener onScrollChangeListener) {
        this.mOnScrollChangeListener = onScrollChangeListener;
    }

    /**
     * 滑动回调监听
     */
    @Override
    protected void onScrollChanged(int dx, int dy, int oldV, int oldh) {
        // The WebView's children move with its content, so setting the bar's x and y to the
        // current scroll offsets (dx and dy here) keeps it at the visible top-left. For example,
        // after scrolling to y=500 the bar is placed at y=500.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressbar.getLayoutParams();
        lp.x= dx;//横坐标加载ScrollView的滚动值
        lp.y=dy;//纵坐标加载ScrollView的滚动值

        ProgressWebView.this.progressbar.setLayoutParams(lp);//设置参数
        super.onScrollChanged(dx, dy, oldV, oldh);
        // The page end is reached when the scaled content height matches the visible bottom to
        // within 1px. For example, content 1000 at scale 2 gives 2000, and a view 800 high
        // scrolled to 1200 reaches 2000. This check comes first, so it wins over the top check
        // when both hold.
        if (Math.abs(getContentHeight() * getScale() - (getHeight() + getScrollY())) < 1) {
            if (mOnScrollChangeListener != null) {
                mOnScrollChangeListener.onPageEnd(dx, dy, oldV, oldh);
            }
        }else if(getScrollY()==0){
            if (mOnScrollChangeListener != null) {
                mOnScrollChangeListener.onPageTop(dx, dy, oldV, oldh);
            }
        }else{
            if (mOnScrollChangeListener != null) {
                mOnScrollChangeListener.onScrollChanged(dx, dy, oldV, oldh);
            }

        }
    }
}

/*
 * Adds two things to HSFragment's lazy pages: a one-time firstVisible hook, and a per-load switch
 * that can suppress the loading dialog. fragmentVisible calls firstVisible the first time the page
 * becomes visible. resetToFirstLoad closes any leftover dialog and decides whether the next
 * startLoading will show one.
 */
package com.taldarex.wuye.Base;

/**
 * 网络数据页面基类（懒加载）
 *
 * @param <P> 页面的 Presenter
 */
public abstract class NetFragment<P extends BasePresenter> extends HSFragment<P> {

    /**
     * Never reset, not even when the view is rebuilt, so firstVisible runs once for each fragment
     * instance.
     */
    private boolean mFirstVisibleDone;
    private boolean mShowLoading = true;

    /**
     * 页面第一次对用户可见（之后的可见不再回调）
     */
    protected void firstVisible() {
    }

    @Override
    protected void fragmentVisible() {
        super.fragmentVisible();
        if (!mFirstVisibleDone) {
            mFirstVisibleDone = true;
            firstVisible();
        }
    }

    /**
     * 新的一次加载，显示加载框
     */
    public void resetToFirstLoad() {
        resetToFirstLoad(true);
    }

    /**
     * 新的一次加载：关掉上一次请求留下的加载框；showLoading 为 false 时（如下拉刷新，已有刷新圈）这次加载不显示加载框
     */
    public void resetToFirstLoad(boolean showLoading) {
        stopLoading();
        // The choice lasts until the next resetToFirstLoad. For example, after
        // resetToFirstLoad(false) for a pull-to-refresh, every startLoading does nothing until a
        // later resetToFirstLoad(true).
        mShowLoading = showLoading;
    }

    @Override
    public void startLoading() {
        if (mShowLoading) {
            super.startLoading();
        }
    }
}

/*
 * Turns three separate signals into one visible flag: the resumed state, hidden/shown, and the
 * ViewPager user-visible hint. updateVisible combines them, and setVisible fires fragmentVisible
 * or fragmentInvisible only when the flag actually changes. onStop sets mStopped, and the next
 * onResume uses it to report a return from the background. The layout is inflated and bound in
 * onCreateView, and the init steps run in onViewCreated before any visibility is reported.
 */
package com.taldarex.wuye.Base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldarex.wuye.V2.BaseFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 懒加载页面基类：布局创建并绑定控件后依次调用 initPresenter、initView、initData；
 * 页面对用户可见 / 不可见时（ViewPager 切换、show/hide、前后台）回调 fragmentVisible / fragmentInvisible
 */
public abstract class LazyFragment extends BaseFragment {

    private Unbinder mUnbinder;
    /**
     * Set only after initPresenter, initView and initData have finished. Until then updateVisible
     * yields false, so no visibility callback can run before the page is initialised.
     */
    private boolean mViewCreated;
    private boolean mVisible;
    /**
     * Only onStop sets this, so a pause alone (for example, a dialog covering the page) does not
     * count as a return from the background.
     */
    private boolean mStopped;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void initPresenter() {
    }

    protected void initData() {
    }

    /**
     * 页面变为可见
     */
    protected void fragmentVisible() {
    }

    /**
     * 页面变为不可见
     */
    protected void fragmentInvisible() {
    }

    /**
     * 页面在可见状态下从后台回到前台
     */
    protected void onFragmentRestart() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
        initView();
        initData();
        mViewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked before mStopped is cleared. For example, after screen off (onPause, onStop) and
        // screen on (onResume), onFragmentRestart runs first and updateVisible then fires
        // fragmentVisible.
        if (mStopped && mViewCreated && !isHidden() && getUserVisibleHint()) {
            onFragmentRestart();
        }
        mStopped = false;
        updateVisible();
    }

    @Override
    public void onStop() {
        super.onStop();
        mStopped = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing makes the page invisible straight away, without looking at the other conditions.
        setVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so the page counts as not visible until a new view is created and initialised.
        // mVisible is cleared directly, without calling fragmentInvisible.
        mViewCreated = false;
        mVisible = false;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Visible: view built, resumed, not hidden, and (inside a pager) the current page.
     */
    private void updateVisible() {
        // In a three-page ViewPager, the off-screen pages have getUserVisibleHint false. Their
        // fragmentVisible therefore waits until the user swipes to them.
        setVisible(mViewCreated && isResumed() && !isHidden() && getUserVisibleHint());
    }

    private void setVisible(boolean visible) {
        // Repeated signals with the same value, such as onResume followed by
        // setUserVisibleHint(true), give only one callback.
        if (visible == mVisible) {
            return;
        }
        mVisible = visible;
        if (visible) {
            fragmentVisible();
        } else {
            fragmentInvisible();
        }
    }

    /**
     * 控件是否为状态栏留出空间
     */
    protected void setFitsSystemWindows(View view, boolean fitSystemWindows) {
        if (view != null) {
            view.setFitsSystemWindows(fitSystemWindows);
            // Asks for the window insets to be applied again so that the changed flag takes effect
            // on the current layout.
            view.requestApplyInsets();
        }
    }
}

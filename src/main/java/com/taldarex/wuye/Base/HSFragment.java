/*
 * Gives lazy-loading fragments a presenter and helpers for loading and messages. The loading calls
 * drive the dialog of the host activity when that host is a TaldarexBaseActivity, and do nothing
 * for any other host. onDestroy passes destruction on to the presenter.
 */
package com.taldarex.wuye.Base;

import android.content.Context;

import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

/**
 * MVP 懒加载页面基类
 *
 * @param <P> 页面的 Presenter
 */
public abstract class HSFragment<P extends BasePresenter> extends LazyFragment {

    public P mPresenter;
    protected Context mContext;
    /** The same context under the name some pages read. */
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Both fields hold the same context from attach onward and are null before attach.
        this.context = context;
    }

    /**
     * 开始加载：显示所在页面的加载提示框
     */
    public void startLoading() {
        // getActivity() is null while the fragment is detached; instanceof is then false, so the
        // call quietly does nothing.
        if (getActivity() instanceof TaldarexBaseActivity) {
            ((TaldarexBaseActivity) getActivity()).showAtDialog();
        }
    }

    /**
     * 结束加载
     */
    public void stopLoading() {
        if (getActivity() instanceof TaldarexBaseActivity) {
            ((TaldarexBaseActivity) getActivity()).dismissAtDialog();
        }
    }

    /**
     * 提示信息
     */
    public void showMessage(String message) {
        CommonToast.getInstance(message).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}

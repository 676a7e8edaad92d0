package com.taldarex.wuye.Base;

import android.content.Context;

/**
 * MVP 懒加载页面基类
 *
 * @param <P> 页面的 Presenter
 */
public abstract class HSFragment<P extends BasePresenter> extends LazyFragment {

    public P mPresenter;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}

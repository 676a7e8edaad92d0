/*
 * Base class for MVP pages. onCreate prepares the loading dialog, sets the layout, hooks up the
 * optional title bar, colours the status bar and binds views. It then calls initPermissionRequest,
 * initPresenter, initView and initData in that order, so each step can use whatever the steps
 * before it set up. The title bar's left button finishes the page. Permission results go on to the
 * request object, and onDestroy tells the presenter and unbinds the views.
 */
package com.taldarex.wuye.Base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.taldarex.base.permission.IPermissionRequest;
import com.taldarex.base.permission.RequestPermissionsListener;
import com.taldarex.wuye.Interface.TitleListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.StatusBarCompat;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomTitle;
import com.taldarex.wuye.widget.LoadingCustomDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP 页面基类：设置布局并绑定控件后，依次调用 initPresenter、initView、initData
 *
 * @param <P> 页面的 Presenter
 */
public abstract class BaseActivity<P extends BasePresenter> extends TaldarexBaseActivity implements RequestPermissionsListener, TitleListener, BaseView {

    /**
     * Meant to be set in initPresenter. onDestroy calls its onDestroy only when it is non-null.
     */
    public P mPresenter;
    protected Context mContext;
    /**
     * From initPermissionRequest; null when the page asks for no permissions.
     */
    protected IPermissionRequest mPermissionRequest;
    private Unbinder mUnbinder;
    /** The loading dialog that pages show while a request runs. */
    protected LoadingCustomDialog mloadingDialog;
    /** 标题栏：布局中 id 为 titleLayout 的 CustomTitle，没有时为 null */
    protected CustomTitle titleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Created before any of the init steps run, so startLoading can be called from initView or
        // initData.
        mloadingDialog = new LoadingCustomDialog(this, R.style.taldarex_loading_dialog);
        setContentView(getLayoutId());
        // Searched for right after setContentView, because the view only exists from that point
        // on. Pages without a titleLayout simply get null.
        titleLayout = findViewById(R.id.titleLayout);
        if (titleLayout != null) {
            titleLayout.setTitleListener(this);
        }
        setSatusBarColor(false);
        // Binding happens before the init steps, so the bound view fields are already set when
        // initPresenter, initView and initData run.
        mUnbinder = ButterKnife.bind(this);
        // Must be stored before the init steps, in case they start a permission request;
        // onRequestPermissionsResult later passes the results to this object.
        mPermissionRequest = initPermissionRequest();
        initPresenter();
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void initPresenter() {
    }

    public void initData() {
    }

    /**
     * 状态栏颜色：全屏页面透明，其它页面为主题色
     */
    protected void setSatusBarColor(boolean isFullScreen) {
        if (isFullScreen) {
            StatusBarCompat.translucentStatusBar(this, false);
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * 开始加载：显示加载提示框
     */
    public void startLoading() {
        showAtDialog();
    }

    /**
     * 结束加载
     */
    public void stopLoading() {
        dismissAtDialog();
    }

    /**
     * 新的一次加载：关掉上一次请求留下的加载框
     */
    public void resetToFirstLoad() {
        // Here this only closes the dialog, exactly as stopLoading does.
        dismissAtDialog();
    }

    /**
     * 标题栏左按钮：返回
     */
    @Override
    public void leftOnClick() {
        finish();
    }

    /**
     * 标题栏右按钮，由有右按钮的页面实现
     */
    @Override
    public void rightOnClick() {
    }

    /**
     * 提示信息
     */
    public void showMessage(String message) {
        CommonToast.getInstance(message).show();
    }

    public IPermissionRequest initPermissionRequest() {
        return null;
    }

    @Override
    public void onPermissionsAllow(String permission) {
    }

    @Override
    public void onPermissionsRefused(String permission) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The superclass handles the result first. The result is then forwarded only when the page
        // created a request object, so pages without permissions are unaffected.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionRequest != null) {
            mPermissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is told about destruction after the superclass has run, and only if a page
        // ever set one.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}

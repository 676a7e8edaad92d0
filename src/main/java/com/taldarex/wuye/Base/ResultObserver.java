/*
 * Connects RxJava requests to the presenter and its view: onSubscribe hands the Disposable to the
 * presenter's mRxManage and may start a loading indicator, onNext unwraps HttpResult envelopes for
 * the subclass's _onNext, and onError and onComplete show messages and stop the indicator. All
 * view access goes through getBaseView, which returns null when there is no presenter or no view,
 * so callbacks that arrive with no view do nothing. The showLoadingDialog flag is checked both
 * when starting and when stopping, so an observer that never started the indicator never stops it.
 */
package com.taldarex.wuye.Base;

import com.taldarex.wuye.R;
import com.taldarex.wuye.RxApi.ErrorResponse;
import com.taldarex.wuye.Utils.StringUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;

public abstract class ResultObserver<T> implements Observer<Object> {

    private BasePresenter basePresenter;
    /**
     * Defaults to true, so only the constructor taking a boolean can turn the loading indicator
     * off.
     */
    private boolean showLoadingDialog = true;
    /**
     * Passed with every message to _showMessage, so an override there can tell which request
     * produced it.
     */
    private String requestMark="";

    public ResultObserver(BasePresenter basePresenter) {
        this.basePresenter = basePresenter;
    }
    public ResultObserver(BasePresenter basePresenter,String requestMark) {
        this.basePresenter = basePresenter;
        this.requestMark=requestMark;
    }


    public ResultObserver(BasePresenter basePresenter, boolean showLoadingDialog) {
        this.basePresenter = basePresenter;
        this.showLoadingDialog = showLoadingDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Without a presenter the Disposable is not registered anywhere and no indicator is shown.
        if (basePresenter == null) {
            return;
        }
        basePresenter.mRxManage.add(d);
        IBaseView baseView = basePresenter.getView();
        // Only BaseView implementations have startLoading; other IBaseView views skip the
        // indicator.
        if (baseView != null && baseView instanceof BaseView) {
            if (showLoadingDialog) {
                ((BaseView) baseView).startLoading();
            }
        }
    }

    @Override
    public void onNext(Object t) {
        // Null emissions are dropped before the view is checked, and nothing reaches _onNext while
        // the view is missing.
        if (t == null) {
            return;
        }
        IBaseView baseView = getBaseView();
        if (baseView == null) {
            return;
        }
        // Code 200 passes getData() to _onNext even when it is null; any other code goes to
        // processError with the server message. Values that are not HttpResult are passed through
        // as T.
        if (t instanceof HttpResult) {
            HttpResult data = (HttpResult) t;
            int code = data.getCode();
            if (code == 200) {
                Object o = data.getData();
                if (o == null) {
                    _onNext(null);
                } else {
                    _onNext((T) o);
                }
            } else {
                processError(code, data.getMessage());
            }
        } else {
            _onNext((T) t);
        }
    }

    public abstract void _onNext(T t);

    @Override
    public void onError(Throwable e) {
        // Picks the message by exception type, then stops the indicator here because onComplete
        // does not follow onError.
        if (e instanceof ConnectException) {
            showMessage(StringUtil.getStringId(R.string.taldarex_no_net));
        } else if (e instanceof ErrorResponse) {
            showMessage(((ErrorResponse) e).getMessage());
        } else {
            showMessage(StringUtil.getStringId(R.string.taldarex_net_fail));
        }
        stopLoading();
    }

    @Override
    public void onComplete() {
        stopLoading();
    }

    /**
     * Codes 4011 and 4012 call againLogin with no message, 406 shows the server's own text, 401,
     * 404 and 500 show fixed strings, and any other code, for example 403, shows the generic
     * request-error string.
     */
    public void processError(int code, String errorText) {
        switch (code) {
            case 4011:
            case 4012:
                LogoutUtil.newInstance().againLogin();
                break;
            case 401:
                showMessage(StringUtil.getStringId(R.string.code_no_permission));
                break;
            case 406:
                showMessage(errorText);
                break;
            case 404:
                showMessage(StringUtil.getStringId(R.string.code_no_loation));
                break;
            case 500:
                showMessage(StringUtil.getStringId(R.string.server_error));
                break;
            default:
                showMessage(StringUtil.getStringId(R.string.request_error));
                break;
        }
    }

    /**
     * 停止等待
     */
    public void stopLoading() {
        IBaseView baseView = getBaseView();
        if (baseView != null && baseView instanceof BaseView) {
            if (showLoadingDialog) {
                ((BaseView) baseView).stopLoading();
            }
        }
    }

    private IBaseView getBaseView() {
        if (basePresenter == null) {
            return null;
        }
        return basePresenter.getView();
    }

    public void showMessage(String msg) {
        _showMessage(msg,requestMark);
    }
    public void _showMessage(String msg,String requestMark) {
        IBaseView baseView = getBaseView();
        if (baseView != null) {
            baseView.showMessage(msg);
        }
    }
}

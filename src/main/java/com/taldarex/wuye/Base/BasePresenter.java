/*
 * Base for presenters that hold a model and a view, with an RxManager that collects subscriptions.
 * initPresenter must run before getView or onDestroy; getView reads the view through a weak
 * reference and returns null once it is cleared or was never set. throwsError turns a non-200
 * HttpResult, or a plain message, into an ErrorResponse.
 */
package com.taldarex.wuye.Base;

import android.content.Context;

import com.taldarex.wuye.RxApi.ErrorResponse;
import com.taldarex.wuye.RxApi.RxManager;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<M extends IBaseModel,V extends IBaseView> {
    public M model;

    @Deprecated
    protected V view;

    private WeakReference<V> weakReference;

    public RxManager mRxManage = new RxManager();
    @Deprecated
    public Context mContext;

    public void initPresenter(M model,V view){
        this.model = model;
        this.view = view;
        this.weakReference = new WeakReference<V>(view);
    }

    public V  getView(){
        if(weakReference!=null){
            return weakReference.get();
        }
        return null;
    }

    public <T> void throwsError(HttpResult<T> httpResult) throws ErrorResponse {
        if (httpResult.getCode()!=200){
            throw new ErrorResponse(httpResult);
        }
    }
    public<T> void throwsError(String message) throws ErrorResponse {
        throw new ErrorResponse(message);
    }

    public void onDestroy(){
        mRxManage.clear();
        weakReference.clear();
    }
}

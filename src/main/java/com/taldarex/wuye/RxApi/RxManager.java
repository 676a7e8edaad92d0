/*
 * Collects Disposables in one CompositeDisposable so they can be released together; clear disposes
 * every held one but leaves the container open to new adds.
 */
package com.taldarex.wuye.RxApi;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 统一管理订阅
 */

public class RxManager {
    private CompositeDisposable mCompositeDisposable;

    public RxManager() {
        mCompositeDisposable = new CompositeDisposable();
    }

    public void add(Disposable d) {
        mCompositeDisposable.add(d);
    }

    public void clear() {
        mCompositeDisposable.clear();
    }
}

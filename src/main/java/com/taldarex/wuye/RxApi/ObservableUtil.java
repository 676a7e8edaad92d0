/*
 * Static helpers that wrap RxJava Observables: building one from an Iterable, moving subscription
 * work to the io scheduler, delivering results on the Android main thread, and unwrapping
 * HttpResult streams into their data or an error through SwitchMapUtil.dataOrError. The deprecated
 * helpers chain these steps in order: first io, then the switchMap, and for the UI variant
 * observeOn last.
 */
package com.taldarex.wuye.RxApi;

import com.taldarex.wuye.Base.HttpResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Observable工具类
 * 用于构造常用的Observable
 */

public class ObservableUtil {
    /*-----------------Observable----------------*/

    public static <T> Observable<T> from(Iterable<? extends T> iterable) {
        return Observable.fromIterable(iterable);
    }

    /*-----------------Observable线程切换----------------*/

    public static <T> Observable<T> io(Observable<T> sourceObservable) {
        return sourceObservable.subscribeOn(Schedulers.io());
    }

    public static <T> Observable<T> ui(Observable<T> sourceObservable) {
        // io has already set subscribeOn, so upstream work stays on the io pool and only the
        // downstream emissions move to the main thread.
        return io(sourceObservable).observeOn(AndroidSchedulers.mainThread());
    }

    /*--------------潜规则Observable(HttpResult) and 数据层切换到组件层----------*/

    /**
     * 选择Data 或 Error
     * <p/>
     * <p>统一处理代码:{@link SwitchMapUtil#dataOrError(HttpResult)}<p/>
     * <p>JavaBean 事件处理: {@link ErrorResponse}</p>
     */
    @Deprecated
    public static <T> Observable<T> dataOrErrorOnIo(Observable<? extends HttpResult<T>> sourceObservable) {
        // Each HttpResult becomes a one-item Observable or an error Observable, and an error ends
        // the whole stream.
        return io(sourceObservable).switchMap(new Function<HttpResult<T>, ObservableSource<? extends T>>() {
            @Override
            public ObservableSource<? extends T> apply(HttpResult<T> httpResult) throws Exception {
                return SwitchMapUtil.dataOrError(httpResult);
            }
        });
    }


    @Deprecated
    public static <T> Observable<T> dataOrErrorOnUi(Observable<? extends HttpResult<T>> sourceObservable) {
        return dataOrErrorOnIo(sourceObservable).observeOn(AndroidSchedulers.mainThread());
    }
}

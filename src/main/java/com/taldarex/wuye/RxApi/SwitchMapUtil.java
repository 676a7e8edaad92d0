/*
 * Turns one HttpResult into an Observable: a success code emits its data once, and any other code
 * fails with an ErrorResponse that wraps the result.
 */
package com.taldarex.wuye.RxApi;

import com.taldarex.wuye.Base.HttpResult;
import com.taldarex.wuye.net.ResponseV2Data;

import io.reactivex.Observable;

public class SwitchMapUtil {
    public static <T> Observable<T> dataOrError(HttpResult<T> httpResult) {
        if (httpResult.getCode() == ResponseV2Data.CODE_SUCCESS) {
            return Observable.just(httpResult.getData());
        }
        return Observable.error(new ErrorResponse(httpResult));
    }
}

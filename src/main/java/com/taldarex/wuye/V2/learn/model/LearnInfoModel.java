/*
 * Turns the integralAndExp request into an RxJava Observable of one IntegralAndExpBean. The
 * request is sent only when the Observable is subscribed, because Observable.create defers its
 * body, so each subscription sends its own request. A success emits the parsed bean and completes.
 * A refusal or a network failure becomes an ErrorResponse carrying the message. ObservableUtil.ui
 * wraps the Observable before it is returned.
 */
package com.taldarex.wuye.V2.learn.model;

import com.taldarex.wuye.Base.IBaseModel;
import com.taldarex.wuye.RxApi.ErrorResponse;
import com.taldarex.wuye.RxApi.ObservableUtil;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.learn.bean.IntegralAndExpBean;
import com.taldarex.wuye.V2.learn.manager.NetWorkCommand;
import com.taldarex.wuye.V2.learn.util.LearnHeaderMapUtil;
import com.taldarex.wuye.net.ApiContant;
import com.litesuits.http.request.param.HttpMethods;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 学习信息: the user's experience and credit from the learning platform.
 */
public class LearnInfoModel extends IBaseModel {

    private static final String LEARN_INFO = "/learn/user/integralAndExp";

    public Observable<IntegralAndExpBean> learnInfo() {
        return ObservableUtil.ui(Observable.create(new ObservableOnSubscribe<IntegralAndExpBean>() {
            @Override
            public void subscribe(final ObservableEmitter<IntegralAndExpBean> emitter) {
                NetWorkCommand.request(ApiContant.getStaffmngAddress() + LEARN_INFO, null,
                        LearnHeaderMapUtil.getHeaderMap(), HttpMethods.Get, new NetWorkCommand.HttpCallBack() {
                            @Override
                            public void onSuccess(String json) {
                                // A data string that Gson reads as null, such as an empty one,
                                // gives null here, and RxJava 2 turns that into an error rather
                                // than an item.
                                emitter.onNext(GsonUtils.getGsson().fromJson(json, IntegralAndExpBean.class));
                                emitter.onComplete();
                            }

                            @Override
                            public void onNotifyObservers(Object o) {
                                // With showType 1, the server's own message becomes the error text
                                // when the reply has one.
                                emitter.onError(new ErrorResponse(String.valueOf(o)));
                            }
                        }, 1);
            }
        }));
    }
}

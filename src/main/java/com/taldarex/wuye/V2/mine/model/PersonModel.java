/*
 * Turns the callback-based NetWorkCommand request for a staff record into an RxJava Observable.
 * Subscribing sends a GET to the staff address with the learning headers. A successful body is
 * parsed by Gson into UserDetail, emitted, and followed by completion. A failure is emitted as an
 * ErrorResponse error carrying the failure's text.
 */
package com.taldarex.wuye.V2.mine.model;

import com.taldarex.wuye.Base.IBaseModel;
import com.taldarex.wuye.RxApi.ErrorResponse;
import com.taldarex.wuye.RxApi.ObservableUtil;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.learn.manager.NetWorkCommand;
import com.taldarex.wuye.V2.learn.util.LearnHeaderMapUtil;
import com.taldarex.wuye.V2.mine.bean.UserDetail;
import com.taldarex.wuye.net.ApiContant;
import com.litesuits.http.request.param.HttpMethods;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 员工档案
 */
public class PersonModel extends IBaseModel {

    private static final String STAFF_DETAIL = "/staffmng/staff/detail?userId=";

    /**
     * Nothing is sent until subscription, and because Observable.create runs subscribe once per
     * subscriber, each subscriber triggers its own request.
     */
    public Observable<UserDetail> getStaffDetail(final String userId) {
        return ObservableUtil.ui(Observable.create(new ObservableOnSubscribe<UserDetail>() {
            @Override
            public void subscribe(final ObservableEmitter<UserDetail> emitter) {
                // userId is appended to the query string without encoding.
                NetWorkCommand.request(ApiContant.getStaffmngAddress() + STAFF_DETAIL + userId, null,
                        LearnHeaderMapUtil.getHeaderMap(), HttpMethods.Get, new NetWorkCommand.HttpCallBack() {
                            @Override
                            public void onSuccess(String json) {
                                emitter.onNext(GsonUtils.getGsson().fromJson(json, UserDetail.class));
                                emitter.onComplete();
                            }

                            @Override
                            public void onNotifyObservers(Object o) {
                                // String.valueOf accepts any failure object, including null
                                // (giving "null"), so every failure reaches the subscriber as an
                                // error with text.
                                emitter.onError(new ErrorResponse(String.valueOf(o)));
                            }
                        }, 1);
            }
        }));
    }
}

/*
 * Fetches the user's experience and credit through LearnInfoModel and hands the bean to the
 * attached LearnInfoView.
 */
package com.taldarex.wuye.V2.learn.presenter;

import com.taldarex.wuye.Base.BasePresenter;
import com.taldarex.wuye.Base.ResultObserver;
import com.taldarex.wuye.V2.learn.bean.IntegralAndExpBean;
import com.taldarex.wuye.V2.learn.model.LearnInfoModel;
import com.taldarex.wuye.V2.learn.view.LearnInfoView;

/**
 * 学习信息
 */
public class LearnPresenter extends BasePresenter<LearnInfoModel, LearnInfoView> {

    public void learnInfo() {
        model.learnInfo().subscribe(new ResultObserver<IntegralAndExpBean>(this, false) {
            @Override
            public void _onNext(IntegralAndExpBean integralAndExpBean) {
                // A null bean or a view that is no longer attached is skipped, so a late reply
                // after the screen has gone does nothing.
                if (integralAndExpBean != null && getView() != null) {
                    getView().learnInfo(integralAndExpBean);
                }
            }
        });
    }
}

/*
 * View callback through which a presenter hands a screen its IntegralAndExpBean via learnInfo.
 */
package com.taldarex.wuye.V2.learn.view;

import com.taldarex.wuye.Base.BaseView;
import com.taldarex.wuye.V2.learn.bean.IntegralAndExpBean;

/**
 * 学习信息回调
 */
public interface LearnInfoView extends BaseView {

    void learnInfo(IntegralAndExpBean integralAndExpBean);
}

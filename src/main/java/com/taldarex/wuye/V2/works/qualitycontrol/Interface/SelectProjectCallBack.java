/*
 * Declares a single-method listener that receives a QualityStdProjectBean passed to it by a
 * caller.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.Interface;

import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityStdProjectBean;

/**
 * 监听选中的质检项目
 */

public interface SelectProjectCallBack {
    void selectProjectCallBack(QualityStdProjectBean bean);
}

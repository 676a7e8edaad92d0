/*
 * View callback that receives the staff record PersonPresenter loads.
 */
package com.taldarex.wuye.V2.mine.view;

import com.taldarex.wuye.Base.BaseView;
import com.taldarex.wuye.V2.mine.bean.UserDetail;

/**
 * 员工档案回调
 */
public interface PersonView extends BaseView {

    void getStaffDetail(UserDetail detail);
}

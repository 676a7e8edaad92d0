/*
 * Asks PersonModel for a staff record and passes the parsed UserDetail to the attached PersonView.
 */
package com.taldarex.wuye.V2.mine.presenter;

import com.taldarex.wuye.Base.BasePresenter;
import com.taldarex.wuye.Base.ResultObserver;
import com.taldarex.wuye.V2.mine.bean.UserDetail;
import com.taldarex.wuye.V2.mine.model.PersonModel;
import com.taldarex.wuye.V2.mine.view.PersonView;

/**
 * 员工档案
 */
public class PersonPresenter extends BasePresenter<PersonModel, PersonView> {

    public void getStaffDetail(String userId) {
        // Only _onNext is overridden; errors take ResultObserver's own path.
        model.getStaffDetail(userId).subscribe(new ResultObserver<UserDetail>(this) {
            @Override
            public void _onNext(UserDetail userDetail) {
                // The view may detach before the response arrives, so it is checked before the
                // callback.
                if (getView() != null) {
                    getView().getStaffDetail(userDetail);
                }
            }
        });
    }
}

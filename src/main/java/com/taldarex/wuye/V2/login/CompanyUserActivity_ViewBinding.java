/*
 * Binds the company-user screen's views to fields of CompanyUserActivity and sends clicks on the
 * back icon and the verify button to its onClickView method. The constructor finds each view under
 * a root view and assigns it to the activity's package-visible fields. It also keeps the two
 * clickable views, so that unbind can later detach their listeners and clear the fields.
 */
package com.taldarex.wuye.V2.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.widget.LineEditText;

public class CompanyUserActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target means the bindings have already been cleared.
     */
    private CompanyUserActivity target;

    private View registerBackClickView;
    private View verifyClickView;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set
     * when this runs.
     */
    public CompanyUserActivity_ViewBinding(CompanyUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CompanyUserActivity_ViewBinding(final CompanyUserActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the quoted text names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_register_back, "field 'mIvRegisterBack' and method 'onClickView'");
        target.mIvRegisterBack = Utils.castView(view, R.id.iv_register_back, "field 'mIvRegisterBack'", ImageView.class);
        registerBackClickView = view;
        // The debouncing listener drops a click that follows another too quickly, so a double tap
        // calls onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mEtUserCode = Utils.findRequiredViewAsType(source, R.id.et_user_code, "field 'mEtUserCode'", LineEditText.class);
        target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_user_name, "field 'mEtCompanyName'", LineEditText.class);
        target.mEtCompanyPassword = Utils.findRequiredViewAsType(source, R.id.et_company_password, "field 'mEtCompanyPassword'", LineEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_verify, "field 'mBtnVerify' and method 'onClickView'");
        target.mBtnVerify = Utils.castView(view, R.id.btn_verify, "field 'mBtnVerify'", Button.class);
        verifyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CompanyUserActivity target = this.target;
        // A second unbind call fails here, because the first one already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvRegisterBack = null;
        target.mEtUserCode = null;
        target.mEtCompanyName = null;
        target.mEtCompanyPassword = null;
        target.mBtnVerify = null;

        // Removing the listeners releases the anonymous classes that capture the activity.
        registerBackClickView.setOnClickListener(null);
        registerBackClickView = null;
        verifyClickView.setOnClickListener(null);
        verifyClickView = null;
    }
}

/*
 * Screen that takes a user code, an old user name and an old password and submits them through
 * LoginManager.getChangeAccount. A text watcher on the password field recolours the verify button
 * depending on whether all three inputs are non-empty. The click handler validates each value with
 * LoginHelper before sending. The activity observes LoginManager from onCreate until onDestroy,
 * though its update method does nothing.
 */
package com.taldarex.wuye.V2.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.login.manager.LoginHelper;
import com.taldarex.wuye.V2.login.manager.LoginManager;

import java.util.Observable;
import java.util.Observer;

public class ChangeAccountActivity extends TaldarexBaseActivity implements Observer {

    ImageView mIvBack;
    TextView mTvName;
    EditText mUserCodeEdit;
    EditText mEtOlderUserName;
    EditText mEtInputOlderPassword;
    Button mBtnChangeAccountVerify;
    /**
     * Hold the values read on the last verify click; they are overwritten on each click, even when
     * validation then fails.
     */
    String mUserCode;
    String mUserName;
    String mConfirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_account);
        // Fills the view fields from the layout just set. It must follow setContentView and
        // precede the listener below, which would otherwise hit a null mEtInputOlderPassword.
        ButterKnife.bind(this);
        // Paired with deleteObserver in onDestroy so LoginManager stops notifying a destroyed
        // activity.
        LoginManager.getInstance().addObserver(this);
        mEtInputOlderPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only edits to the password field run this check. Changing the code or name alone
                // does not recolour the button until the password text changes again.
                judeApprove();
            }
        });
    }

    /**
     * Package-private because the generated binding's click listeners call it; the branch is
     * chosen by the clicked view's id.
     */
    void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_change_account_verify:
                mUserCode = mUserCodeEdit.getText().toString();
                mUserName = mEtOlderUserName.getText().toString();
                mConfirmPassword = mEtInputOlderPassword.getText().toString();
                // The && chain stops at the first LoginHelper check that fails, so a bad code
                // skips the name and password checks. The request goes out only when all three
                // pass.
                if (LoginHelper.getInstance().judgeUserCode(mUserCode)
                        && (LoginHelper.getInstance().judgeUserName(mUserName))
                        && (LoginHelper.getInstance().judgeNormalPassword(mConfirmPassword))) {
                    LoginManager.getInstance().getChangeAccount(mUserCode,
                            mUserName, mConfirmPassword);
                }
                break;
        }
    }

    /**
     * Any one empty field, for example a blank user name with code and password filled in, selects
     * the grey drawable. The button's enabled state is never touched here, so it stays clickable.
     */
    private void judeApprove() {
        if (!TextUtils.isEmpty(companyName())
                && !TextUtils.isEmpty(getCode())
                && !TextUtils.isEmpty(companyPassword())) {
            setRegisterButtonColor(true);
        } else {
            setRegisterButtonColor(false);
        }
    }

    private void setRegisterButtonColor(boolean isEnable) {
        if (isEnable) {
            mBtnChangeAccountVerify.setBackgroundResource(R.drawable.new_btn_background_90);
        } else {
            mBtnChangeAccountVerify.setBackgroundResource(R.drawable.shape_radius_90_gray);
        }
    }

    private String getCode() {
        return mUserCodeEdit.getText().toString();
    }

    private String companyName() {
        return mEtOlderUserName.getText().toString();
    }

    private String companyPassword() {
        return mEtInputOlderPassword.getText().toString();
    }

    @Override
    public void update(Observable observable, Object objects) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from LoginManager's observers, undoing the registration made in
        // onCreate.
        LoginManager.getInstance().deleteObserver(this);
    }
}

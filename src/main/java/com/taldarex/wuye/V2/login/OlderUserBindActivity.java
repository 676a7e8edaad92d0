/*
 * Screen for binding an existing company account. It takes a user code, company name, phone, SMS
 * code and password, checks them through LoginHelper and sends them with
 * LoginManager.registerCompanyUser. Results come back through the Observer update: login data is
 * saved with LitePal, and for some replies MainActivity is started and this screen finished, while
 * strings become toasts. The observer registration in initInfo must be undone in onDestroy. A
 * selection made in ChangeAccountActivity is read back from LitePal rather than from the result
 * Intent.
 */
package com.taldarex.wuye.V2.login;

import android.content.Intent;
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
import com.taldarex.wuye.V2.login.bean.LoginInfoBean;
import com.taldarex.wuye.V2.login.bean.SelectedStaffServerBean;
import com.taldarex.wuye.V2.login.bean.UserInfoItem;
import com.taldarex.wuye.V2.login.manager.LoginHelper;
import com.taldarex.wuye.V2.login.manager.LoginManager;
import com.taldarex.wuye.V2.MainActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Observable;
import java.util.Observer;

import org.litepal.LitePal;
import org.litepal.crud.callback.SaveCallback;

public class OlderUserBindActivity extends TaldarexBaseActivity implements Observer {
    /**
     * Request code for ChangeAccountActivity, matched in onActivityResult.
     */
    public static final int CHANGE_ACCOUNT_RESULT = 3333;
    ImageView mIvBack;
    TextView mTvRegisterName;
    TextView mTvChangeUser;
    EditText mEtOlderUserName;
    EditText mEditBindPhone;
    EditText mValidateCodeEdit;
    TextView mGetValidateCode;
    EditText mEtInputOlderPassword;
    Button mBtnBind;
    CountDownTimeUtil mTimeUtil;
    EditText mUserCodeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_older_user_bind);
        ButterKnife.bind(this);
        initInfo();
    }

    private void initInfo() {
        LoginManager.getInstance().addObserver(this);
        // Loads the most recently stored SelectedStaffServerBean row.
        SelectedStaffServerBean staffServerBean = LitePal.findLast(SelectedStaffServerBean.class);
        setCodeAndName(staffServerBean);
        // Both watchers call judeApprove, so the button style updates on edits to the password or
        // the code. Edits to the other fields show up only at the next such edit.
        mEtInputOlderPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judeApprove();
            }
        });
        mValidateCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judeApprove();
            }
        });


    }

    void onClickView(View v) {
        // Read once and used by both the code request and the bind submission.
        final String phone = mEditBindPhone.getText().toString();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change_user:
                Intent changeAccount = new Intent(this, ChangeAccountActivity.class);
                // Started for a result so that onActivityResult can reload the stored selection.
                startActivityForResult(changeAccount, CHANGE_ACCOUNT_RESULT);
                break;
            case R.id.get_validate_code:
                if (LoginHelper.getInstance().judgePhone(phone)) {
                    // No network check comes before the countdown and the request here.
                    if (mTimeUtil == null) {
                        mTimeUtil = new CountDownTimeUtil(60 * 1000, 1 * 1000, mGetValidateCode);
                    }
                    mTimeUtil.start();
                    // Uses the purpose string "USER_REGISTER_APP" with the registration SMS
                    // endpoint constant.
                    LoginManager.getInstance().getValidateCode(phone, "USER_REGISTER_APP", ApiContant.REGISTER_SMS);
                }
                break;
            case R.id.btn_bind:
                String userCode = mUserCodeEdit.getText().toString();
                String code = mValidateCodeEdit.getText().toString();
                String companyName = mEtOlderUserName.getText().toString();
                String password = mEtInputOlderPassword.getText().toString();
                // Checks run in order: user code, company name, phone, SMS code, password. The
                // first failure stops the rest and no request is sent. The company name is read
                // from mEtOlderUserName.
                if (LoginHelper.getInstance().judgeUserCode(userCode)) {
                    if (LoginHelper.getInstance().judgeUserName(companyName)) {
                        if (LoginHelper.getInstance().judgePhone(phone)) {
                            if (LoginHelper.getInstance().judgePhoneCode(code)) {
                                if (LoginHelper.getInstance().judgeNormalPassword(password)) {
                                    // No progress dialog is shown for this request.
                                    LoginManager.getInstance().registerCompanyUser(phone,userCode, companyName, code, password);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Requires four fields to be non-empty. The phone is not part of this check, and the result
     * changes only the button background.
     */
    private void judeApprove() {
        if (!TextUtils.isEmpty(companyName()) && !TextUtils.isEmpty(getCode())
                && !TextUtils.isEmpty(password()) && !TextUtils.isEmpty(getUserCode())) {
            setRegisterButtonColor(true);
        } else {
            setRegisterButtonColor(false);
        }
    }

    private void setRegisterButtonColor(boolean isEnable) {
        if (isEnable) {
            mBtnBind.setBackgroundResource(R.drawable.new_btn_background_90);
        } else {
            mBtnBind.setBackgroundResource(R.drawable.shape_radius_90_gray);
        }
    }

    private String getCode() {
        return mValidateCodeEdit.getText().toString();
    }

    private String getUserCode() {
        return mUserCodeEdit.getText().toString();
    }

    private String companyName() {
        return mEtOlderUserName.getText().toString();
    }

    private String password() {
        return mEtInputOlderPassword.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply with a non-null Intent triggers the reload, and the Intent's
        // extras are not read.
        if (requestCode == CHANGE_ACCOUNT_RESULT && resultCode == RESULT_OK) {
            if (data != null) {
                SelectedStaffServerBean staffServerBean = LitePal.findLast(SelectedStaffServerBean.class);
                setCodeAndName(staffServerBean);
            }
        }

    }

    private void setCodeAndName(SelectedStaffServerBean staffServerBean) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer keeps LoginManager from calling update on this destroyed activity.
        LoginManager.getInstance().deleteObserver(this);
        if (mTimeUtil != null) {
            mTimeUtil.cancel();
            mTimeUtil = null;
        }
    }


    @Override
    public void update(Observable o, Object arg) {
        // With a selected staff server, the login data and the server bean are saved synchronously
        // and the screen stays open. Without one, the data is saved asynchronously and
        // MainActivity opens once saving finishes.
        if (arg instanceof LoginInfoBean) {
            LoginInfoBean data = (LoginInfoBean) arg;
            SelectedStaffServerBean bean = data.getSelectedStaffServer();
            if (bean != null) {
                data.save();
                bean.save();
            } else {
                data.saveAsync().listen(new SaveCallback() {
                    @Override
                    public void onFinish(boolean success) {
                        // Runs whether or not the save succeeded, since success is not checked.
                        startActivity(new Intent(OlderUserBindActivity.this, MainActivity.class));
                        finish();
                    }
                });
            }
        } else if (arg instanceof UserInfoItem) {
            UserInfoItem userInfoItem = (UserInfoItem) arg;
            // A bare UserInfoItem follows the same flow: save asynchronously, then open
            // MainActivity and close this screen, whatever the save outcome.
            userInfoItem.saveAsync().listen(new SaveCallback() {
                @Override
                public void onFinish(boolean success) {
                    startActivity(new Intent(OlderUserBindActivity.this, MainActivity.class));
                    finish();
                }
            });
        } else if (arg instanceof String) {
            // Any String notification is shown as a toast and the screen stays open.
            CommonToast.getInstance((String) arg).show();
        }
    }
}

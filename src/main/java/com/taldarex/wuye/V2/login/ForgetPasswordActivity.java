/*
 * Lets a user reset a forgotten password by phone. It reuses the registration layout with another
 * title, requests an SMS code with a 60-second resend countdown, checks the form and asks the
 * shared LoginManager to change the password. The activity registers as an observer of that
 * singleton in initInfo and removes itself in onDestroy. An Integer notification equal to the
 * success code closes the screen. ButterKnife.bind fills the view fields through the generated
 * binding class, so it must run before initInfo touches them.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.PatternUtil;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.login.manager.LoginHelper;
import com.taldarex.wuye.V2.login.manager.LoginManager;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.ResponseV2Data;

import java.util.Observable;
import java.util.Observer;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends TaldarexBaseActivity implements Observer {

    /**
     * Package-visible so that the binding class in the same package can assign these fields.
     */
    ImageView mIvRegisterBack;
    TextView mTvName;
    EditText mPhone;
    EditText mValidateCodeEdit;
    TextView mGetValidateCode;
    RelativeLayout mRlCode;
    EditText mEtInitPassword;
    EditText mEtInputOlderPassword;
    Button mBtnVerify;
    TextView mTvProtocolContent;

    /**
     * Created on the first code request and reused after that; set back to null in onDestroy.
     */
    CountDownTimeUtil mTimeUtil;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initInfo();
    }

    private void initInfo() {
        LoginManager.getInstance().addObserver(this);

        // The shared registration layout contains protocol text that this screen does not use.
        mTvProtocolContent.setVisibility(View.GONE);

        mTvName.setText(R.string.forget_password);

        // Only the confirmation field has a watcher, so the button background is re-evaluated when
        // that field changes.
        mEtInputOlderPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                judeApprove();
            }
        });
    }

    void onClickView(View view) {
        String phone = mPhone.getText().toString();
        switch (view.getId()) {
            case R.id.iv_register_back:
                finish();
                break;
            case R.id.get_validate_code:
                if (LoginHelper.getInstance().judgePhone(phone)) {
                    // Reusing one timer means a later start restarts the 60-second countdown on
                    // the same label.
                    if (mTimeUtil == null) {
                        mTimeUtil = new CountDownTimeUtil(60000, 1000, mGetValidateCode);
                    }
                    mTimeUtil.start();
                    // The countdown starts before the request is sent, and only a phone that
                    // passes judgePhone gets this far.
                    LoginManager.getInstance().getValidateCode(phone, "FORGET_PASSWORD", ApiContant.REGISTER_SMS);
                }
                break;
            case R.id.btn_verify:
                String validateCode = getCode();
                String firstPassword = initPassword();
                String secondPassword = confirmPassword();
                // The checks run in order: phone, code, new password, confirmation, then equality
                // of the two passwords; the request is sent only if every check passes.
                if (LoginHelper.getInstance().judgePhone(phone)) {
                    if (LoginHelper.getInstance().judgePhoneCode(validateCode)) {
                        if (LoginHelper.getInstance().judgeRegisterPassword(firstPassword)) {
                            if (LoginHelper.getInstance().judgeRegisterPassword(secondPassword)) {
                                if (LoginHelper.getInstance().judgeTwoPassword(firstPassword, secondPassword)) {
                                    LoginManager.getInstance().changePassword(phone, validateCode, firstPassword);
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 用户信息判断
     */
    private void judeApprove() {
        // The button looks active only when the phone matches the pattern and the code, password
        // and confirmation are all non-empty. This changes the background only and does not block
        // clicks.
        if (PatternUtil.isPhone(mPhone.getText().toString()) && !TextUtils.isEmpty(initPassword())
                && !TextUtils.isEmpty(getCode()) && !TextUtils.isEmpty(confirmPassword())) {
            setRegisterButtonColor(true);
        } else {
            setRegisterButtonColor(false);
        }
    }

    /**
     * 获取验证码
     */
    private String getCode() {
        return mValidateCodeEdit.getText().toString();
    }

    /*获取初始密码*/
    private String initPassword() {
        return mEtInitPassword.getText().toString();
    }

    /*获取确认密码*/
    private String confirmPassword() {
        return mEtInputOlderPassword.getText().toString();
    }

    /**
     * 按钮颜色
     *
     * @param isClick 是否可点击
     */
    private void setRegisterButtonColor(boolean isClick) {
        if (isClick) {
            mBtnVerify.setBackgroundResource(R.drawable.new_btn_background_90);
        } else {
            mBtnVerify.setBackgroundResource(R.drawable.shape_radius_90_gray);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the singleton from holding and notifying a destroyed activity.
        LoginManager.getInstance().deleteObserver(this);
        if(mTimeUtil!=null){
            // Cancelling keeps onTick and onFinish from writing to the label after the screen is
            // gone.
            mTimeUtil.cancel();
            mTimeUtil = null;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Notifications that are not Integers, such as the String results the login screen reads,
        // are ignored here.
        if (arg instanceof Integer) {
            if (((int)arg)== ResponseV2Data.CODE_SUCCESS){
                finish();
            }
        }
    }
}

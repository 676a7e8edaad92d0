/*
 * Registration screen that collects a phone number, an SMS code and two password entries. It
 * validates them through LoginHelper and sends requests through the shared LoginManager, which
 * reports results back as Observer notifications. ButterKnife.bind in onCreate fills the view
 * fields, so initInfo and every click handler depend on that call coming first. The activity
 * registers with LoginManager in initInfo and removes itself in onDestroy, where the SMS countdown
 * is also cancelled. A progress dialog opened before register is closed on the next notification.
 */
package com.taldarex.wuye.V2.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.PatternUtil;
import com.taldarex.wuye.Utils.ProtocolContentUtil;
import com.taldarex.wuye.Utils.StringUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.login.manager.LoginHelper;
import com.taldarex.wuye.V2.login.manager.LoginManager;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Observable;
import java.util.Observer;

public class NewRegisterActivity extends TaldarexBaseActivity implements Observer {
    ImageView mIvRegisterBack;
    TextView mTvRegisterName;
    EditText mPhoneEdit;
    EditText mValidateCodeEdit;
    TextView mGetValidateCode;
    EditText mEtInitInputPassword;
    EditText mEtConfirmInputPassword;
    Button mBtnVerify;
    TextView mTvProtocolContent;
    CheckBox protocol_checkBox;
    /**
     * Created on the first code request and reused afterwards, so later taps restart the same
     * countdown.
     */
    CountDownTimeUtil mTimeUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, because binding looks up views in the window's decor
        // view.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initInfo();
    }

    private void initInfo() {
        // LoginManager keeps this observer until onDestroy removes it.
        LoginManager.getInstance().addObserver(this);

        // For one hard-coded package name, the protocol text gets clickable spans from
        // ProtocolContentUtil and the checkbox stays visible. Any other package hides the
        // checkbox, and a tap on the text opens UserAgreementActivity instead.
        if (getPackageName().equals("com.xinyuan.wuye")) {
            String protocoStr = getString(R.string.protocol_agree);
            ProtocolContentUtil protocolContentUtil = new ProtocolContentUtil(this, protocoStr);
            SpannableString spannableString = protocolContentUtil.getSpannableString();
            mTvProtocolContent.setText(spannableString);
            // LinkMovementMethod is needed for the clickable spans in the text to respond to taps.
            mTvProtocolContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // INVISIBLE keeps the checkbox's layout space, and checkProtocol treats a hidden
            // checkbox as accepted.
            protocol_checkBox.setVisibility(View.INVISIBLE);
            SpannableString spannableString = StringUtil.getSpannableString(13, StringUtil.getStringId(R.string.protocol_content),
                    R.color.inspection_btn, this);
            mTvProtocolContent.setText(spannableString);
            mTvProtocolContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewRegisterActivity.this, UserAgreementActivity.class);
                    startActivity(intent);
                }
            });
        }
        // Only this field's watcher recomputes the button style, so the style reflects the other
        // fields as of the last confirm-password edit.
        mEtConfirmInputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judeRegister();
            }
        });
    }

    /**
     * Affects style only: the button stays clickable whatever this decides, and btn_verify runs
     * its own validation. The active style needs a phone accepted by PatternUtil and a non-empty
     * code and both passwords.
     */
    private void judeRegister() {
        if (PatternUtil.isPhone(mPhoneEdit.getText().toString()) && !TextUtils.isEmpty(initPassword())
                && !TextUtils.isEmpty(getCode()) && !TextUtils.isEmpty(confirmPassword())) {
            setRegisterButtonColor(true);
        } else {
            setRegisterButtonColor(false);
        }
    }

    private void setRegisterButtonColor(boolean isEnable) {
        if (isEnable) {
            mBtnVerify.setBackgroundResource(R.drawable.new_btn_background_90);
        } else {
            mBtnVerify.setBackgroundResource(R.drawable.shape_radius_90_gray);
        }
    }

    void onClickView(View v) {
        // Read once before the switch and shared by the code-request and submit branches.
        final String phone = mPhoneEdit.getText().toString();
        switch (v.getId()) {
            case R.id.iv_register_back:
                finish();
                break;
            case R.id.get_validate_code:
                if (LoginHelper.getInstance().judgePhone(phone)) {
                    // While Utils.isNetConnect reports no connection, neither the countdown nor
                    // the request starts.
                    if (Utils.isNetConnect(this)) {
                        if (mTimeUtil == null) {
                            // 60 * 1000 ms in total with a tick every 1 * 1000 ms, which gives
                            // sixty one-second ticks shown on mGetValidateCode.
                            mTimeUtil = new CountDownTimeUtil(60 * 1000, 1 * 1000, mGetValidateCode);
                        }
                        // The countdown starts before the request is made and does not wait for
                        // its outcome.
                        mTimeUtil.start();
                        // Passes the purpose string "USER_REGISTER" together with the registration
                        // SMS endpoint constant.
                        LoginManager.getInstance().getValidateCode(phone, "USER_REGISTER", ApiContant.REGISTER_SMS);
                    }
                }
                break;
            case R.id.btn_verify:
                String code = getCode();
                String initPassword = initPassword();
                String confirmPassword = confirmPassword();
                // The && chain stops at the first failing check, so later checks do not run. Both
                // passwords must pass the registration rule and then match each other. The
                // protocol check runs last, so its toast appears only once everything else has
                // passed.
                if (LoginHelper.getInstance().judgePhone(phone)
                        && LoginHelper.getInstance().judgePhoneCode(code)
                        && LoginHelper.getInstance().judgeRegisterPassword(initPassword)
                        && LoginHelper.getInstance().judgeRegisterPassword(confirmPassword)
                        && LoginHelper.getInstance().judgeTwoPassword(initPassword, confirmPassword)
                        && checkProtocol()) {
                    // The dialog opened here is closed in update when LoginManager next notifies.
                    showAtDialog();
                    LoginManager.getInstance().register(phone, code, initPassword);
                }
                break;
            case R.id.click_check_box:
                // Toggles the checkbox from a separate tap target bound to click_check_box.
                protocol_checkBox.setChecked(!protocol_checkBox.isChecked());
                break;
        }
    }

    /**
     * Returns true when the checkbox is invisible or gone. Returns false, after showing a toast,
     * when it is visible and unchecked.
     */
    private Boolean checkProtocol() {
        if (protocol_checkBox.getVisibility() == View.INVISIBLE || protocol_checkBox.getVisibility() == View.GONE) {
            return true;
        }
        if (!protocol_checkBox.isChecked()) {
            Toast.makeText(this, getString(R.string.toast_protocol_agree), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private String getCode() {
        return mValidateCodeEdit.getText().toString();
    }

    private String initPassword() {
        return mEtInitInputPassword.getText().toString();
    }

    private String confirmPassword() {
        return mEtConfirmInputPassword.getText().toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this call LoginManager would keep a reference to the destroyed activity and keep
        // calling update on it.
        LoginManager.getInstance().deleteObserver(this);
        if (mTimeUtil != null) {
            // Cancelling stops further ticks from writing to the view after the activity is
            // destroyed.
            mTimeUtil.cancel();
            mTimeUtil = null;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Closes the dialog on every notification, whatever its argument.
        dismissAtDialog();
        if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
            // Only the exact success text closes the screen. Any other string is shown as a toast
            // and the screen stays open.
            if ("注册成功!".equals(arg)) {
                finish();
            }
        }
    }
}

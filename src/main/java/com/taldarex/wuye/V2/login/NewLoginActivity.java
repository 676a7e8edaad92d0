/*
 * Shows the phone-and-password login form and styles the button as active once the input looks
 * complete. On submit it asks the shared LoginManager to log in while a loading dialog is shown.
 * The activity observes that singleton from initInfo until onDestroy. The isTryLogin flag is set
 * only when a login request is actually sent, and it decides whether a notification counts as this
 * screen's login result. A success string opens MainActivity and closes this screen, and any other
 * string is shown as a toast. For one specific package name, a protocol-agreement checkbox is also
 * shown and must be ticked before logging in.
 */
package com.taldarex.wuye.V2.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.PatternUtil;
import com.taldarex.wuye.Utils.ProtocolContentUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.login.manager.LoginHelper;
import com.taldarex.wuye.V2.login.manager.LoginManager;
import com.taldarex.wuye.V2.MainActivity;
import com.taldarex.wuye.V2.system.AppManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LineEditText;
import com.taldarex.wuye.widget.LoadingCustomDialog;

import java.util.Observable;
import java.util.Observer;

/**
 * 登录界面
 */
public class NewLoginActivity extends TaldarexBaseActivity implements Observer {
    LineEditText mInputPhone;
    LineEditText mInputPassword;
    TextView mForgetPassword;
    TextView mRegister;
    Button mBtnLogin;
    View click_check_box;
    CheckBox protocol_checkBox;
    TextView protocol_content_tv;

    /**
     * Created in initInfo; dismissed when a result arrives and on any key press.
     */
    private LoadingCustomDialog mLoadingDialog;
    /**
     * Cleared before opening the forget-password or register screen. Those screens trigger
     * notifications on the shared LoginManager while this activity stays registered underneath,
     * and the cleared flag keeps them from being taken as login results.
     */
    private boolean isTryLogin;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_new_login);
        ButterKnife.bind(this);
        initInfo();
    }

    private void initInfo() {
        mLoadingDialog = new LoadingCustomDialog(this, R.style.taldarex_loading_dialog);
        mLoadingDialog.setTipText("正在登陆中...");

        LoginManager.getInstance().addObserver(this);

        SpannableString spannableString =
                new SpannableString
                        (getResources().getString(R.string.register_user));
        // Colors the characters at indices 3 and 4 of the register text; setSpan throws if that
        // string is shorter than 5 characters.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.inspection_btn)), 3, 5,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mRegister.setText(spannableString);

        mForgetPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The cursor stays hidden until the field is tapped; the click cases for the two input ids
        // turn it back on.
        mInputPhone.setCursorVisible(false);
        mInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher pairs its field's new text with the other field's current text, so
                // a change in either field re-runs the same check.
                judeLogin(s.toString(), mInputPassword.getText().toString());
            }
        });

        mInputPassword.setCursorVisible(false);
        mInputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judeLogin(mInputPhone.getText().toString(), s.toString());
            }
        });

        // Only this package name shows and enforces the agreement; otherwise the views are GONE,
        // which checkProtocol treats as agreed.
        if (getPackageName().equals("com.xinyuan.wuye")) {
            click_check_box.setVisibility(View.VISIBLE);
            protocol_checkBox.setVisibility(View.VISIBLE);
            protocol_content_tv.setVisibility(View.VISIBLE);
            //富文本
            String protocol = getString(R.string.protocol_agree);
            ProtocolContentUtil contentUtil = new ProtocolContentUtil(this, protocol);
            SpannableString spannableString1 = contentUtil.getSpannableString();
            protocol_content_tv.setText(spannableString1);
            // LinkMovementMethod is needed for the clickable spans in the agreement text to
            // respond to taps.
            protocol_content_tv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            click_check_box.setVisibility(View.GONE);
            protocol_content_tv.setVisibility(View.GONE);
            protocol_checkBox.setVisibility(View.GONE);
        }
    }

    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_password:
                isTryLogin = false;
                startActivity(new Intent(NewLoginActivity.this, ForgetPasswordActivity.class));
                break;
            case R.id.tv_new_user_register:
                isTryLogin = false;
                startActivity(new Intent(NewLoginActivity.this, NewRegisterActivity.class));
                break;
            case R.id.btn_login:
                String phone = mInputPhone.getText().toString();
                // The checks run in order: phone format, non-empty password, then agreement and
                // network. Only when all of them pass is isTryLogin set and the request sent.
                if (LoginHelper.getInstance().judgePhone(phone)) {
                    String password = mInputPassword.getText().toString();
                    if (TextUtils.isEmpty(password)) {
                        CommonToast.getInstance(getResources().getString(R.string.login_phone_password)).show();
                        return;
                    }
                    if (checkProtocol() && Utils.isNetConnect(getBaseContext())) {
                        // Set before login is called, so a result delivered during that call is
                        // still accepted by update.
                        isTryLogin = true;
                        LoginManager.getInstance().login(phone, password);
                        mLoadingDialog.show();
                    }
                }
                break;
            case R.id.et_login_phone:
                mInputPhone.setCursorVisible(true);
                break;
            case R.id.et_login_password:
                mInputPassword.setCursorVisible(true);
                break;
            case R.id.click_check_box:
                // A separate clickable view toggles the checkbox, so a tap on it flips the
                // agreement state.
                protocol_checkBox.setChecked(!protocol_checkBox.isChecked());
                break;
            default:
                break;
        }
    }

    /*判断是否同意协议*/
    private Boolean checkProtocol() {
        // A hidden checkbox means this package does not require agreement, so login may go ahead.
        if (protocol_checkBox.getVisibility() == View.GONE) {
            return true;
        }
        if (!protocol_checkBox.isChecked()) {
            Toast.makeText(this, getString(R.string.toast_protocol_agree), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /*判断用户信息是否完善*/
    private void judeLogin(String phone, String password) {
        // Only restyles the button; onClickView repeats its own checks, so a gray button can still
        // be clicked.
        if (PatternUtil.isPhone(phone) && !TextUtils.isEmpty(password)) {
            setLoginButtonColor(true);
        } else {
            setLoginButtonColor(false);
        }
    }

    /**
     * 设置按钮颜色
     */
    private void setLoginButtonColor(boolean isClick) {
        if (isClick) {
            mBtnLogin.setBackgroundResource(R.drawable.new_btn_background_90);
        } else {
            mBtnLogin.setBackgroundResource(R.drawable.shape_radius_90_gray);
        }
    }

    /**
     * 登录结果返回
     */
    @Override
    public void update(Observable o, Object arg) {
        // While no login is pending, notifications are ignored entirely and leave the dialog and
        // the screen untouched.
        if (isTryLogin) {
            mLoadingDialog.dismiss();
            if (arg instanceof String) {
                String loginResult = (String) arg;
                // Success is detected by an exact text match, and any other String is shown to the
                // user as a toast. An argument that is not a String only dismisses the dialog.
                if (loginResult.equals("登录成功")) {
                    // The project configuration is set up before MainActivity starts.
                    App.getMyApplication().initProjectConfit();
                    startActivity(new Intent(NewLoginActivity.this, MainActivity.class));
                    finish();
                } else {
                    CommonToast.getInstance(loginResult).show();
                }
            }
        }
    }

    /**
     * 退出
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginManager.getInstance().deleteObserver(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key closes the loading dialog, not only back.
        mLoadingDialog.dismiss();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back on this screen closes every activity tracked by AppManager, and the default key
            // handling still runs afterward.
            AppManager.getAppManager().finishAllActivity();
        }
        return super.onKeyDown(keyCode, event);
    }
}

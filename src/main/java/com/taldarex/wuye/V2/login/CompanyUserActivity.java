/*
 * Company-verification screen: the user enters a code, a name and a password, and the verify
 * button recolours as the password text changes. On click, the values pass LoginHelper's checks
 * and a stored LoginInfoBean must exist; then a progress dialog opens and
 * LoginManager.getCompanyApprove is called. LoginManager reports back through update, which closes
 * the dialog and either toasts the message or, on the success text, asks the user to log in again.
 * Confirming runs a full sign-out that ends on the login screen.
 */
package com.taldarex.wuye.V2.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.login.bean.LoginInfoBean;
import com.taldarex.wuye.V2.login.bean.SelectedStaffServerBean;
import com.taldarex.wuye.V2.login.bean.UserInfoItem;
import com.taldarex.wuye.V2.login.manager.LoginHelper;
import com.taldarex.wuye.V2.login.manager.LoginManager;
import com.taldarex.wuye.V2.system.AppManager;
import com.taldarex.wuye.system.SpUtils;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LineEditText;
import com.taldarex.wuye.widget.TwoButtonDialog;

import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class CompanyUserActivity extends TaldarexBaseActivity implements Observer {

    ImageView mIvRegisterBack;
    LineEditText mEtUserCode;
    LineEditText mEtCompanyName;
    LineEditText mEtCompanyPassword;
    Button mBtnVerify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_user);
        // Fields are null until this bind, so it must run before the password listener is attached
        // below.
        ButterKnife.bind(this);
        LoginManager.getInstance().addObserver(this);
        mEtCompanyPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputed only on password edits; filling the code or name afterwards leaves
                // the colour unchanged until the password changes.
                judeApprove();
            }
        });
    }

    /**
     * The verify button is green only when all three fields are non-empty, for example code, name
     * and password all typed in. Otherwise it is grey, but it stays clickable either way.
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
            mBtnVerify.setBackgroundResource(R.drawable.new_btn_background_90);
        } else {
            mBtnVerify.setBackgroundResource(R.drawable.shape_radius_90_gray);
        }
    }

    void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_register_back:
                finish();
                break;
            case R.id.btn_verify:
                String code = getCode();
                String name = companyName();
                String password = companyPassword();
                if (LoginHelper.getInstance().judgeUserCode(code)
                        && LoginHelper.getInstance().judgeUserName(name)
                        && LoginHelper.getInstance().judgeNormalPassword(password)) {
                    // findLast returns the newest stored login record. With none stored, the click
                    // sends nothing and no dialog appears.
                    LoginInfoBean loginBaseInfo = DataSupport.findLast(LoginInfoBean.class);
                    if (loginBaseInfo != null) {
                        // This progress dialog is closed in update, which runs when LoginManager
                        // notifies its observers.
                        showAtDialog();
                        LoginManager.getInstance().getCompanyApprove(code, name, password);
                    }
                }
                break;
        }
    }

    private String getCode() {
        return mEtUserCode.getText().toString();
    }

    private String companyName() {
        return mEtCompanyName.getText().toString();
    }

    private String companyPassword() {
        return mEtCompanyPassword.getText().toString();
    }

    /**
     * Sign-out in a fixed order: logout, then clearing preferences and push registration, then
     * deleting stored rows. Navigation to the login screen happens only when the last asynchronous
     * delete reports back.
     */
    public void setJudge() {
        LoginManager.getInstance().logout();
        deletePersonalSp();
        deleteUserInfoItem();
    }

    /**
     * 重新登录
     */
    private void learnAgainLogin() {
        // The dialog is attached to whatever activity App reports as current, which may not be
        // this one. Its negative callback does nothing, so the session stays as it is.
        final TwoButtonDialog twoBtnDialog = new TwoButtonDialog
                (App.getMyApplication().getCurrentActivity(), "企业认证成功,请重新登录", true,
                        new TwoButtonDialog.DialogClickListener() {
                            @Override
                            public void sureBtnClick() {
                                setJudge();
                            }

                            @Override
                            public void negativeClick() {
                            }
                        });
        twoBtnDialog.showDialog();
    }

    @Override
    public void update(Observable observable, Object arg) {
        // Every notification closes the progress dialog first, including ones whose argument is
        // not a String and is otherwise ignored.
        dismissAtDialog();
        if (arg instanceof String) {
            String info = (String) arg;
            // Only this exact text triggers the re-login prompt; any other string is shown
            // unchanged in a toast.
            if ("企业认证成功".equals(info)) {
                learnAgainLogin();
            } else {
                CommonToast.getInstance(info).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back just finishes this screen without calling the superclass implementation.
        finish();
    }

    private void deleteUserInfoItem() {
        // Two tables are cleared synchronously, then the login-record table asynchronously. The
        // callback below waits for that last delete.
        DataSupport.deleteAll(SelectedStaffServerBean.class);
        DataSupport.deleteAll(UserInfoItem.class);
        DataSupport.deleteAllAsync(LoginInfoBean.class)
                .listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {
                        // Runs whatever rowsAffected is, including zero. The login screen is
                        // started before finishing every activity AppManager tracks.
                        Intent intent = new Intent(CompanyUserActivity.this, NewLoginActivity.class);
                        startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }
                });
    }

    private void deletePersonalSp() {
        // Profile keys are removed, but can_repair_self is written as "0" rather than removed, so
        // later reads see 0 instead of a missing value.
        SpUtils.RemoveStrConfig("nike_name_sp", this);
        SpUtils.RemoveStrConfig("learn_user_photo", this);
        SpUtils.RemoveStrConfig("user_sex", this);
        SpUtils.RemoveStrConfig("user_name", this);
        SpUtils.RemoveStrConfig("user_mobile", this);
        SpUtils.RemoveStrConfig("n9_image", this);
        SpUtils.writeStrConfig("can_repair_self", "0", this);
        SpUtils.RemoveStrConfig("enableAlbum", this);

        // The current time serves as the JPush request sequence number
        int sequence = (int) System.currentTimeMillis();
        // Casting the millisecond clock to int keeps only its low 32 bits, so the value can be
        // negative. The alias and tag removals both use that same number.
        JPushInterface.deleteAlias(App.mContext, sequence);
        JPushInterface.cleanTags(App.mContext, sequence);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from LoginManager's observers, undoing the registration made in
        // onCreate.
        LoginManager.getInstance().deleteObserver(this);
    }
}

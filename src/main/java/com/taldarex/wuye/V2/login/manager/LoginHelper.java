/*
 * Validates login and registration input. Each judge method returns true when the value is
 * acceptable. Otherwise it shows a toast with a matching message and returns false, so callers
 * only need to stop on false. One shared instance is reached through getInstance.
 */
package com.taldarex.wuye.V2.login.manager;

import android.text.TextUtils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.PatternUtil;
import com.taldarex.wuye.Utils.StringUtil;
import com.taldarex.wuye.widget.CommonToast;

public class LoginHelper {

    public static LoginHelper getInstance(){
        return LoginHelperHolder.mInstance;
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and the JVM
     * runs that initialization once.
     */
    private static class LoginHelperHolder {
        private static final LoginHelper mInstance = new LoginHelper();
    }

    /**
     * Emptiness is checked before the pattern, so null or "" gets the hint message, not the format
     * error. TextUtils.isEmpty treats null as empty.
     */
    public boolean judgePhone(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)){
            CommonToast.getInstance(StringUtil.getStringId(R.string.login_phone_hint)).show();
            return false;
        }
        if (!PatternUtil.isPhone(phoneNumber)){
            CommonToast.getInstance(StringUtil.getStringId(R.string.input_error, StringUtil.getStringId(R.string.phone))).show();
            return false;
        }
        return true;
    }

    public boolean judgeRegisterPassword(String password){
        if (TextUtils.isEmpty(password)){
            CommonToast.getInstance(StringUtil.getStringId(R.string.login_phone_password)).show();
            return false;
        }
        // Unlike judgeNormalPassword, this also enforces PatternUtil's password format.
        if (!PatternUtil.isPassword(password)) {
            CommonToast.getInstance(StringUtil.getStringId(R.string.input_error, StringUtil.getStringId(R.string.login_password_hint))).show();
            return false;
        }
        return true;
    }

    /**
     * Only checks for a non-empty value, so a password is not rejected for its format here.
     */
    public boolean judgeNormalPassword(String password){
        if (TextUtils.isEmpty(password)) {
            CommonToast.getInstance(StringUtil.getStringId(R.string.login_phone_password)).show();
            return false;
        }
        return true;
    }


    /**
     * TextUtils.equals treats two nulls as equal, so (null, null) returns true. There is no
     * emptiness check. With "abc" and "abd" the toast shows and it returns false.
     */
    public boolean judgeTwoPassword(String pwd,String comfirmPwd){
        if(TextUtils.equals(pwd, comfirmPwd)){
            return true;
        }else{
            CommonToast.getInstance(StringUtil.getStringId(R.string.password_different)).show();
            return false;
        }
    }

    /**
     * Only null or "" is rejected. A whitespace-only value such as " " passes. The same holds for
     * judgePhoneCode and judgeUserName.
     */
    public boolean judgeUserCode(String useCode){
        if(TextUtils.isEmpty(useCode)){
            CommonToast.getInstance(StringUtil.getStringId(R.string.input_user_code)).show();
            return false;
        }
        return true;
    }

    public boolean judgePhoneCode(String phoneCode){
        if(TextUtils.isEmpty(phoneCode)){
            CommonToast.getInstance(StringUtil.getStringId(R.string.input_code)).show();
            return false;
        }
        return true;
    }

    public boolean judgeUserName(String userName){
        if(TextUtils.isEmpty(userName)){
            CommonToast.getInstance(StringUtil.getStringId(R.string.input_user_name)).show();
            return false;
        }
        return true;
    }

}

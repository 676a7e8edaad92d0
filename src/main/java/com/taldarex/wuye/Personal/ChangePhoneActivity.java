package com.taldarex.wuye.Personal;

/**
 * 修改手机号: returns the new number under "user_mobile".
 */
public class ChangePhoneActivity extends ChangeInfoActivity {

    public ChangePhoneActivity() {
        super("修改手机号", "请输入手机号", "user_mobile", "手机号不能为空", "user_mobile");
    }
}

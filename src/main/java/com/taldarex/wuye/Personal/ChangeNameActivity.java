package com.taldarex.wuye.Personal;

/**
 * 修改姓名: returns the new name under "user_name".
 */
public class ChangeNameActivity extends ChangeInfoActivity {

    public ChangeNameActivity() {
        super("修改姓名", "请输入姓名", "user_name", "姓名不能为空", "user_name");
    }
}

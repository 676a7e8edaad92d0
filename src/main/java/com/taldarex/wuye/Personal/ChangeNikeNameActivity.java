package com.taldarex.wuye.Personal;

import com.taldarex.wuye.system.SpUtils;

/**
 * 修改昵称: returns the new nickname under "user_nike_name" and keeps it as the displayed nickname.
 */
public class ChangeNikeNameActivity extends ChangeInfoActivity {

    public ChangeNikeNameActivity() {
        super("修改昵称", "请输入昵称", "nike_name_sp", "昵称不能为空", "user_nike_name");
    }

    @Override
    void onSaved(String value) {
        SpUtils.writeStrConfig("nike_name_sp", value, this);
    }
}

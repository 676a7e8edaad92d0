package com.taldarex.wuye.Utils;

import android.text.TextUtils;

import com.taldarex.wuye.V2.login.bean.SelectedStaffServerBean;

import org.litepal.LitePal;

/**
 * 学习模块工具
 */
public class LearnUtil {

    /**
     * 是否企业用户：登录账号已绑定员工（保存了带用户编号的员工服务）
     */
    public static boolean isCompanyUser() {
        SelectedStaffServerBean bean = LitePal.findLast(SelectedStaffServerBean.class);
        return bean != null && !TextUtils.isEmpty(bean.getPkUser());
    }
}

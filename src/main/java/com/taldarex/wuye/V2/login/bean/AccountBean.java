/*
 * Holds the signed-in account's phone, nickname and profile photo as plain text with no checks.
 * Extending LitePalSupport lets LitePal store it as a table row. Serializable lets it be passed in
 * serialized form.
 */
package com.taldarex.wuye.V2.login.bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * 登录账号信息（手机号、昵称、头像），保存到本地
 */
public class AccountBean extends LitePalSupport implements Serializable {

    private String phone;
    private String nickname;
    private String profilePhoto;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }
}

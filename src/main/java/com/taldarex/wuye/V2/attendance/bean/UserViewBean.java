package com.taldarex.wuye.V2.attendance.bean;

import java.io.Serializable;

/**
 * The applicant or approver of an attendance application.
 */
public class UserViewBean implements Serializable {
    private String username;
    private String profilePhoto;

    public String getUsername() {
        return username;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }
}

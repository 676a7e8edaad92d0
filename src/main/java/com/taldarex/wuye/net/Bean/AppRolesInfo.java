/*
 * Response body holding the role list as its single roles field.
 */
package com.taldarex.wuye.net.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 权限接口返回
 */
public class AppRolesInfo implements Serializable {

    public List<AppRolesItem> roles;
}

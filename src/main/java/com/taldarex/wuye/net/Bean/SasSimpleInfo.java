/*
 * Pairs a user code with a password in two public String fields.
 */
package com.taldarex.wuye.net.Bean;

import java.io.Serializable;

/**
 * 简易登录信息
 */
public class SasSimpleInfo implements Serializable {
    public String password;
    public String userCode;
  
}

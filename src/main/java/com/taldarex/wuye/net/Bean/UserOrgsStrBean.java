package com.taldarex.wuye.net.Bean;

public class UserOrgsStrBean implements java.io.Serializable {
}

package com.taldarex.wuye.net.Bean;

public class AppRolesInfo implements java.io.Serializable {
}

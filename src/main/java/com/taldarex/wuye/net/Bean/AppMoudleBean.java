package com.taldarex.wuye.net.Bean;

public class AppMoudleBean implements java.io.Serializable {
}

package com.taldarex.wuye.net.Bean;

public class ModulesBean implements java.io.Serializable {
}

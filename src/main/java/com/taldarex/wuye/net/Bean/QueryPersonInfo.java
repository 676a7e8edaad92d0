package com.taldarex.wuye.net.Bean;

public class QueryPersonInfo implements java.io.Serializable {
}

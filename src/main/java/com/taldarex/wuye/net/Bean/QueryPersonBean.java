package com.taldarex.wuye.net.Bean;

public class QueryPersonBean implements java.io.Serializable {
}

package com.taldarex.wuye.net.Bean;

public class AgencyTaskBean implements java.io.Serializable {
}

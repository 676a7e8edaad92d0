package com.taldarex.wuye.net.Bean;

public class AgencyTaskInfo implements java.io.Serializable {
}

package com.taldarex.wuye.net.Bean;

public class AgencyTaskItem implements java.io.Serializable {
}

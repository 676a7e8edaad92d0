package com.taldarex.wuye.net.Bean;

public class EndImage implements java.io.Serializable {
}

package com.taldarex.wuye.net.Bean;

public class BeginImage implements java.io.Serializable {
}

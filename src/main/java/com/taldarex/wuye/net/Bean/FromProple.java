package com.taldarex.wuye.net.Bean;

public class FromProple implements java.io.Serializable {
}

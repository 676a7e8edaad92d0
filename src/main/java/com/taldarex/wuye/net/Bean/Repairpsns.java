package com.taldarex.wuye.net.Bean;

public class Repairpsns implements java.io.Serializable {
}

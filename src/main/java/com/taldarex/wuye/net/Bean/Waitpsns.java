package com.taldarex.wuye.net.Bean;

public class Waitpsns implements java.io.Serializable {
}

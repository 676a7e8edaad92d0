package com.taldarex.wuye.V2.system;

public class ServiceUtil {
}

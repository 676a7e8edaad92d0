package com.taldarex.wuye.Utils;

public class XunFeiUtils {
}

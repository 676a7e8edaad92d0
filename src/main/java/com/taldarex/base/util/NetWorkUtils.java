package com.taldarex.base.util;

public class NetWorkUtils {
}

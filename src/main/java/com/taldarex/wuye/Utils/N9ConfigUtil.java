package com.taldarex.wuye.Utils;

public class N9ConfigUtil {
}

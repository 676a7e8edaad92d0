package com.taldarex.wuye.widget;

public class RecycleViewItemDeRection {
}

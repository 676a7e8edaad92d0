package com.taldarex.wuye.Base;

public class LazyFragment {
}

package com.taldarex.wuye.Base;

/**
 * 网络数据页面基类（懒加载）
 */
public abstract class NetFragment extends LazyFragment {
}

package com.taldarex.wuye.V2.works.TreeDataView.bean;

/**
 * newInstance picks the layout by this type: LastSingle gets the single layout, and the others get
 * the multilevel layout.
 */
public enum TreeType {
	LastSingle, //最后一级单选
	MultiSingle ,//多级单选 （包含最后一级单选功能）
	MultiMulti ;//多级多选 （可用于同级别多选和最后一级多选）

}

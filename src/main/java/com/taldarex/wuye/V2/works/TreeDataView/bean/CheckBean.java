/*
 * Declares the id, display name and checked flag that a selectable item exposes; extending
 * Serializable lets implementations be serialized.
 */
package com.taldarex.wuye.V2.works.TreeDataView.bean;

import java.io.Serializable;

/**
 * 简单选择的bean接口
 */
public interface CheckBean extends Serializable {
	String getTreeNodeId();

	void setTreeNodeId(String treeNodeId);

	String getTreeNodeName();//获取name

	void setTreeNodeName(String treeNodeName);//设置name

	boolean isTreeNodeChecked();//选中状态

	void setTreeNodeChecked(boolean checked );//设置状态
}

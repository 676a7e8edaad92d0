/*
 * Adds a depth level and a leaf flag to CheckBean for tree rows.
 */
package com.taldarex.wuye.V2.works.TreeDataView.bean;

public interface TreeBean extends CheckBean {
	boolean isLastStage();
	int getTreeNodeLevel();
	void setTreeNodeLevel(int level);
}

/*
 * Holds a name, level and checked flag for a tree node; it never reports being the last stage and
 * keeps no id.
 */
package com.taldarex.wuye.V2.works.TreeDataView.bean;

public class TitleTreeBean implements TreeBean {
	private int nodeLevel;//等级
	private boolean checked;
	private String name;
	@Override
	public boolean isLastStage() {
		// Returning false makes TreeDataAdapter show the lower-level button or arrow for these
		// nodes.
		return false;
	}


	@Override
	public int getTreeNodeLevel() {
		return nodeLevel;
	}

	@Override
	public void setTreeNodeLevel(int treeNodeLevel) {
		this.nodeLevel = treeNodeLevel;
	}

	@Override
	public String getTreeNodeId() {
		return null;
	}

	/**
	 * The id is discarded, so getTreeNodeId stays null.
	 */
	@Override
	public void setTreeNodeId(String treeNodeId) {

	}

	@Override
	public boolean isTreeNodeChecked() {
		return checked;
	}

	@Override
	public void setTreeNodeChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	public String getTreeNodeName() {
		return name;
	}

	@Override
	public void setTreeNodeName(String treeNodeName) {
		this.name = treeNodeName;
	}
}

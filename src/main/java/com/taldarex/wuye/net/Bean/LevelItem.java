/*
 * A node of a category tree for an expandable list. getItemType and getLevel both return the level
 * field, so each depth gets its own view type. AbstractExpandableItem keeps the node's children.
 */
package com.taldarex.wuye.net.Bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 物料分类树的一个节点；level 是其深度，size 是其直接子节点数。
 */
public class LevelItem extends AbstractExpandableItem<LevelItem> implements MultiItemEntity {
    public String code;
    public String name;
    public String pk_doc;
    public String islast;
    public int level;
    public int size;
    public boolean isExpand = false;

    /** 每一层一种类型：ExpandableItemAdapter 按层取布局。 */
    @Override
    public int getItemType() {
        return level;
    }

    @Override
    public int getLevel() {
        return getItemType();
    }
}

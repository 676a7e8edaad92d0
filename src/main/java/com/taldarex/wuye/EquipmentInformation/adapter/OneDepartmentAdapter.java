/*
 * Shows equipment categories as an expandable tree, where each level from 0 to 4 uses the same row
 * layout. Each row is indented by fifty pixels per level and shows a leaf, expanded or collapsed
 * icon. Tapping a row with children expands or collapses it through the base library. Ticking a
 * checkbox puts that item alone into selectList. It also unticks every item whose time flag
 * differs from the ticked item's flag, and the same rule is applied again after each expand.
 */
package com.taldarex.wuye.EquipmentInformation.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.taldarex.wuye.EquipmentInformation.bean.EquipmentChild;
import com.taldarex.wuye.R;

import java.util.ArrayList;
import java.util.List;

public class OneDepartmentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * All five types share one layout. Indentation comes from the item's level field, not from its
     * view type.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;
    public static final int TYPE_LEVEL_3 = 3;
    public static final int TYPE_LEVEL_4 = 4;
    private List<MultiItemEntity> mItems;
    /**
     * Cleared before each add, so it never holds more than one item.
     */
    private List<EquipmentChild> selectList;

    public OneDepartmentAdapter(List<MultiItemEntity> data) {
        super(data);
        selectList = new ArrayList<>();
        mItems = data;
        addItemType(TYPE_LEVEL_0, R.layout.item_equipment_layout);
        addItemType(TYPE_LEVEL_1, R.layout.item_equipment_layout);
        addItemType(TYPE_LEVEL_2, R.layout.item_equipment_layout);
        addItemType(TYPE_LEVEL_3, R.layout.item_equipment_layout);
        addItemType(TYPE_LEVEL_4, R.layout.item_equipment_layout);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MultiItemEntity item) {

        // Each case indents by level times fifty pixels, e.g. level 2 gives a 100-pixel left
        // margin. View types outside 0 to 4 are left unbound.
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                setView((EquipmentChild) item, holder, ((EquipmentChild) item).level * 50);
                break;
            case TYPE_LEVEL_1:
                setView((EquipmentChild) item, holder, ((EquipmentChild) item).level * 50);
                break;
            case TYPE_LEVEL_2:
                setView((EquipmentChild) item, holder, ((EquipmentChild) item).level * 50);
                break;
            case TYPE_LEVEL_3:
                setView((EquipmentChild) item, holder, ((EquipmentChild) item).level * 50);
                break;
            case TYPE_LEVEL_4:
                setView((EquipmentChild) item, holder, ((EquipmentChild) item).level * 50);
                break;
        }
    }

    private void setView(final EquipmentChild item, final BaseViewHolder holder, int leftMargin) {
        final ImageView img = holder.getView(R.id.iv_head);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        layoutParams.setMargins(leftMargin, 0, 0, 0);
        img.setLayoutParams(layoutParams);
        // The child count is read once at bind time and used both for the icon and by the click
        // handler below.
        final int childLength = item.getChild() == null ? 0 : item.getChild().size();
        //当该项目不存在子节点时 显示叶子结点的图标
        if (childLength == 0) {
            holder.setImageResource(R.id.iv_head, R.mipmap.knowledgetree_leaf);
        } else {
            //当该项目存在子节点时，判断是否处于展开状态 显示相对应的图标
            if (item.isExpand) {
                holder.setImageResource(R.id.iv_head, R.mipmap.knowledgetree_rootexpanded);
            } else {
                holder.setImageResource(R.id.iv_head, R.mipmap.knowledgetree_rootunexpanded);
            }
        }
        //控制显示的内容
        holder.setText(R.id.title, item.getTypename());
        //条目点击事件，控制展开折叠
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is read at click time because expanding or collapsing other
                // rows shifts positions after binding.
                int pos = holder.getAdapterPosition();
                if (childLength > 0) {
                    if (item.isExpanded()) {
                        collapse(pos);
                        item.isExpand = false;
                    } else {
                        expand(pos);
                        item.isExpand = true;
                        // Expanding inserts child rows, so the time-flag rule is applied again to
                        // untick any that differ from the one selected item.
                        if (getSelectList().size() > 0) {
                            setOneChick(getSelectList().get(0).getTimeFlag());
                        }
                    }
                }
            }
        });

        final CheckBox checkBox = holder.getView(R.id.checkbox);

        // The box is reset from the item on every bind, so a recycled row does not keep the
        // previous item's tick.
        checkBox.setChecked(item.isSelect);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isSelect = !item.isSelect;
                selectList.clear();
                if (item.isSelect) {
                    selectList.add(item);
                }
                // The rule also runs when the box is unticked, so items with other time flags are
                // still cleared.
                setOneChick(item.getTimeFlag());
            }
        });

    }

    // deselects every item whose time flag differs from the given one
    private void setOneChick(String timeFlag) {
        // Every entry must be an EquipmentChild for this cast. TextUtils.equals treats two null
        // flags as equal, so a null flag matches only other null flags.
        for (MultiItemEntity multiItemEntity : mItems) {
            EquipmentChild item = (EquipmentChild) multiItemEntity;
            if (!TextUtils.equals(item.getTimeFlag(), timeFlag)) {
                item.isSelect = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so callers see later selection changes.
     */
    public List<EquipmentChild> getSelectList() {
        return selectList;
    }
}

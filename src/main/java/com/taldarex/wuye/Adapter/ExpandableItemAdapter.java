/*
 * Shows a tree of LevelItem nodes as a flat list, where a node's children appear under it when
 * expanded. All five view types use one layout and bind the same way. The head icon is indented by
 * the node's level field and shows a leaf, open or closed icon, and the title is the node's name.
 * A tap toggles a node with children through the base adapter's expand and collapse, then reports
 * the node's pk_doc to the ClickCallbackListener.
 */
package com.taldarex.wuye.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.LevelItem;

import java.util.ArrayList;
import java.util.List;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;
    public static final int TYPE_LEVEL_3 = 3;
    public static final int TYPE_LEVEL_4 = 4;

    private ClickCallbackListener clickCallbackListener;
    private List<LevelItem> selectList = new ArrayList<>();

    public ExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        // Every level is registered with the same layout, so the view type only routes binding;
        // the indent comes from lv.level, not from the type.
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL_2, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL_3, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL_4, R.layout.item_expandable_lv0);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case ExpandableItemAdapter.TYPE_LEVEL_0: {
                final LevelItem lv = (LevelItem) item;

                // The indent is level times 50 pixels; for example, a level 2 node gets a 100px
                // left margin before its icon.
                setView(lv, holder, lv.level * 50);
                break;
            }

            case ExpandableItemAdapter.TYPE_LEVEL_1: {
                final LevelItem lv = (LevelItem) item;


                setView(lv, holder, lv.level * 50);
                break;
            }

            case ExpandableItemAdapter.TYPE_LEVEL_2: {
                final LevelItem lv = (LevelItem) item;


                setView(lv, holder, lv.level * 50);
                break;
            }

            case ExpandableItemAdapter.TYPE_LEVEL_3: {
                final LevelItem lv = (LevelItem) item;

                setView(lv, holder, lv.level * 50);
                break;
            }

            case ExpandableItemAdapter.TYPE_LEVEL_4: {
                final LevelItem lv = (LevelItem) item;

                setView(lv, holder, lv.level * 50);
                break;
            }
            default:
                break;
        }
    }

    private void setView(final LevelItem lv, final BaseViewHolder holder, int level) {
        ImageView iv = (ImageView) holder.getView(R.id.iv_head);
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
        mLayoutParams.setMargins(level, 0, 0, 0);
        iv.setLayoutParams(mLayoutParams);
        // A size of 0 marks a leaf. Other nodes show the open or closed icon according to
        // isExpand.
        if (lv.size == 0) {
            holder.setImageResource(R.id.iv_head, R.mipmap.knowledgetree_leaf);
        } else if (lv.isExpand) {
            holder.setImageResource(R.id.iv_head, R.mipmap.knowledgetree_rootexpanded);

        } else {
            holder.setImageResource(R.id.iv_head, R.mipmap.knowledgetree_rootunexpanded);

        }
        holder.setText(R.id.title, lv.name);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because expanding or collapsing rows above
                // shifts this row after it was bound.
                int pos = holder.getAdapterPosition();
                if (lv.size > 0) {
                    // isExpanded() picks the direction, and isExpand is then updated so the icon
                    // chosen on the next bind matches the new state.
                    if (lv.isExpanded()) {
                        collapse(pos);
                        lv.isExpand = false;
                    } else {
                        expand(pos);
                        lv.isExpand = true;
                    }
                }

                // Every tap, on a leaf or not, reaches the callback, so setClickCallback must be
                // called before the list can be tapped.
                clickCallbackListener.clickCallback(lv.pk_doc);
            }
        });

    }

    public void setClickCallback(ClickCallbackListener clickCallbackListener) {
        this.clickCallbackListener = clickCallbackListener;
    }

    /**
     * Receives the pk_doc of each tapped node.
     */
    public interface ClickCallbackListener {
        void clickCallback(String pk_doc);
    }
}

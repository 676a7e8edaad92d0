/*
 * Drives a RecyclerView of T items that can show a delete button on each row and an add footer
 * after the last row. A Property, usually filled by AddDeleteItemBuilder, supplies the context,
 * layouts, view ids, listeners, item limit and data list. It must reach setP before the
 * RecyclerView asks for views. Subclasses implement only bindDataToView; this class picks row
 * types, wires the delete, add and item-click listeners, and removes deleted items from the list.
 */
package com.taldarex.wuye.V2.saas_renovation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 带有添加、删除的adapter
 */
public abstract class AddDeleteItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Property property;
    public static final int ITEM_LAYOUT   = 0;
    public static final int FOOTER_LAYOUT = 1;
    private boolean canDelete = false;
    private boolean canAdd    = false;
    public List<T> data;
    protected Context context;

    /**
     * Adding is enabled only when both the footer layout and the add-button id are positive, and
     * deleting only when the delete-button id is positive, so the -1 defaults turn both off. The
     * data field becomes the same list object the builder received, so deletions change the
     * caller's list.
     */
    public void setP(Property property) {
        this.property = property;
        this.context = property.context;
        this.data = property.data;

        if (property.addlayoutResId > 0 && property.addId > 0) {
            canAdd = true;
        }
        if (property.deleteId > 0) {
            canDelete = true;
        }
    }

    /**
     * Only swaps the list reference this adapter uses and does not refresh the view, so call a
     * notify method afterwards.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than ITEM_LAYOUT inflates the footer layout.
        if (viewType == ITEM_LAYOUT) {
            return new ItemViewHolder(LayoutInflater.from(property.context)
                    .inflate(property.itemlayoutResId, parent, false), property);
        }
        return new FooterViewHolder(LayoutInflater.from(property.context)
                .inflate(property.addlayoutResId, parent, false), property);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemh = ((ItemViewHolder)holder);
            if (canDelete) {
                if (itemh.deleteView != null) {
                    itemh.deleteView.setVisibility(View.VISIBLE);
                    itemh.deleteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteItem(position);
                        }
                    });
                }
            }
            bindDataToView(itemh, position);
            // This is set after bindDataToView, so it replaces any row click listener the subclass
            // installed.
            if (property.picItemOnClickListener != null) {
                itemh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        property.picItemOnClickListener.itemOnClick(data, position);
                    }
                });
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder h = ((FooterViewHolder)holder);
            h.footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (property.addOnClickListener != null) {
                        // A negative maxNum means no limit. For example, with maxNum 9 and 9 items
                        // the click calls maximize(9) instead of addItem, and maxNum 0 always
                        // calls maximize.
                        if (property.maxNum >= 0) {
                            if (data.size() < property.maxNum)
                                property.addOnClickListener.addItem();
                            else {
                                property.addOnClickListener.maximize(property.maxNum);
                            }
                        } else {
                            property.addOnClickListener.addItem();
                        }
                    }
                }
            });
        }

    }

    //实现绑定数据的方法，由子类实现具体细节
    protected abstract void bindDataToView(ItemViewHolder holder, int position);

    //删除某一个条目的方法
    protected void deleteItem(int position) {
        // The listener runs before the removal, so it can still read data.get(position). The full refresh
        // then rebinds every row, which renews the positions captured in the click listeners.
        if (property.deleteItemListener != null) {
            property.deleteItemListener.deleteItem(position);
        }
        data.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With adding on, the footer takes the one position equal to data.size(). For 3 items,
        // positions 0 to 2 are rows and position 3 is the footer.
        if (canAdd) {
            if (position < data.size()) {
                return ITEM_LAYOUT;
            } else {
                return FOOTER_LAYOUT;
            }
        }
        return ITEM_LAYOUT;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still shows one add row.
        if (canAdd) {
            return data.size() + 1;
        }
        return data.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Caches view lookups by id. An id that is not found stores null and is searched again on
         * the next call.
         */
        private final SparseArray<View> views  = new SparseArray<>();
        public      View                itemView;
        View                            deleteView = null;

        public ItemViewHolder(View itemView, Property property) {
            super(itemView);
            if (property.deleteId > 0) {
                // Stays null when the layout has no view with this id, and onBindViewHolder then
                // skips the delete wiring.
                deleteView = itemView.findViewById(property.deleteId);
            }
            this.itemView = itemView;
        }

        /**
         * Because the cast is unchecked, a wrong expected type shows up as a ClassCastException
         * where the result is assigned.
         */
        @SuppressWarnings("unchecked") public <T extends View> T getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T)view;
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        View footerView;

        public FooterViewHolder(View itemView, Property property) {
            super(itemView);
            footerView = itemView.findViewById(property.addId);
        }
    }

    /**
     * The ids that setP and the holders compare against 0 start at -1, which leaves the matching
     * feature off; maxNum -1 means no item limit.
     */
    public static class Property {
        Context           context;
        AddItemListener   addOnClickListener;
        DeleteItemListener   deleteItemListener;
        PicItemOnClickListener   picItemOnClickListener;
        List data;
        int itemlayoutResId = -1;
        int addlayoutResId = -1;
        int addId          = -1;
        int deleteId       = -1;
        int maxNum         = -1;
    }


    //添加条目监听事件
    public interface AddItemListener {
        void addItem();

        void maximize(int max);
    }
    //删除条目监听事件
    public interface DeleteItemListener {
        void deleteItem(int index);
    }
    //点击照片条目事件
    public interface PicItemOnClickListener {
        void itemOnClick(List data, int index);
    }

}

/*
 * Base ListView adapter that inflates mLayoutId for each new row and binds items through the
 * subclass's onBindView. For a new row, getView builds the holder by reflection from the
 * subclass's second type argument and stores it as the view's tag; recycled rows reuse that tag,
 * so onBindView gets a holder of the declared type. The add and clear methods change mDatas in
 * place and notify the list.
 */
package com.taldarex.wuye.system;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表通用适配器：每行用 layoutId 创建，ViewHolder 为子类声明的第二个泛型参数（需有 (View) 构造方法）
 *
 * @param <T>  数据类型
 * @param <VH> ViewHolder 类型
 */
public abstract class CommonAdapter<T, VH extends CommonAdapter.ViewHolder> extends BaseAdapter {

    /**
     * Holds the row view; subclasses add their child views and must keep a (View) constructor for
     * createViewHolder.
     */
    public static class ViewHolder {
        public View itemView;

        public ViewHolder(View view) {
            itemView = view;
        }
    }

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    /**
     * The list is used as given (not copied), so the caller's later changes show after
     * notifyDataSetChanged. A null list starts empty.
     */
    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public List<T> getList() {
        return mDatas;
    }

    public abstract void onBindView(T item, VH holder, int position);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        // A null convertView means no row to recycle, so a view and holder are built and tagged
        // once; recycled views carry their holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so onBindView must set every field it uses or a
        // previous item's values stay visible.
        onBindView(getItem(position), holder, position);
        return convertView;
    }

    public void addAll(Collection<? extends T> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Clears without notifying, then addAll notifies once.
     */
    public void addAllWithClear(Collection<? extends T> datas) {
        mDatas.clear();
        addAll(datas);
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Builds the holder class named by the subclass's second type argument.
     */
    @SuppressWarnings("unchecked")
    private VH createViewHolder(View view) {
        Class<?> type = getClass();
        // Walks up from the concrete class to the direct subclass of CommonAdapter, whose generic
        // superclass holds the type arguments; for B extends A and A extends CommonAdapter<Order,
        // OrderHolder>, the loop stops at A.
        while (type.getSuperclass() != CommonAdapter.class) {
            type = type.getSuperclass();
        }
        // Index 1 is VH; the direct subclass must give both type arguments as concrete classes, or
        // the casts here or below throw.
        Type vhType = ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[1];
        try {
            Constructor<?> constructor = ((Class<?>) vhType).getDeclaredConstructor(View.class);
            // Lets a private holder constructor be used as well.
            constructor.setAccessible(true);
            return (VH) constructor.newInstance(view);
        } catch (Exception e) {
            // Any failure, such as no (View) constructor, an abstract class or a throwing
            // constructor, becomes an IllegalStateException naming the type.
            throw new IllegalStateException("Cannot create " + vhType, e);
        }
    }
}

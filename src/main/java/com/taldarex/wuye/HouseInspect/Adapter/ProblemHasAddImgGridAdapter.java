/*
 * Displays a grid of image paths loaded with Glide, followed by one extra cell that shows an add
 * icon. Each cell's ViewHolder forwards taps on the image or its delete icon, with the cell's
 * position, to the OnClickItemListener. Whether the add cell and the delete icons appear depends
 * on the clickable flag, the isDelete flag and a limit of 30 positions.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.R;

import java.util.ArrayList;
import java.util.List;

public class ProblemHasAddImgGridAdapter extends BaseAdapter {
    private static final String TAG = "MoreWTGridAddapter";
    private List<String> drawableList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private boolean clickable;
    private boolean mIsDelete;
    private OnClickItemListener onClickItemListener;
    /**
     * The add cell is shown only at positions below this limit. Example: with 30 images the add
     * cell sits at position 30 and is hidden.
     */
    private int num = 30;//限制的数目

    public ProblemHasAddImgGridAdapter(List<String> drawableList, Context context,
                             OnClickItemListener onClickItemListener, boolean isDelete) {
        this.drawableList = drawableList;
        this.context = context;
        clickable = true;
        inflater = LayoutInflater.from(context);
        this.onClickItemListener = onClickItemListener;
        this.mIsDelete = isDelete;
    }

    public interface OnClickItemListener {
        /**
         * 图片点击事件
         *
         * @param position
         */
        void click(int position);
        void imgDeleteClick(int position);
    }

    /**
     * Replaces the list reference with the caller's list instead of copying it, then redraws.
     */
    public void addAll(List<String> drawableList) {
        this.drawableList = drawableList;
        notifyDataSetChanged();
    }

    public List<String> getDrawableList() {
        return drawableList;
    }

    @Override
    public int getCount() {
        // One more than the image count, for the trailing add cell.
        return drawableList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return drawableList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.more_work_grid_item,
                    parent, false);
            viewHolder = new ViewHolder(convertView, onClickItemListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Holders are recycled across positions, so the position used by click callbacks is reset
        // on every bind.
        viewHolder.setPosition(position);
        if (drawableList != null && position < drawableList.size()) {
            viewHolder.mGridItem.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(drawableList.get(position))
                    .asBitmap()
                    .placeholder(R.mipmap.taldarex_image_loading)
                    .error(R.mipmap.taldarex_image_loading_error)
                    .into(viewHolder.mGridItem);
            // Delete icons appear only when deletion was enabled at construction and
            // setItemClickable has not turned clicks off.
            if (mIsDelete && clickable) {
                viewHolder.mImgDelete.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mImgDelete.setVisibility(View.GONE);
            }
        } else {
            // Past the last image the cell never shows a delete icon. Example: with 2 images and
            // clickable true, position 2 shows the add icon; with clickable false it is hidden.
            viewHolder.mImgDelete.setVisibility(View.GONE);
            if (clickable && position < num) {
                viewHolder.mGridItem.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mGridItem.setVisibility(View.GONE);
            }
            if (position < num) {
                //设置未添加默认图片
                Glide.with(context)
                        .load(R.mipmap.workflow_icon_addimg)
                        .asBitmap()
                        .into(viewHolder.mGridItem);
            }
        }
        return convertView;
    }

    /**
     * 设置adapter item是否可以点击
     * @param clickable
     */
    public void setItemClickable(boolean clickable) {
        // Takes effect at the next bind; cells already on screen change only after
        // notifyDataSetChanged.
        this.clickable = clickable;
    }

    class ViewHolder implements View.OnClickListener {
        ImageView mGridItem, mImgDelete;
        private int mPosition;
        private OnClickItemListener onClickItemListener;

        public ViewHolder(View convertView,
                          OnClickItemListener onClickItemListener) {
            mGridItem = convertView.findViewById(R.id.more_work_image_item);
            this.onClickItemListener = onClickItemListener;
            mGridItem.setOnClickListener(this);

            mImgDelete = convertView.findViewById(R.id.take_photo_delete);
            mImgDelete.setOnClickListener(this);

        }

        public void setPosition(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // Both views share this handler, and the view id picks which listener method receives
            // the stored position.
            switch (v.getId()) {
                case R.id.more_work_image_item:
                    onClickItemListener.click(mPosition);
                    break;
                case R.id.take_photo_delete:
                    onClickItemListener.imgDeleteClick(mPosition);
                    break;
            }
        }
    }
}

/*
 * Shows a grid of image thumbnails from a list of path or URL strings and, while that list holds
 * fewer than num entries, one extra "add image" tile after the last image. getCount and getItem
 * treat index imagepath.size() as that add tile, and getView loads either the string or the add
 * icon into a recycled cell through Glide. Each cell's ViewHolder keeps the position it currently
 * shows and passes taps on the image or on the delete button to the shared GridImageCallback with
 * that position. addAll refills the same list object the caller passed in.
 */
package com.taldarex.wuye.renovation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.R;

import java.util.Collection;
import java.util.List;

public class GridImagesAdapter extends BaseAdapter {

    private List<String> imagepath;
    private Context context;
    private LayoutInflater layoutInflater;
    private int num;// 图片最多添加数量
    private int type; // 为1时隐藏添加图片项
    private GridImageCallback mGridImageCallback;
    private boolean mIsVisibleDeleteImage;// 是否显示删除图片按钮

    public GridImagesAdapter(Context context, List<String> imagepath,
                             int type, int num, GridImageCallback gridImageCallback ,boolean isVisibleDeleteImage) {
        mIsVisibleDeleteImage = isVisibleDeleteImage;
        this.mGridImageCallback = gridImageCallback;
        this.num = num;
        this.type = type;
        this.context = context;
        // The caller's list is kept by reference, so changes the caller makes to it show up here
        // on the next refresh.
        this.imagepath = imagepath;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // With num = 9: 3 paths give 4 cells, the last being the add tile; 9 paths give 9 cells
        // and no add tile. If num is 0 or less, no add tile is ever counted.
        if (imagepath.size() < num) {
            return this.imagepath.size() + 1;
        } else {
            return this.imagepath.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // The index just past the last image is the add tile, which has no backing string and so
        // returns null.
        if (position == imagepath.size()) {
            return null;
        } else {
            return this.imagepath.get(position);
        }
    }

    public void addAll(Collection<? extends String> collection){
        // The list is cleared and refilled in place rather than replaced, because getCount and
        // getView read this field directly.
        imagepath.clear();
        imagepath.addAll(collection);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is made once per inflated cell and stored in its tag, so a reused cell keeps
        // the callback it was given when it was inflated.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.grid_images_item_layout, parent,false);
            ViewHolder viewHolder = new ViewHolder(convertView,mGridImageCallback);
            convertView.setTag(viewHolder);
        }
        holder = (ViewHolder) convertView.getTag();
        // The position must be set on every bind, because a recycled cell can move to another
        // index and would otherwise report the old one when tapped.
        holder.setPosition(position);
        if (position < this.imagepath.size()) {
            String imageUrl = this.imagepath.get(position);
            // A recycled cell may have been the add tile, which can be GONE or have its delete
            // button hidden, so both are reset before an image is shown.
            convertView.setVisibility(View.VISIBLE);
            holder.mIamgeDelete.setVisibility(View.VISIBLE);
            if(!mIsVisibleDeleteImage){
                holder.mIamgeDelete.setVisibility(View.GONE);
            }

            Glide.with(context).load(imageUrl).asBitmap()
                    .placeholder(R.mipmap.taldarex_image_loading)
                    .error(R.mipmap.taldarex_image_loading_error)
                    .into(holder.mGridItem);
        } else {

            Glide.with(context)
                    .load(R.mipmap.workflow_icon_addimg)
                    .placeholder(R.mipmap.taldarex_image_loading)
                    .error(R.mipmap.taldarex_image_loading_error)
                    .into(holder.mGridItem);

            // The add tile never shows a delete button. With type 1 the whole tile is hidden, but
            // it is still included in getCount.
            holder.mIamgeDelete.setVisibility(View.GONE);
            if (type == 1) {
                convertView.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    /**
     * One listener serves both image views; onClick uses the clicked view's id to tell them apart.
     */
    public static class ViewHolder implements View.OnClickListener{
        private int mPosition;
        private ImageView mGridItem;
        private ImageView mIamgeDelete;
        private GridImageCallback gridImageCallback;
        public ViewHolder(View view,GridImageCallback gridImageCallback){
            mGridItem = (ImageView) view.findViewById(R.id.image_item);
            mGridItem.setOnClickListener(this);
            mIamgeDelete = (ImageView) view.findViewById(R.id.image_delete);
            mIamgeDelete.setOnClickListener(this);
            this.gridImageCallback = gridImageCallback;
        }

        public void setPosition(int position){
            mPosition = position;
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.image_delete:
                    gridImageCallback.deleteImage(mPosition);
                    break;
                case R.id.image_item:
                    // Tapping the add tile's image also arrives here, with a position equal to the
                    // list size, so the callback must tell that case apart from a real image.
                    gridImageCallback.viewBigImage(mPosition);
                    break;
                    default:
            }
        }
    }

    public interface GridImageCallback{
        void deleteImage(int position);
        void viewBigImage(int position);
    }
}

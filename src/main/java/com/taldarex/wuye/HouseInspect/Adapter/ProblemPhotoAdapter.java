/*
 * Displays image and video paths in a grid via Glide, with a trailing add cell while fewer than
 * num paths are held. The type field sets the mode: 0 allows delete icons, and 1 hides the add
 * cell. Taps on an image or its delete icon reach the OnClickItemListener with the position stored
 * in the cell's ViewHolder. The adapter works directly on the list passed in, so addAll changes
 * the caller's list too.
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

import java.util.Collection;
import java.util.List;

public class ProblemPhotoAdapter extends BaseAdapter {
    private Context context;
    private List<String> imagepath ;
    /**
     * Path count at which the add cell is dropped from the grid.
     */
    private int num;
    private LayoutInflater layoutInflater;
    private OnClickItemListener onClickItemListener;
    private boolean mIsDelete;
    private int type;



    public ProblemPhotoAdapter(Context context, List<String> imagepath, int type, int num, OnClickItemListener
            onClickItemListener, boolean
                                       isDelete ) {
        this.num=num;
        this.type = type;
        this.context = context;
        this.imagepath = imagepath;
        layoutInflater = LayoutInflater.from(context);
        this.mIsDelete = isDelete;
        this.onClickItemListener = onClickItemListener;
    }

    public List<String> getDrawableList() {
        return imagepath;
    }

    @Override
    public int getCount() {
        // Example with num 9: 8 paths give 9 cells, the last being the add cell; 9 paths give 9
        // cells and no add cell.
        if(imagepath.size() < num)
        return imagepath.size()+1;
        else
            return imagepath.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no path, so null is returned for its position.
        if(position == imagepath.size()){
            return null;
        }
        return imagepath.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Clears and refills the list given to the constructor instead of replacing the reference.
     */
    public void addAll(Collection<? extends String> path) {
        imagepath.clear();
        imagepath.addAll(path);
        notifyDataSetChanged();
    }
    public int getImagesSize(){
        return imagepath.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.more_work_grid_item, parent, false);
            convertView.setTag(new ViewHolder(convertView, onClickItemListener));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // Set before the path check; the add-cell branch below hides the icon again.
        if (mIsDelete && type==0) {
            viewHolder.mImgDelete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mImgDelete.setVisibility(View.GONE);
        }
        viewHolder.setPosition(position);
        if (position < imagepath.size()) {
            // Resets visibility because a recycled view may have been hidden as an add cell in
            // type 1.
            convertView.setVisibility(View.VISIBLE);
            String url = imagepath.get(position);
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .placeholder(R.mipmap.taldarex_image_loading)
                    .error(R.mipmap.taldarex_image_loading_error)
                    .into(viewHolder.mGridItem);
            String s = imagepath.get(position);
            // Takes the text after the last dot, or the whole string when there is no dot. The
            // match is case-sensitive. Example: "clip.mp4" shows the video mark, while "clip.MP4"
            // does not.
            String extension = s.substring(s.lastIndexOf(".") + 1, s.length());
            if(extension.equals("mp4")){
                viewHolder.mIvVideo.setVisibility(View.VISIBLE);
            }else {
                viewHolder.mIvVideo.setVisibility(View.GONE);
            }

        }
        else{
            Glide.with(context).load(R.mipmap.workflow_icon_addimg).placeholder(R.mipmap
                    .taldarex_image_loading).error(R.mipmap.taldarex_image_loading_error).into(viewHolder.mGridItem);
            viewHolder.mIvVideo.setVisibility(View.GONE);
            viewHolder.mImgDelete.setVisibility(View.GONE);
            // In type 1 the add cell still counts toward getCount but is not shown.
            if(type==1) {
                convertView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Static, so it holds no adapter reference; the listener comes in through the constructor
     * instead.
     */
    public static class ViewHolder implements View.OnClickListener {
        private ImageView mGridItem;
        private ImageView mImgDelete,mIvVideo;
        private int mPosition;
        private OnClickItemListener onClickItemListener;

        public ViewHolder(View convertView, OnClickItemListener onClickItemListener) {
            mGridItem = convertView.findViewById(R.id.more_work_image_item);
            mIvVideo = convertView.findViewById(R.id.ivVideo);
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

    public interface OnClickItemListener {
        /**
         * 图片点击事件
         *
         * @param position
         */
        void click(int position);

        void imgDeleteClick(int position);
    }
}

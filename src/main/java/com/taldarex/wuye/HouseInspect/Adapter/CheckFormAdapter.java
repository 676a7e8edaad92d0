/*
 * Drives a grid of image or video thumbnails from a list of path strings, capped at num entries.
 * While the list is below the cap, getCount adds one trailing add cell, and getItem returns null
 * for that cell. With type 1 the add cell still counts but is hidden. addAll mutates the list
 * passed to the constructor, and getDrawableList returns that same list.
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

public class CheckFormAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Paths or URLs of the media shown; the list is shared with the caller, not copied.
     */
    private List<String> imagepath;
    /**
     * When this is 1, the trailing add cell is laid out but set to GONE.
     */
    private int type;
    /**
     * Upper bound on entries: with num 9 and 3 paths getCount gives 4, and with 9 paths it gives
     * 9.
     */
    private int num;


    public CheckFormAdapter(Context context, List<String> imagepath, int type, int num) {
        this.num = num;
        this.type = type;
        this.context = context;
        this.imagepath = imagepath;
        layoutInflater = LayoutInflater.from(context);
    }

    public List<String> getDrawableList() {
        return imagepath;
    }

    @Override
    public int getCount() {
        // one extra cell for the "add" button while below the limit
        if (imagepath.size() < num) {
            return (imagepath.size() + 1);
        } else {
            return imagepath.size();
        }
    }

    @Override
    public Object getItem(int position) {

        // A position equal to the list size is the add cell, which has no path.
        if (position == imagepath.size()) {
            return null;
        } else {
            return imagepath.get(position);
        }

    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Replaces rather than appends: the held list is cleared, refilled and the grid redrawn.
     * Passing the held list itself leaves it empty, because clear runs first.
     */
    public void addAll(Collection<? extends String> collection) {
        imagepath.clear();
        imagepath.addAll(collection);
        notifyDataSetChanged();
    }

    public int getImagesSize() {
        return imagepath.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.more_work_grid_item, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        // A recycled view may be a hidden add cell, so its visibility is reset before binding.
        convertView.setVisibility(View.VISIBLE);
        if (position < imagepath.size()) {
            String pathUrl = imagepath.get(position);
            Glide.with(context).load(pathUrl).asBitmap()
                    .placeholder(R.mipmap.taldarex_image_loading)
                    .error(R.mipmap.taldarex_image_loading_error)
                    .into(holder.mGridItem);

            // The extension is the text after the last dot, and with no dot lastIndexOf gives -1
            // so the whole path is compared. Only lowercase "mp4" shows the video badge, so
            // "b.mp4" matches and "b.MP4" does not.
            String substring = pathUrl.substring(pathUrl.lastIndexOf(".") + 1, pathUrl.length());
            if (substring.equals("mp4")) {
                holder.mIvVideo.setVisibility(View.VISIBLE);
            } else {
                holder.mIvVideo.setVisibility(View.GONE);
            }
        } else {
            // The add cell shows the add icon through the same placeholder and error images and
            // never shows the video badge.
            Glide.with(context).load(R.mipmap.workflow_icon_addimg)
                    .placeholder(R.mipmap.taldarex_image_loading)
                    .error(R.mipmap.taldarex_image_loading_error)
                    .into(holder.mGridItem);
            holder.mIvVideo.setVisibility(View.GONE);
            // With type 1 this cell is still part of getCount but is not displayed.
            if (type == 1) {
                convertView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Caches the thumbnail view and the video badge view of one grid cell.
     */
    public static class ViewHolder {
        private ImageView mGridItem;
        private ImageView mIvVideo;

        public ViewHolder(View root) {
            mGridItem = (ImageView) root.findViewById(R.id.more_work_image_item);
            mIvVideo = (ImageView) root.findViewById(R.id.ivVideo);
        }
    }
}

/*
 * Shows the list of image locations in a grid, followed by one extra trailing cell with the
 * add-image icon. getCount reports one more than the list size. getView fills positions below the
 * list size with the loaded image, using loading and error placeholders, and fills the last
 * position with the icon. The icon cell is hidden after setItemClickable(false). addAll swaps in a
 * new list and refreshes the grid.
 */
package com.taldarex.wuye.V2.works.myapprove.adapter;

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

public class HasAddImgGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private static final String TAG = "MoreWTGridAddapter";
    private List<String> drawableList = new ArrayList<>();
    /**
     * Starts true, so the trailing add cell is visible unless a caller turns it off.
     */
    private boolean clickable = true;

    public HasAddImgGridAdapter(List<String> drawableList, Context context) {
        this.drawableList = drawableList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list object rather than copying it, and notifies the grid so the cells are
     * rebuilt. The list must not be null, since getCount calls size() on it.
     */
    public void addAll(List<String> drawableList) {
        this.drawableList = drawableList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The extra 1 is the add cell: with 3 images the count is 4, positions 0 to 2 show images
        // and position 3 shows the icon.
        return drawableList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Only valid for positions below the list size; asking for the trailing add position
        // (equal to size) is past the end of the list.
        return drawableList.get(position);
    }

    @Override
    public View getView(int position, View coverView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (coverView == null) {
            viewHolder = new ViewHolder();
            coverView = inflater.inflate(R.layout.more_work_grid_item, parent, false);
            viewHolder.mGridItem = (ImageView) coverView.findViewById(R.id.more_work_image_item);
            coverView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) coverView.getTag();
        }
        // Positions at or past the list size take the add-cell branch.
        if (drawableList != null && position < drawableList.size()) {
            viewHolder.mGridItem.setVisibility(View.VISIBLE);
            Glide.with(context).load(drawableList.get(position)).asBitmap()
                    .placeholder(R.mipmap.taldarex_image_loading)
                    .error(R.mipmap.taldarex_image_loading_error).into(viewHolder.mGridItem);
        } else {
            // trailing "add image" cell
            if (clickable) {
                viewHolder.mGridItem.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mGridItem.setVisibility(View.GONE);
            }
            // The icon is loaded even when the view is hidden, so a reused cell never keeps an
            // image from a previous position.
            Glide.with(context).load(Integer.valueOf(R.mipmap.workflow_icon_addimg)).asBitmap().into(viewHolder.mGridItem);
        }
        return coverView;
    }

    /**
     * Does not refresh the grid; the new visibility applies the next time getView draws the
     * trailing cell.
     */
    public void setItemClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        ImageView mGridItem;
    }
}

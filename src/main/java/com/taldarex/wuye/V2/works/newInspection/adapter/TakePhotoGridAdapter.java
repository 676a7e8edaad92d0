/*
 * The item count is the number of photos, plus one add cell when hasAddCell allows it. Binding
 * tells the two kinds of cell apart by position: indexes below the photo count are photos, and the
 * one after them is the add cell. Both kinds of tap go to the listener with the holder's current
 * adapter position, so the caller maps that position back to its own list.
 */
package com.taldarex.wuye.V2.works.newInspection.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.R;

import java.util.List;

/**
 * Photo grid of local paths or URLs. Mode 0 adds a trailing "add photo" cell while fewer than
 * maxCount photos are held (maxCount -1: no limit); mode 1 only shows the photos. showDelete puts
 * a delete mark on each photo. The list is the caller's own: callers change it and call
 * notifyDataSetChanged.
 */
public class TakePhotoGridAdapter extends RecyclerView.Adapter<TakePhotoGridAdapter.PhotoViewHolder> {

    private Context mContext;
    private List<String> mPhotoPaths;
    private int mType;
    private int mMaxCount;
    private boolean mShowDelete;
    private onClickItemListener mListener;

    public TakePhotoGridAdapter(Context context, List<String> photoPaths, int type, int maxCount,
                                onClickItemListener listener, boolean showDelete) {
        mContext = context;
        mPhotoPaths = photoPaths;
        mType = type;
        mMaxCount = maxCount;
        mListener = listener;
        mShowDelete = showDelete;
    }

    /**
     * Without a listener, taps do nothing until setOnClickItemListener is called.
     */
    public TakePhotoGridAdapter(Context context, List<String> photoPaths, int type, int maxCount, boolean showDelete) {
        this(context, photoPaths, type, maxCount, null, showDelete);
    }

    public void setOnClickItemListener(onClickItemListener listener) {
        mListener = listener;
    }

    /**
     * A null list counts as no photos, so the grid then shows only the add cell in mode 0 and
     * nothing at all in mode 1.
     */
    private int photoCount() {
        return mPhotoPaths == null ? 0 : mPhotoPaths.size();
    }

    private boolean hasAddCell() {
        // Example: maxCount 3 with 2 photos gives an add cell and 3 items; with 3 photos the add
        // cell goes and the count stays at 3. Any mode other than 0 never adds it.
        return mType == 0 && (mMaxCount < 0 || photoCount() < mMaxCount);
    }

    @Override
    public int getItemCount() {
        return photoCount() + (hasAddCell() ? 1 : 0);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_take_photo_grid, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
        // Photos always come first, so a position below the photo count equals that photo's index
        // in the list.
        if (position < photoCount()) {
            Glide.with(mContext).load(mPhotoPaths.get(position)).asBitmap()
                    .placeholder(R.mipmap.taldarex_image_loading)
                    .error(R.mipmap.taldarex_image_loading_error).into(holder.mPhoto);
            holder.mDelete.setVisibility(mShowDelete ? View.VISIBLE : View.GONE);
        } else {
            holder.mPhoto.setImageResource(R.mipmap.workflow_icon_addimg);
            // The add cell never shows the delete mark, whatever showDelete says.
            holder.mDelete.setVisibility(View.GONE);
        }
        // The listener is read at tap time, so one set after binding still receives the taps.
        holder.mPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // getAdapterPosition gives the position at tap time rather than the bound one,
                    // which can be stale after the list changes. RecyclerView returns -1 when the
                    // holder has no position.
                    mListener.click(holder.getAdapterPosition());
                }
            }
        });
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.imgDeleteClick(holder.getAdapterPosition());
                }
            }
        });
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView mPhoto;
        ImageView mDelete;

        PhotoViewHolder(View itemView) {
            super(itemView);
            mPhoto = (ImageView) itemView.findViewById(R.id.iv_take_photo);
            mDelete = (ImageView) itemView.findViewById(R.id.iv_take_photo_delete);
        }
    }

    public interface onClickItemListener {
        /**
         * A tap on a photo or on the trailing add cell (position == getItemCount() - 1).
         */
        void click(int position);

        /**
         * The position is that of the photo, which is also its index in the caller's list.
         */
        void imgDeleteClick(int position);
    }
}

/*
 * Binds each image path in the adapter's list to a grid cell, loading it with Glide behind a
 * loading placeholder and an error image. A tap opens the full image viewer, passing the whole
 * list and the tapped index so the viewer starts at that picture.
 */
package com.taldarex.wuye.V2.workReporting.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.saas_renovation.adapter.AddDeleteItemAdapter;

public class PhotographStringAdapter extends AddDeleteItemAdapter<String> {

    @Override
    protected void bindDataToView(ItemViewHolder holder, final int position) {

        final ImageView imageView = (ImageView) holder.getView(R.id.img);
        String path = data.get(position);
        Glide.with(context)
                .load(path)
                .placeholder(R.mipmap.taldarex_image_loading)
                .error(R.mipmap.taldarex_image_loading_error)
                .into(imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewBigImageDetailActivity.startAction(context, data, position);
            }
        });

    }
}

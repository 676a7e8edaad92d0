/*
 * Shows FileBean images in the add/delete list. Each row loads its file path into R.id.img with
 * Glide, and a row click opens the large-image viewer. Its Builder reuses the base builder's
 * setters, and its build returns an adapter already configured through setP.
 */
package com.taldarex.wuye.V2.saas_renovation.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.sas.bean.FileBean;

import java.util.ArrayList;
import java.util.List;

public class PhotographAdapter extends AddDeleteItemAdapter<FileBean> {
    @Override
    protected void bindDataToView(ItemViewHolder holder, final int position) {
        ImageView imageView = holder.getView(R.id.img);
        //加载图片
        String filePath = data.get(position).getFilePath();
        // skipMemoryCache(false) keeps Glide's memory cache in use. The same loading shape is
        // shown while the image loads and when loading fails.
        Glide.with(context)
                .load(filePath)
                .skipMemoryCache(false)
                .placeholder(R.drawable.shape_image_loading)
                .error(R.drawable.shape_image_loading)
                .into(imageView);
        // Opens every file path in the large-image view, starting at position. The base adapter replaces
        // this listener when a picItemOnClickListener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path list is rebuilt at click time, so it reflects items added or removed
                // since binding.
                List<String> imgList = new ArrayList<>();
                for (FileBean fileBean : data) {
                    imgList.add(fileBean.getFilePath());
                }
                ViewBigImageDetailActivity.startAction(context, imgList, position);
            }
        });
    }

    public static class Builder extends AddDeleteItemBuilder {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public PhotographAdapter build() {
            PhotographAdapter photographAdapter = new PhotographAdapter();
            photographAdapter.setP(property);
            return photographAdapter;
        }
    }
}

/*
 * Feeds a list of EpParameter inspection items into a ListView, one row per item built from
 * examine_standard_lv_item. getView reuses rows through a StandardViewHolder kept in the view tag.
 * It then fills in names, the description, a quantified-or-not layout, a result icon with its
 * label, and up to four media thumbnails via showImage. Tapping a thumbnail looks up the file path
 * at click time; checkImageOrVideo classifies it by its name, and showResource opens either the
 * video player or the big-image viewer. addAll swaps the backing list and asks the ListView to
 * redraw, which rebinds the visible rows through getView.
 */
package com.taldarex.wuye.V2.works.examine.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.examine.activity.PlayVideoActivity;
import com.taldarex.wuye.V2.works.examine.bean.EpParameter;

import java.util.ArrayList;
import java.util.List;

public class StandardLvAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Backing list read by getCount, getItem, getView and the click handlers; addAll replaces it
     * by reference, so rows and later clicks see the new list.
     */
    private List<EpParameter> waitCheckBeanList;
    /**
     * Scratch field overwritten in each getView call with the current row's media paths; it is
     * only read later in that same call.
     */
    private List<String> photoList;
    private LayoutInflater mInflater;
    public static final int TAKE_PHOTO = 998;
    /**
     * Also overwritten in each getView call; it holds the complaint flag of the row currently
     * being bound.
     */
    private String is_complain;

    /**
     * Stores the given list reference as the backing list; the inflater comes from the same
     * context used for Glide loads and activity launches.
     */
    public StandardLvAdapter(Context context, List<EpParameter> waitCheckBeanList) {
        this.mContext = context;
        this.waitCheckBeanList = waitCheckBeanList;
        this.mInflater = LayoutInflater.from(context);

    }

    /**
     * Replaces the backing list with the caller's list, with no merge with earlier items, and asks
     * the ListView to rebind its rows.
     */
    public void addAll(List<EpParameter> lists) {
        waitCheckBeanList = lists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return waitCheckBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return waitCheckBeanList.get(position);
    }

    /**
     * Uses the row position as the id, so an id follows the position, not the item, across addAll
     * calls.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflation and the findViewById lookups happen only when no recycled row is supplied. A
        // recycled row carries its holder in its tag, so every field is bound again below and each
        // visibility is set explicitly to clear the previous item's state.
        StandardViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.examine_standard_lv_item, parent, false);
            viewHolder = new StandardViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StandardViewHolder) convertView.getTag();
        }
        final EpParameter bean = waitCheckBeanList.get(position);

        // equals is called on the returned value, so getIsquantified must be non-null here. Y
        // shows layout1 and hides layout; any other value does the reverse.
        if (bean.getIsquantified().equals("Y")) {
            viewHolder.layout1.setVisibility(View.VISIBLE);
            viewHolder.layout.setVisibility(View.GONE);
        } else {
            viewHolder.layout1.setVisibility(View.GONE);
            viewHolder.layout.setVisibility(View.VISIBLE);
        }
        viewHolder.name.setText(bean.getParamname());
        viewHolder.type.setText(bean.getParammemo());


        photoList = bean.getEpPhotos();

        // A null description is shown as an empty string, so a recycled row doesn't keep the
        // previous item's text.
        final String complainDescribe = bean.getDescribe() == null ? "" : bean.getDescribe();
        Log.i("LYW", "getView: " + complainDescribe);
        viewHolder.complainDescribe.setText(complainDescribe);

        // Only the exact string "1" shows the isVisibility block; null or any other value hides
        // it.
        if ("1".equals(bean.getHaveChanged())) {
            viewHolder.isVisibility.setVisibility(View.VISIBLE);
        } else {
            viewHolder.isVisibility.setVisibility(View.GONE);
        }

        // A null or empty photo list hides the whole photo strip and skips showImage, so the
        // thumbnails inside it are not reloaded for this row.
        if ((photoList != null) && (photoList.size() > 0)) {
            viewHolder.photoLayout.setVisibility(View.VISIBLE);
            showImage(viewHolder, photoList);

        } else {
            viewHolder.photoLayout.setVisibility(View.GONE);
        }

        // Each listener captures the row position and reads the path from the current backing list
        // when tapped, not from photoList, because that field will have been overwritten by later
        // rows. The index is fixed per thumbnail, from imageView1 reading entry 0 to imageView4
        // reading entry 3, matching the order showImage fills them.
        viewHolder.imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fileName = waitCheckBeanList.get(position).getEpPhotos().get(0);
                boolean isImageOrVideo = checkImageOrVideo(fileName);
                showResource(fileName, isImageOrVideo);
            }
        });
        viewHolder.imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fileName = waitCheckBeanList.get(position).getEpPhotos().get(1);
                boolean isImageOrVideo = checkImageOrVideo(fileName);
                showResource(fileName, isImageOrVideo);
            }
        });
        viewHolder.imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fileName = waitCheckBeanList.get(position).getEpPhotos().get(2);
                boolean isImageOrVideo = checkImageOrVideo(fileName);
                showResource(fileName, isImageOrVideo);
            }
        });
        viewHolder.imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fileName = waitCheckBeanList.get(position).getEpPhotos().get(3);
                boolean isImageOrVideo = checkImageOrVideo(fileName);
                showResource(fileName, isImageOrVideo);
            }
        });


        // state holds a drawable resource id, with 0 meaning no icon was chosen. describe and
        // describeTextName start as empty text and the complaint label, and the branches below
        // override them.
        int state = 0;
        String describe = "";
        String describeTextName = "是否投诉 : ";

        is_complain = bean.getIscomplain();
        String rtSON = bean.getRtSON();
        Log.d("EXAM", "EpParameter: " + is_complain);
        // Not a complaint item: rtSON tells qualified (Y) / unqualified (N); otherwise no complaint (Y) / complaint (N)
        if ("N".equals(is_complain)) {
            // For a non-complaint item the label always switches to the qualification wording,
            // even when rtSON is neither Y nor N. For example, is_complain "N" with rtSON null
            // gives that label, an empty describe and state 0.
            if ("Y".equals(rtSON)) {
                state = R.mipmap.qualified;
                describe = "合格";
                describeTextName = "是否合格 : ";
            } else {
                if ("N".equals(rtSON)) {
                    state = R.mipmap.unqualified;
                    describe = "不合格";
                    describeTextName = "是否合格 : ";
                } else {
                    describeTextName = "是否合格 : ";
                }
            }
        } else {
            // Any is_complain other than "N", including null, keeps the default complaint label.
            // Here only rtSON decides the icon and text, and a value other than Y or N leaves
            // state 0 and describe empty.
            if ("Y".equals(rtSON)) {
                state = R.mipmap.qualified;
                describe = "不投诉";
            } else if ("N".equals(rtSON)) {
                state = R.mipmap.unqualified;
                describe = "投诉";
            }
        }
        // Loads the chosen icon as a bitmap through Glide when a resource was picked; otherwise a
        // load is still issued into the same view, so the row's earlier icon request is replaced.
        if (state != 0) {
            Glide.with(mContext).load(state).asBitmap().into(viewHolder.imageState);
        } else {
            Glide.with(mContext).load("").asBitmap().into(viewHolder.imageState);
        }
        viewHolder.describe.setText(describe);
        viewHolder.describeName.setText(describeTextName);

        // Set regardless of the quantified flag, so a recycled row doesn't keep the prior item's
        // values.
        viewHolder.tvStandard.setText(bean.getQuantity());
        viewHolder.tvActual.setText(bean.getActual());
        return convertView;
    }

    /**
     * true means a video, and the path is passed to PlayVideoActivity under the "file_path" extra.
     * Otherwise the single path is wrapped in a new one-element list and the big-image viewer
     * opens at index 0, so only the tapped image is shown, not the row's other photos.
     */
    private void showResource(String fileName, boolean isImageOrVideo) {
        if (isImageOrVideo) {
            Intent intent = new Intent(mContext, PlayVideoActivity.class);
            intent.putExtra("file_path", fileName);
            mContext.startActivity(intent);
        } else {
            List<String> photoList = new ArrayList<>();
            photoList.add(fileName);
            ViewBigImageDetailActivity.startAction(mContext, photoList, 0);
        }
    }

    /**
     * Shows the first size thumbnails and hides the rest, so a recycled row doesn't keep a
     * previous item's extra images. For size 2, imageView1 and imageView2 load entries 0 and 1,
     * while imageView3 and imageView4 become GONE. Each load is a bitmap with a default
     * placeholder while loading, an error image on failure, and DiskCacheStrategy.ALL, which
     * caches both the source and the resized image.
     */
    private void showImage(StandardViewHolder viewHolder, List<String> lists) {
        int size = lists.size();
        if (size == 0) {
            viewHolder.imageView1.setVisibility(View.GONE);
            viewHolder.imageView2.setVisibility(View.GONE);
            viewHolder.imageView3.setVisibility(View.GONE);
            viewHolder.imageView4.setVisibility(View.GONE);
        } else if (size == 1) {
            viewHolder.imageView1.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(lists.get(0)).asBitmap().placeholder(com.taldarex.wuye.R.drawable.img_default).diskCacheStrategy(DiskCacheStrategy.ALL).error(com.taldarex.wuye.R.mipmap.taldarex_image_loading_error).into(viewHolder.imageView1);
            viewHolder.imageView2.setVisibility(View.GONE);
            viewHolder.imageView3.setVisibility(View.GONE);
            viewHolder.imageView4.setVisibility(View.GONE);
        } else if (size == 2) {
            viewHolder.imageView1.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(lists.get(0)).asBitmap().placeholder(com.taldarex.wuye.R.drawable.img_default).diskCacheStrategy(DiskCacheStrategy.ALL).error(com.taldarex.wuye.R.mipmap.taldarex_image_loading_error).into(viewHolder.imageView1);
            viewHolder.imageView2.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(lists.get(1)).asBitmap().placeholder(com.taldarex.wuye.R.drawable.img_default).diskCacheStrategy(DiskCacheStrategy.ALL).error(com.taldarex.wuye.R.mipmap.taldarex_image_loading_error).into(viewHolder.imageView2);
            viewHolder.imageView3.setVisibility(View.GONE);
            viewHolder.imageView4.setVisibility(View.GONE);
        } else if (size == 3) {
            viewHolder.imageView1.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(lists.get(0)).asBitmap().placeholder(com.taldarex.wuye.R.drawable.img_default).diskCacheStrategy(DiskCacheStrategy.ALL).error(com.taldarex.wuye.R.mipmap.taldarex_image_loading_error).into(viewHolder.imageView1);
            viewHolder.imageView2.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(lists.get(1)).asBitmap().placeholder(com.taldarex.wuye.R.drawable.img_default).diskCacheStrategy(DiskCacheStrategy.ALL).error(com.taldarex.wuye.R.mipmap.taldarex_image_loading_error).into(viewHolder.imageView2);
            viewHolder.imageView3.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(lists.get(2)).asBitmap().placeholder(com.taldarex.wuye.R.drawable.img_default).diskCacheStrategy(DiskCacheStrategy.ALL).error(com.taldarex.wuye.R.mipmap.taldarex_image_loading_error).into(viewHolder.imageView3);
            viewHolder.imageView4.setVisibility(View.GONE);
        }
        else if (size == 4) {
            viewHolder.imageView1.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(lists.get(0)).asBitmap().placeholder(com.taldarex.wuye.R.drawable.img_default).diskCacheStrategy(DiskCacheStrategy.ALL).error(com.taldarex.wuye.R.mipmap.taldarex_image_loading_error).into(viewHolder.imageView1);
            viewHolder.imageView2.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(lists.get(1)).asBitmap().placeholder(com.taldarex.wuye.R.drawable.img_default).diskCacheStrategy(DiskCacheStrategy.ALL).error(com.taldarex.wuye.R.mipmap.taldarex_image_loading_error).into(viewHolder.imageView2);
            viewHolder.imageView3.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(lists.get(2)).asBitmap().placeholder(com.taldarex.wuye.R.drawable.img_default).diskCacheStrategy(DiskCacheStrategy.ALL).error(com.taldarex.wuye.R.mipmap.taldarex_image_loading_error).into(viewHolder.imageView3);
            viewHolder.imageView4.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(lists.get(3)).asBitmap().placeholder(com.taldarex.wuye.R.drawable.img_default).diskCacheStrategy(DiskCacheStrategy.ALL).error(com.taldarex.wuye.R.mipmap.taldarex_image_loading_error).into(viewHolder.imageView4);
        }
    }


    /**
     * Treats a path as video when "mp4" appears anywhere in it, not only as the extension:
     * "a/clip.mp4" gives true and "a/pic.jpg" gives false. A null path throws, since indexOf is
     * called on it.
     */
    public boolean checkImageOrVideo(String filePath) {
        if (filePath.indexOf("mp4") != -1) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Holds the row's views, looked up once when the row is inflated and kept in its tag. getView
     * and showImage read the fields directly.
     */
    public static class StandardViewHolder {
        private TextView name;
        private TextView type;
        private TextView describe;
        private TextView describeName;
        private TextView complainDescribe;
        private ImageView imageState;
        private ImageView imageView1;
        private ImageView imageView2;
        private ImageView imageView3;
        private ImageView imageView4;
        private LinearLayout isVisibility;

        private LinearLayout layout1;
        private LinearLayout layout;
        private LinearLayout photoLayout;
        private TextView tvStandard;
        private TextView tvActual;

        public StandardViewHolder(View itemView) {
            name = itemView.findViewById(R.id.examine_standard_item_name);
            type = itemView.findViewById(R.id.examine_standard_item_standard);
            photoLayout = itemView.findViewById(R.id.photoLayout);
            imageView1 = itemView.findViewById(R.id.standard_image1);
            imageView2 = itemView.findViewById(R.id.standard_image2);
            imageState = itemView.findViewById(R.id.examine_standard_imageState);
            complainDescribe = itemView.findViewById(R.id.examine_standard_item_describe);
            imageView3 = itemView.findViewById(R.id.standard_image3);
            imageView4 = itemView.findViewById(R.id.standard_image4);
            describe = itemView.findViewById(R.id.examine_standard_describe);
            describeName = itemView.findViewById(R.id.examine_standard_describe_name);
            isVisibility = itemView.findViewById(R.id.isVisibility);
            layout = itemView.findViewById(R.id.layout);
            layout1 = itemView.findViewById(R.id.layout1);
            tvStandard = itemView.findViewById(R.id.tvStandard);
            tvActual = itemView.findViewById(R.id.tvActual);

        }
    }
}

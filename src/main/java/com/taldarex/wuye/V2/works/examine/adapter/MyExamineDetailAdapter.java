/*
 * Lists an examine order's parameters, each with its result, a description and a grid of attached
 * pictures and videos. Each row's answer text and state icon come from two Y/N flags on the bean.
 * The media grid gets a fresh CheckFormAdapter built from the pictures followed by the videos.
 * Tapping a grid item picks its path by position in that combined list. Paths containing "mp4" go
 * to the callback set through setListener; other paths open in the big-image viewer through
 * showResource.
 */
package com.taldarex.wuye.V2.works.examine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.HouseInspect.Adapter.CheckFormAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.examine.activity.PlayVideoActivity;
import com.taldarex.wuye.V2.works.examine.bean.EpParameter;

import java.util.ArrayList;
import java.util.List;

public class MyExamineDetailAdapter extends RecyclerView.Adapter<MyExamineDetailAdapter.ViewHolder> {
    private ClickVideoCallBack clickVideoCallBack;
    private Context context;
    private List<EpParameter> epParameters;
    private LayoutInflater inflater;

    /**
     * Receives the path of a tapped video, so the host decides how to play it.
     */
    public interface ClickVideoCallBack {
        void clickListener(String path);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView condition;
        private GridView imagesView;
        private TextView parameterName;
        private TextView parameterStandard;
        private TextView qualified;
        private TextView qualifiedName;
        private ImageView stateImage;

        public ViewHolder(View view) {
            super(view);
            this.parameterName = (TextView) view.findViewById(R.id.examine_detail_parameter_name);
            this.parameterStandard = (TextView) view.findViewById(R.id.examine_detail_parameter_standard);
            this.qualified = (TextView) view.findViewById(R.id.examine_detail_qualified);
            this.qualifiedName = (TextView) view.findViewById(R.id.examine_detail_qualified_name);
            this.condition = (TextView) view.findViewById(R.id.examine_detail_condition);
            this.imagesView = (GridView) view.findViewById(R.id.examine_detail_images);
            this.stateImage = (ImageView) view.findViewById(R.id.examine_detail_state);
        }
    }

    public MyExamineDetailAdapter(Context context, List<EpParameter> list) {
        this.epParameters = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(ClickVideoCallBack clickVideoCallBack) {
        this.clickVideoCallBack = clickVideoCallBack;
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(this.inflater.inflate(R.layout.taldarex_examine_my_order_detail_list_item, viewGroup, false));
    }

    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        String yes = "Y";
        final EpParameter epParameter = this.epParameters.get(i);
        viewHolder.parameterName.setText(epParameter.getParamname());
        viewHolder.parameterStandard.setText(epParameter.getParammemo());
        String iscomplain = epParameter.getIscomplain();
        String isuptostandard = epParameter.isuptostandard;
        // For a complaint item the answer is inverted. isuptostandard "Y" shows 否 with the
        // qualified icon, and anything else shows 是 with the unqualified icon. For a non-complaint
        // item, "Y" shows 是.
        if (yes.equals(iscomplain)) {
            viewHolder.qualifiedName.setText("是否投诉 : ");
            if (yes.equals(isuptostandard)) {
                viewHolder.qualified.setText("否");
                viewHolder.stateImage.setImageResource(R.mipmap.qualified);
            } else {
                viewHolder.qualified.setText("是");
                viewHolder.stateImage.setImageResource(R.mipmap.unqualified);
            }
        } else if ("N".equals(iscomplain)) {
            viewHolder.qualifiedName.setText("是否合格 : ");
            if (yes.equals(isuptostandard)) {
                viewHolder.qualified.setText("是");
                viewHolder.stateImage.setImageResource(R.mipmap.qualified);
            } else {
                viewHolder.qualified.setText("否");
                viewHolder.stateImage.setImageResource(R.mipmap.unqualified);
            }
        }
        String description = epParameter.description;
        // A null or empty description shows 无 instead of a blank line.
        if (TextUtils.isEmpty(description)) {
            description = "无";
        }
        viewHolder.condition.setText(description);
        // Copying the pictures into a new list keeps addAll from appending the videos onto the
        // bean's own picture list. Pictures come first: with 2 pictures and 1 video, positions 0
        // and 1 are images and position 2 is the video.
        final List picture = new ArrayList(epParameter.getPicture());
        picture.addAll(epParameter.getVideo());
        final CheckFormAdapter checkFormAdapter = new CheckFormAdapter(this.context, picture, 1, picture.size());
        viewHolder.imagesView.setAdapter(checkFormAdapter);
        // A new listener is set on each bind and captures this item's combined list, so a recycled
        // grid resolves positions against the current item's media.
        viewHolder.imagesView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String path = (String) picture.get(position);
                boolean checkImageOrVideo = MyExamineDetailAdapter.this.checkImageOrVideo(path);
                if (checkImageOrVideo) {
                    MyExamineDetailAdapter.this.clickVideoCallBack.clickListener(path);
                } else {
                    MyExamineDetailAdapter.this.showResource(path, checkImageOrVideo);
                }
            }
        });
    }

    /**
     * Returns true when "mp4" appears anywhere in the path, and true is treated as video. For
     * example, "a/b.mp4" gives true and "a/b.jpg" gives false.
     */
    public boolean checkImageOrVideo(String path) {
        return path.indexOf("mp4") != -1;
    }

    /**
     * With isVideo true, PlayVideoActivity starts with the download flag and the path. Otherwise the
     * big-image viewer opens on a one-item list at index 0.
     */
    private void showResource(String path, boolean isVideo) {
        if (isVideo) {
            Intent intent = new Intent(this.context, PlayVideoActivity.class);
            intent.putExtra("downloadMp4", true);
            intent.putExtra("file_path", path);
            this.context.startActivity(intent);
            return;
        }
        List arrayList = new ArrayList();
        arrayList.add(path);
        ViewBigImageDetailActivity.startAction(this.context, arrayList, 0);
    }

    /**
     * One row per parameter in the list passed to the constructor.
     */
    public int getItemCount() {
        return this.epParameters.size();
    }
}

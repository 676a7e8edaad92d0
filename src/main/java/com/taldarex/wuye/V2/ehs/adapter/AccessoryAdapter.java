/*
 * Renders each TypeLayoutBean as one section; its item type picks which of three lists fills the
 * section's container. Those lists are set on the adapter separately from the section data.
 * convert clears and rebuilds the container's children each time a row is bound. Documents are
 * fetched through the FileDownloader singleton before opening, and its callback picks the PDF
 * screen or a system viewer.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.FileDownloader;
import com.taldarex.wuye.V2.ehs.PDFActivity;
import com.taldarex.wuye.V2.ehs.bean.AccessoryFileShowBean;
import com.taldarex.wuye.V2.ehs.bean.TypeLayoutBean;
import com.taldarex.wuye.widget.CommonToast;

import org.salient.artplayer.VideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The attachment list: row 0 the documents (a tap fetches one and opens it, a PDF in PDFActivity), row 1
 * the videos, row 2 the pictures (a tap shows them large).
 */
public class AccessoryAdapter extends BaseMultiItemQuickAdapter<TypeLayoutBean, BaseViewHolder> {
    /**
     * These start as empty lists, so a section bound before its setter is called shows a count of
     * 0.
     */
    private List<AccessoryFileShowBean> files = new ArrayList<>();
    private List<AccessoryFileShowBean> videos = new ArrayList<>();
    private List<AccessoryFileShowBean> pictures = new ArrayList<>();
    /**
     * Put as the tag on every VideoView built in the video section; null until setTagName is
     * called.
     */
    private String tagName;

    /**
     * All three item types share item_accessory_type; convert tells them apart only by
     * getItemType().
     */
    public AccessoryAdapter(List<TypeLayoutBean> data) {
        super(data);
        addItemType(0, R.layout.item_accessory_type);
        addItemType(1, R.layout.item_accessory_type);
        addItemType(2, R.layout.item_accessory_type);
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Each setter stores the caller's list as given and does not refresh anything. The caller must
     * notify the adapter for a change to show.
     */
    public void setFiles(List<AccessoryFileShowBean> files) {
        this.files = files;
    }

    public void setVideos(List<AccessoryFileShowBean> videos) {
        this.videos = videos;
    }

    public void setPictures(List<AccessoryFileShowBean> pictures) {
        this.pictures = pictures;
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeLayoutBean item) {
        LinearLayout container = helper.getView(R.id.accessory_container);
        // Bound rows are recycled, so old children are removed before the section is rebuilt;
        // without this, views would pile up.
        container.removeAllViews();
        // Any type other than 0 or 1 falls to default and shows the pictures.
        switch (item.getItemType()) {
            case 0:
                // The heading counts the list: three documents give 文件(3).
                helper.setText(R.id.accessory_type_tv, "文件(" + files.size() + ")");
                for (final AccessoryFileShowBean file : files) {
                    TextView name = new TextView(mContext);
                    name.setText(file.getFilename());
                    name.setPadding(0, 12, 0, 12);
                    name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openFile(v.getContext(), file);
                        }
                    });
                    container.addView(name);
                }
                break;
            case 1:
                helper.setText(R.id.accessory_type_tv, "视频(" + videos.size() + ")");
                for (AccessoryFileShowBean video : videos) {
                    VideoView videoView = new VideoView(mContext);
                    videoView.setTag(tagName);
                    videoView.setUp(video.getSrcfile());
                    // Each video fills the width at a fixed height of 400 pixels.
                    container.addView(videoView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400));
                }
                break;
            default:
                helper.setText(R.id.accessory_type_tv, "图片(" + pictures.size() + ")");
                // Paths are collected first, so every picture's click opens the same full list,
                // started at its own index.
                final List<String> paths = new ArrayList<>();
                for (AccessoryFileShowBean picture : pictures) {
                    paths.add(picture.getSrcfile());
                }
                for (int i = 0; i < paths.size(); i++) {
                    // Copied to a final local for the anonymous listener. Tapping the third image
                    // passes position 2.
                    final int position = i;
                    ImageView image = new ImageView(mContext);
                    Glide.with(mContext).load(paths.get(i)).into(image);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewBigImageDetailActivity.startAction(v.getContext(), paths, position);
                        }
                    });
                    // Thumbnails are a fixed 200 by 200 pixels.
                    container.addView(image, new LinearLayout.LayoutParams(200, 200));
                }
                break;
        }
    }

    /**
     * Fetches the document into the download folder and opens it: a PDF in PDFActivity, any other file
     * with the app the system offers for it.
     */
    private void openFile(final Context context, final AccessoryFileShowBean file) {
        final String name = file.getFilename();
        FileDownloader.getInstance().downloadFile(name, file.getSrcfile(), new FileDownloader.CallBack() {
            @Override
            public void setCode(int code) {
                // Any code other than 0 counts as a failed download: the toast is shown and
                // nothing opens.
                if (code != 0) {
                    CommonToast.getInstance("当前文件无法下载，请查询网络质量或文件是否删除或受损").show();
                    return;
                }
                // Rebuilds the local path from the download folder and the filename, so
                // downloadFile must save under exactly that name.
                String path = new File(FileDownloader.getInstance().getDownloadDir(), name).getAbsolutePath();
                // Only the lowercased ending is tested: report.PDF matches, and so does any name
                // ending in pdf even without a dot.
                if (name.toLowerCase().endsWith("pdf")) {
                    Intent intent = new Intent(context, PDFActivity.class);
                    intent.putExtra(PDFActivity.PDF_NAME, path);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path)));
                    // NEW_TASK lets startActivity run when the view's context is not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }
}

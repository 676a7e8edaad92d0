/*
 * Keeps three parallel sets: a path list, an adapter over that same list, and a footer row that
 * starts adding. add launches either a document picker or a camera with the list's request code.
 * onActivityResult appends the resulting path and refreshes every adapter. The getters hand the
 * live lists to the owning form. mTakenPath carries the camera's target path from add to
 * onActivityResult, so only one capture can be pending at a time.
 */
package com.taldarex.wuye.V2.enter_exit.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.ehs.bean.AccessoryFileShowBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The attachments of a form about to be sent: documents picked from the phone, videos and photos taken
 * with the camera. Each list shows the file names; the last row of each adds one, a tap on a name
 * removes it.
 */
public class FileAddFragment extends Fragment {
    /**
     * Request codes tell the three lists apart in onActivityResult; ADD_VIDEO and ADD_PICTURE both
     * take the camera branch of add.
     */
    private static final int ADD_FILE = 1201, ADD_VIDEO = 1202, ADD_PICTURE = 1203;

    /**
     * These are assigned only through ButterKnife.bind in onViewCreated; nothing else in the
     * fragment sets them.
     */
    RecyclerView addfile_recyclerview;
    RecyclerView addvideo_recyclerview;
    RecyclerView addpicture_recyclerview;

    /**
     * Each adapter holds one of these same lists as its data, so an add or remove here shows once
     * the adapter is notified.
     */
    private final List<String> files = new ArrayList<>();
    private final List<String> videos = new ArrayList<>();
    private final List<String> pictures = new ArrayList<>();
    /**
     * setList fills this in the order files, videos, pictures. onActivityResult refreshes all
     * three because it does not track which list changed.
     */
    private final List<BaseQuickAdapter<String, BaseViewHolder>> adapters = new ArrayList<>();
    /**
     * Set in add and read in onActivityResult. A second capture started before the first returns
     * would overwrite it.
     */
    private String mTakenPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_file_add, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setList(addfile_recyclerview, files, "添加文件", ADD_FILE);
        setList(addvideo_recyclerview, videos, "添加视频", ADD_VIDEO);
        setList(addpicture_recyclerview, pictures, "添加图片", ADD_PICTURE);
    }

    private void setList(RecyclerView recyclerView, final List<String> paths, String addText, final int requestCode) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_add_file, paths) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Only the last path segment is shown, so "/a/b/IMG_1.jpg" appears as "IMG_1.jpg".
                helper.setText(R.id.tv_add_file_name, new File(item).getName());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // No header view is added, so the clicked position is the index into paths.
                paths.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        // The footer reuses the row layout and is cast to TextView, so the root of item_add_file
        // must be a TextView.
        TextView add = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_add_file, recyclerView, false);
        add.setText(addText);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add(requestCode);
            }
        });
        // As a footer it stays after the data rows, however many paths are added.
        adapter.addFooterView(add);
        recyclerView.setAdapter(adapter);
        adapters.add(adapter);
    }

    /**
     * A document from the phone, or the camera writing a video or photo into the app's folder.
     */
    private void add(int requestCode) {
        Intent intent;
        if (requestCode == ADD_FILE) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
        } else {
            boolean video = requestCode == ADD_VIDEO;
            // Videos go to the app's own Movies folder and photos to its Pictures folder; mkdirs
            // creates the folder before the camera writes into it.
            File dir = getActivity().getExternalFilesDir(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            // A photo taken when currentTimeMillis returns 5000 is named IMG_5000.jpg.
            File file = new File(dir, (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
            mTakenPath = file.getAbsolutePath();
            // The camera writes through a content URI from FileProvider. Its authority is the
            // package name plus ".download.fileprovider" and must match a declared provider, or
            // getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".download.fileprovider", file);
            intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Without these grants the camera app could not open the URI to write the file.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or capture adds nothing and leaves mTakenPath unused.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // If a document result carries no Uri, none of the branches adds anything, and only the
        // refresh below runs.
        if (requestCode == ADD_FILE && data != null && data.getData() != null) {
            files.add(ImageCacheUtils.getPath(getActivity(), data.getData()));
        } else if (requestCode == ADD_VIDEO) {
            videos.add(mTakenPath);
        } else if (requestCode == ADD_PICTURE) {
            pictures.add(mTakenPath);
        }
        for (BaseQuickAdapter<String, BaseViewHolder> adapter : adapters) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * These getters return the live lists, not copies, so the caller sees later additions and
     * removals.
     */
    public List<String> getFiles() {
        return files;
    }

    public List<String> getVideos() {
        return videos;
    }

    public List<String> getPictures() {
        return pictures;
    }

    /**
     * The photos, each marked as the app's own file to remove once sent.
     */
    public List<AccessoryFileShowBean> getPictureLists() {
        // Each call builds new beans; filename is the path's last segment and srcfile is the full
        // path.
        List<AccessoryFileShowBean> list = new ArrayList<>();
        for (String path : pictures) {
            AccessoryFileShowBean bean = new AccessoryFileShowBean();
            bean.setFilename(new File(path).getName());
            bean.setSrcfile(path);
            bean.setDelete(true);
            list.add(bean);
        }
        return list;
    }
}

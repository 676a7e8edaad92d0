/*
 * Shows attachments in a single list whose adapter holds three typed rows, and sorts incoming
 * items into files, videos and pictures by their filenames. Once the view is inflated, binding and
 * initView build the adapter, and the shared media player manager is reset to a new ExoPlayer for
 * the host activity. setData then hands the three sorted lists to the adapter, so it needs
 * initView to have run first, because the adapter is created there. Playback is paused in onPause,
 * and the player and its view are released in onDestroy.
 */
package com.taldarex.wuye.V2.enter_exit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.adapter.AccessoryAdapter;
import com.taldarex.wuye.V2.ehs.bean.AccessoryFileShowBean;
import com.taldarex.wuye.V2.ehs.bean.TypeLayoutBean;
import com.taldarex.wuye.V2.enter_exit.bean.FileShowBean;

import java.util.ArrayList;
import java.util.List;

import org.salient.artplayer.MediaPlayerManager;
import org.salient.artplayer.exo.ExoPlayer;

public class FileShowFragment extends Fragment {
    /**
     * initView dereferences this field, so it must be filled by the ButterKnife.bind call that
     * runs just before initView.
     */
    RecyclerView recyclerView;

    private AccessoryAdapter accessoryAdapter;
    private String tagName;

    /**
     * This takes effect only if called before onViewCreated, because initView copies the value
     * into the adapter once.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accessory_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        initView();
        //实例管理器
        MediaPlayerManager.instance().releasePlayerAndView(getActivity());
        //实例基本播放器
        MediaPlayerManager.instance().setMediaPlayer(new ExoPlayer(getActivity()));
    }

    public void initView() {
        // The three rows have types 0, 1 and 2, and setData later fills the adapter's files,
        // videos and pictures lists in one step.
        List<TypeLayoutBean> dataList = new ArrayList<>();
        dataList.add(new TypeLayoutBean(0));
        dataList.add(new TypeLayoutBean(1));
        dataList.add(new TypeLayoutBean(2));
        accessoryAdapter = new AccessoryAdapter(dataList);
        accessoryAdapter.setTagName(tagName);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(accessoryAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void setData(List<? extends AccessoryFileShowBean> data) {
        List<AccessoryFileShowBean> files = new ArrayList<>();
        List<AccessoryFileShowBean> videos = new ArrayList<>();
        List<AccessoryFileShowBean> pictures = new ArrayList<>();
        for (AccessoryFileShowBean item : data) {
            String filename = item.getFilename();
            // Matching is by substring and is case-sensitive: "a.jpg" and "x.png" go to pictures
            // and "clip.mp4" goes to videos, while "A.JPG" or "doc.pdf" fall through to files. The
            // picture checks come first, so a name that contains both "png" and "mp4" counts as a
            // picture.
            if (filename.contains("jpeg")
                    || filename.contains("png")
                    || filename.contains("jpg")) {
                pictures.add(item);
            } else if (filename.contains("mp4")) {
                videos.add(item);
            } else {
                files.add(item);
            }
        }
        accessoryAdapter.setFiles(files);
        accessoryAdapter.setVideos(videos);
        accessoryAdapter.setPictures(pictures);
        // A single full refresh follows all three setters, so the adapter redraws once with a
        // consistent set of lists.
        accessoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaPlayerManager.instance().pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaPlayerManager.instance().releasePlayerAndView(getActivity());
    }
}

/*
 * Lists the files in FileDownloader's download folder and lets the user delete some. mFiles holds
 * the listing and mSelected the marked subset. showFiles turns both into adapter rows in mFiles
 * order, so a row's position is also its index in mFiles. onClickView toggles edit mode, marks all
 * files or deletes the marked ones. Each change either redraws through showFiles or rereads the
 * folder through loadFiles.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.taldarex.wuye.Interface.TabSelectListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.FileDownloader;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.learn.adapter.LearnSimpleAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 我的下载: the course files in the download folder. 编辑 shows the bottom bar; in edit mode a
 * tap marks a file, 全选 marks all, 删除 deletes the marked files.
 */
public class MineDownloadActivity extends TaldarexBaseActivity {

    TextView taldarex_right_title;
    LinearLayout ll_bottom;
    TextView tvSelectAll;
    RecyclerView rlv_download_done;
    MagicIndicator mMagicIndicator;
    private LearnSimpleAdapter mAdapter;
    /**
     * Kept in the same order as the adapter's rows, because the item click looks files up here by
     * position.
     */
    private final List<File> mFiles = new ArrayList<>();
    /**
     * The marked files. File equality is by path, so a file counts once however often it is added.
     */
    private final Set<File> mSelected = new HashSet<>();
    /**
     * Item taps mark files only while this is true.
     */
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_download);
        ButterKnife.bind(this);
        taldarex_right_title.setText("编辑");
        ll_bottom.setVisibility(View.GONE);
        // Selecting the single tab rereads the folder.
        TabUtils.initBlueTab(this, new ArrayList<>(Collections.singletonList("已下载")), mMagicIndicator, new TabSelectListener() {
            @Override
            public void tabSelect(int i) {
                loadFiles();
            }
        });
        mAdapter = new LearnSimpleAdapter();
        rlv_download_done.setLayoutManager(new LinearLayoutManager(this));
        rlv_download_done.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!isEdit) return;
                File file = mFiles.get(position);
                // remove returns false when the file was not marked, so one tap marks it and the
                // next unmarks it.
                if (!mSelected.remove(file)) mSelected.add(file);
                showFiles();
            }
        });
        loadFiles();
    }

    /**
     * Clears the selection together with the listing, so no mark survives a reread.
     */
    private void loadFiles() {
        mFiles.clear();
        mSelected.clear();
        File[] files = FileDownloader.getInstance().getDownloadDir().listFiles();
        // listFiles returns null when the folder is missing or can't be read, and the list then
        // stays empty.
        if (files != null) {
            Collections.addAll(mFiles, files);
        }
        showFiles();
    }

    private void showFiles() {
        List<JsonObject> rows = new ArrayList<>();
        for (File file : mFiles) {
            JsonObject row = new JsonObject();
            row.addProperty("name", file.getName());
            // Size is shown in whole kilobytes by integer division: 1536 bytes shows 1KB, and
            // anything under 1024 bytes shows 0KB.
            row.addProperty("description", mSelected.contains(file) ? "已选择" : file.length() / 1024 + "KB");
            rows.add(row);
        }
        mAdapter.setNewData(rows);
    }

    public void onClickView(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_right_text) {
            // Entering or leaving edit mode drops all marks.
            isEdit = !isEdit;
            taldarex_right_title.setText(isEdit ? "取消" : "编辑");
            ll_bottom.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            mSelected.clear();
            showFiles();
        } else if (id == R.id.tvSelectAll) {
            // Marks every listed file; tapping one afterwards unmarks it.
            mSelected.addAll(mFiles);
            showFiles();
        } else if (id == R.id.tvDelete) {
            for (File file : mSelected) {
                file.delete();
            }
            // Rereading the folder after deleting shows what is actually left on disk and clears
            // the marks, while edit mode stays on.
            loadFiles();
        }
    }
}

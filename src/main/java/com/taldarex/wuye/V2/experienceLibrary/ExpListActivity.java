/*
 * Shows a list of experience files in a FileShowFragment. The files arrive as a serializable
 * extra, are converted to FileShowBean with deletion off, and are handed to the fragment one
 * second after it is added. Back presses go to the media player first.
 */
package com.taldarex.wuye.V2.experienceLibrary;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.enter_exit.bean.FileShowBean;
import com.taldarex.wuye.V2.enter_exit.fragment.FileShowFragment;

import java.util.ArrayList;
import java.util.List;

import org.salient.artplayer.MediaPlayerManager;

public class ExpListActivity extends TaldarexBaseActivity{

    FrameLayout mFrameLayout;
    TextView taldarex_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exp_list);
        ButterKnife.bind(this);
        taldarex_title.setText("下载列表");
        FileShowFragment showFragment = new FileShowFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_files,showFragment);
        transaction.commit();
        // The unchecked cast only checks that the extra is a List; element types are checked when
        // transformClass iterates it.
        List<ExperienceFile> files = (List<ExperienceFile>) getIntent().getSerializableExtra("files");
        // commit is asynchronous, so the fragment is not yet created here; the one-second delay
        // gives it time before setData runs.
        MainThreadPostUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                showFragment.setData(transformClass(files));
            }
        },1000);
    }
    //转换type
    private List<FileShowBean> transformClass(List<ExperienceFile> files){
        // files must be non-null; an empty list yields an empty result.
        List<FileShowBean> fileShowBeans = new ArrayList<>();
        for (ExperienceFile file : files) {
            FileShowBean fileShowBean = new FileShowBean();
            fileShowBean.setDelete(false);
            fileShowBean.setFilename(file.getFilename());
            fileShowBean.setSrcfile(file.getFilurl());
            fileShowBeans.add(fileShowBean);
        }
        return fileShowBeans;
    }

    public void choiceView(View view){
        switch (view.getId()){
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 播放器已处理返回键时不关闭界面
        if (MediaPlayerManager.instance().backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Downloads every source and app image listed in a renovation records bean to local files, one
 * asynchronous request per image. Before queuing each image it raises the synchronization
 * activity's update counter by one, so the counter holds how many results to expect. Each request
 * later reports through Observable, with 1 for a saved file or a message string for a failure, and
 * it also shows progress on the given text view.
 */
package com.taldarex.wuye.renovation.manager;

import android.widget.TextView;

import com.taldarex.wuye.Utils.DataSynchronizationTextViewUtils;
import com.taldarex.wuye.Utils.FileFormatUtils;
import com.taldarex.wuye.Utils.FileUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.renovation.bean.RenovationRecordsBean;
import com.taldarex.wuye.system.DataSynchronizationActivity;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.FileRequest;
import com.litesuits.http.response.Response;

import java.io.File;
import java.util.List;
import java.util.Observable;

public class ImageLoadManager extends Observable {

    private String name = "";
    public static ImageLoadManager imageLoadManager;

    public static synchronized ImageLoadManager getInstance(){
        if (imageLoadManager == null){
            imageLoadManager = new ImageLoadManager();
        }
        return imageLoadManager;

    }

    public void downImage(RenovationRecordsBean records, final TextView dataSynchronizationTextView){

        File file = new File(FileUtil.taldarex_renovation_path);
        if (file.exists()){
            file.delete();
        }

        // Each record's app files are appended to its source file list and both are queued
        // together. For example, a record with 2 source and 3 app images yields 5 requests and
        // adds 5 to the counter.
        for (int i = 0; i < records.getRecords().size(); i++) {
             List<String>  image = records.getRecords().get(i).getSrcfile();
                    image.addAll(records.getRecords().get(i).getAppfile());
            for (int j = 0; j < image.size(); j++) {
                DataSynchronizationActivity.mUpdateCount += 1;
                name = Utils.getImageUrlName(image.get(j));
                // The name field is overwritten on every pass, so this per-iteration copy keeps
                // the failure callback naming the image it belongs to rather than the last one
                // queued.
                final String imageName = name;
                DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView , name);
                FileRequest fileRequest = new FileRequest(
                        image.get(j) ,
                        FileFormatUtils.taldarex_renovation_path + name);
                fileRequest.setHttpListener(new HttpListener<File>() {
                    @Override
                    public void onSuccess(File data, Response<File> response) {
                        super.onSuccess(data, response);
                        DataSynchronizationTextViewUtils.setSaveSuccess(dataSynchronizationTextView , data.getName());
                        // java.util.Observable only delivers a notification after setChanged, so
                        // every notify in these managers is preceded by it.
                        setChanged();
                        notifyObservers(1);
                    }

                    @Override
                    public void onFailure(HttpException e, Response<File> response) {
                        super.onFailure(e, response);
                        setChanged();
                        notifyObservers("该图片下载失败！");
                        DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView , imageName);
                        DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView , e.getMessage());
                    }
                });
                LiteHttpManager.getInstance().executeAsync(fileRequest);
            }
        }
    }
}

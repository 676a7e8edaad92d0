// Stand-in for RecorderManager (com.mingyuechunqiu.recordermanager), not served by the registry: no camera;
// starting a recording opens RecordVideoActivity for a result.
package com.mingyuechunqiu.recordermanager.feature.record;

import android.app.Activity;
import android.content.Intent;

import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoRequestOption;

public class RecordVideoRequest {
    public void startRecordVideo(Activity activity, int requestCode, RecordVideoRequestOption option) {
        Intent intent = new Intent(activity, RecordVideoActivity.class);
        intent.putExtra(RecordVideoActivity.EXTRA_FILE_PATH, option.getFilePath());
        activity.startActivityForResult(intent, requestCode);
    }
}

// Stand-in for RecorderManager (com.mingyuechunqiu.recordermanager), not served by the registry: no camera;
// this screen "records" at once: it writes an empty MP4 container to the requested path and returns it.
package com.mingyuechunqiu.recordermanager.feature.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoResultInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Must be declared in the app manifest. Writes a file (an MP4 "ftyp" box only) to the path of the
 * request, or to the cache directory when none was given, then finishes with RESULT_OK and the
 * RecordVideoResultInfo under {@value #EXTRA_RESULT}; RESULT_CANCELED when the file cannot be written.
 */
public class RecordVideoActivity extends Activity {
    static final String EXTRA_FILE_PATH = "EXTRA_record_video_file_path";
    public static final String EXTRA_RESULT = "EXTRA_record_video_result_info";

    private static final byte[] FTYP = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(EXTRA_FILE_PATH);
        File file = path != null ? new File(path) : new File(getCacheDir(), System.currentTimeMillis() + ".mp4");
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(FTYP);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, new RecordVideoResultInfo(file.getPath())));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}

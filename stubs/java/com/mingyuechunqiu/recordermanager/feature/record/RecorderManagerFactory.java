// Stand-in for RecorderManager (com.mingyuechunqiu.recordermanager), not served by the registry: no camera;
// see RecordVideoActivity.
package com.mingyuechunqiu.recordermanager.feature.record;

public class RecorderManagerFactory {
    public static RecordVideoRequest getRecordVideoRequest() {
        return new RecordVideoRequest();
    }
}

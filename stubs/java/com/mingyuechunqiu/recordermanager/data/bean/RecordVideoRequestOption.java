// Stand-in for RecorderManager (com.mingyuechunqiu.recordermanager), not served by the registry: no camera;
// the request names the file the "recording" is written to.
package com.mingyuechunqiu.recordermanager.data.bean;

public class RecordVideoRequestOption {
    private int maxDuration;
    private String filePath;

    public int getMaxDuration() {
        return maxDuration;
    }

    /** Seconds. */
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}

// Stand-in for RecorderManager (com.mingyuechunqiu.recordermanager), not served by the registry: no camera;
// the result names the file that was written.
package com.mingyuechunqiu.recordermanager.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries the path of the written file across a Parcel, as its only field.
 */
public class RecordVideoResultInfo implements Parcelable {
    private final String filePath;

    public RecordVideoResultInfo(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
    }

    public static final Creator<RecordVideoResultInfo> CREATOR = new Creator<RecordVideoResultInfo>() {
        @Override
        public RecordVideoResultInfo createFromParcel(Parcel in) {
            return new RecordVideoResultInfo(in.readString());
        }

        @Override
        public RecordVideoResultInfo[] newArray(int size) {
            return new RecordVideoResultInfo[size];
        }
    };
}

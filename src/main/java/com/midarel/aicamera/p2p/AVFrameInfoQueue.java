/*
 * Buffers frames in arrival order for one channel at a time; adding a frame for a different
 * channel drops everything queued before the channel is switched, and consumers take frames from
 * the head.
 */
package com.midarel.aicamera.p2p;

import com.galaxy.ai_camera.data.FrameInfo;

import java.util.LinkedList;

public final class AVFrameInfoQueue {
    public volatile LinkedList<FrameInfo> frameInfos = new LinkedList<FrameInfo>();
    public long channelId = -1;

    public synchronized void addLast(int channelId, FrameInfo frameInfo) {

        // With the initial -1, a first add for channel 3 clears the already empty list and stores
        // 3.
        if (this.channelId != channelId) {
             frameInfos.clear();
            this.channelId = channelId;
        }


             frameInfos.addLast(frameInfo);

    }


    public int getCount() {
        return frameInfos.size();
    }


    /**
     *  删除所有视频帧
     */
    public synchronized void removeAll() {
        if (!frameInfos.isEmpty()) {
            frameInfos.clear();
        }
    }


    public synchronized FrameInfo removeHead() {
        try {
            return frameInfos.removeFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }


}

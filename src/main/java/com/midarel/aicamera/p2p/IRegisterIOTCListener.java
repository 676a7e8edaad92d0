/*
 * Callbacks for frames per session channel, IO control payloads with their channel and message
 * type, calling-state changes with a result and db value, face lists, error counts per uid and the
 * end of playback.
 */
package com.midarel.aicamera.p2p;

import com.galaxy.ai_camera.data.FaceInfo;
import com.galaxy.ai_camera.data.FrameInfo;
import com.midarel.aicamera.player.CallingState;
import com.midarel.aicamera.player.Camera;

import java.util.ArrayList;

public interface IRegisterIOTCListener {
   public void receiveFrameData(final int sessionChannel, FrameInfo frameInfo);

    public void receiveIOCtrlData(final Camera.AVChannel avChannel, final int avIOCtrlMsgType,
                                  final byte[] data);

    public void receiveOnSpeakChanged(CallingState state, final int result, final double db);

    public void receiveFaceUpdate(ArrayList<FaceInfo> faces);

    public void receiveErrorState(String uid, int stateCount);

    public void receivePlaybackEnd();

}

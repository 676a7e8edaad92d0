/*
 * Holds the face icon's resource id. setFaceDrawable stores the id and calls invalidate, so the
 * view is redrawn on the next frame.
 */
package com.midarel.aicamera.player;

import android.content.Context;
import android.view.View;

/**
 * 人脸提示视图：叠在视频上，用 setFaceDrawable 给出的图标标出识别到的人脸
 */
public class FaceView extends View {

    private int faceRes;

    public FaceView(Context context) {
        super(context);
    }

    public void setFaceDrawable(int faceRes) {
        this.faceRes = faceRes;
        invalidate();
    }
}

// Stand-in for ArtPlayer (org.salient.artplayer), not served by the registry: no decoding; the player keeps its URL and state.
package org.salient.artplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Shows its control panel; start() makes it the current video of MediaPlayerManager. */
public class VideoView extends FrameLayout {
    private String dataSource;
    private View controlPanel;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url) {
        dataSource = url;
    }

    public void setControlPanel(View controlPanel) {
        if (this.controlPanel != null) {
            removeView(this.controlPanel);
        }
        this.controlPanel = controlPanel;
        addView(controlPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        MediaPlayerManager.instance().play(this);
    }
}

// Stand-in for ArtPlayer (org.salient.artplayer), not served by the registry: no decoding; the player keeps its URL and state.
package org.salient.artplayer.exo;

import android.content.Context;

/** A media player that decodes nothing. */
public class ExoPlayer {
    public ExoPlayer(Context context) {
    }
}

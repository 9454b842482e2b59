// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: a plain view with
// the player state and controls the app calls, and no playback engine behind it.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/** Keeps the players made, so that all of them can be paused or released at once. */
public final class GSYVideoManager {

    private static final Set<StandardGSYVideoPlayer> PLAYERS =
            Collections.newSetFromMap(new WeakHashMap<>());

    private GSYVideoManager() {
    }

    public static synchronized void track(StandardGSYVideoPlayer player) {
        PLAYERS.add(player);
    }

    private static synchronized List<StandardGSYVideoPlayer> players() {
        return new ArrayList<>(PLAYERS);
    }

    public static void releaseAllVideos() {
        for (StandardGSYVideoPlayer player : players()) {
            player.release();
        }
    }

    public static void onPause() {
        for (StandardGSYVideoPlayer player : players()) {
            player.onVideoPause();
        }
    }
}

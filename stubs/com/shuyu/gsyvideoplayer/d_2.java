// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: a plain view with
// the player state and controls the app calls, and no playback engine behind it.
// (Class and member named as the app's code calls them: o pauses every player.)
package com.shuyu.gsyvideoplayer;

public final class d_2 {

    private d_2() {
    }

    public static void o() {
        GSYVideoManager.onPause();
    }
}

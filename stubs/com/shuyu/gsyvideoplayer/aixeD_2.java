// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: a plain view with
// the player state and controls the app calls, and no playback engine behind it.
// (Class and member named as the app's code calls them: aMkZa releases every player.)
package com.shuyu.gsyvideoplayer;

public final class aixeD_2 {

    private aixeD_2() {
    }

    public static void aMkZa() {
        GSYVideoManager.releaseAllVideos();
    }
}

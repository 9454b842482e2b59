// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: a plain view with
// the player state and controls the app calls, and no playback engine behind it.
package com.shuyu.gsyvideoplayer.listener;

/** Told of a player's state changes. */
public interface VideoAllCallBack {
    void onStartPrepared(String url, Object... objects);

    void onClickResume(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);
}

/*
 * Video player widget built on the GSY standard player that supplies its own layout and offers a
 * one-call setup which also shows the start button.
 */
package com.caldelia.tggy.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.caldelia.tggy.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class SimpleVideoView extends StandardGSYVideoPlayer {

    public SimpleVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        init();
    }

    public SimpleVideoView(Context context) {
        super(context);
        init();
    }

    public SimpleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){

    }

    public boolean setUpVideoUrl(@Nullable String url) {
        mStartButton.setVisibility(VISIBLE);
        // Returns whatever setUp reports and reuses the current title.
        return setUp(url, true, mTitle);
    }

    @Override
    public int getLayoutId() {
        // The player base class inflates this layout instead of its default one.
        return R.layout.simple_video_view;
    }
}

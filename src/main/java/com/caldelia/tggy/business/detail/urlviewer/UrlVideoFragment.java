/*
 * Plays one video page of the URL viewer. newInstance packs UrlData and the source name into the
 * arguments, and onReadArguments requires the data and reads both back. onViewCreated sets the
 * video URL and decides whether a cover frame sits over the player until tapped. Pause, resume and
 * destroy callbacks drive the player and the shared video manager so playback follows the page.
 * from is reported as the "position" stat parameter.
 */
package com.caldelia.tggy.business.detail.urlviewer;

import com.business.stats.StatParams;
import com.business.util.ToastUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.util.StringUtils;
import com.caldelia.tggy.view.widget.SimpleVideoView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * 视频网址详情页面
 *
 */
public final class UrlVideoFragment extends BaseFragment {

    private static final String KEY_URL_DATA = "url_data";
    private static final String KEY_FROM = "from";

    @BindView(R.id.simple_video_view)
    SimpleVideoView simple_video_view;
    @BindView(R.id.frame_view)
    View frame_view;

    /**
     * Filled in onReadArguments; onViewCreated reads its url and self fields.
     */
    private UrlData urlData;
    private String from;

    public static UrlVideoFragment newInstance(@NonNull UrlData data, String from) {
        UrlVideoFragment fragment = new UrlVideoFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_URL_DATA, data);
        args.putString(KEY_FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onReadArguments(@NonNull Intent intent, @NonNull Bundle args) {
        super.onReadArguments(intent, args);
        // The data key must be present before the value is cast and stored.
        checkRequiredArguments(args, KEY_URL_DATA);
        urlData = (UrlData) args.getSerializable(KEY_URL_DATA);
        from = args.getString(KEY_FROM);
    }

    @Override
    public StatParams getStatListener() {
        return StatParams.create().put("position", from);
    }

    @Override
    public String getStatPageName() {
        // A fixed identifier reported as this page's stat name.
        return "48";
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.url_video_fragment;
    }

    /**
     * Tapping the cover hides it and starts playback, so a shown cover makes playback wait for the
     * user.
     */
    @OnClick(R.id.frame_view)
    void frame_view() {
        frame_view.setVisibility(View.GONE);
        simple_video_view.startPlayLogic();
    }

    @Override
    public boolean onBackPressed() {
        // Clears the player's callbacks before the default back handling runs.
        simple_video_view.setVideoAllCallBack(null);
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Releases every video held by the shared manager, not just this view's, before the view
        // is torn down.
        GSYVideoManager.releaseAllVideos();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        simple_video_view.onVideoPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // The video resumes after super.onResume, while onPause pauses it before super.onPause.
        super.onResume();
        simple_video_view.onVideoResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With an empty URL only a toast is shown and no video is set up; the cover logic below
        // still runs.
        if (StringUtils.isEmpty(urlData.url)) {
            ToastUtil.show("视频 url 为空");
        } else {
            simple_video_view.setUpVideoUrl(urlData.url);
        }
        // When self is true the cover is hidden; when false it is shown, so playback waits for a
        // tap.
        frame_view.setVisibility(urlData.self ? View.GONE : View.VISIBLE);
    }
}

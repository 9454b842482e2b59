/*
 * Plays the video at the item's URL. For items that are not the user's own, frame_view covers the
 * player. Tapping it calls load(), which asks for video permission. onLoadSuccess passes the
 * response to an AccessDialogFragment shown in the child fragment manager. That dialog reports
 * back through onAccessResult, which removes the cover and starts playback. Pause, resume and view
 * teardown are passed on to the player, and teardown releases every video the library manages.
 */
package com.caldelia.tggy.business.urlviewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment2;
import com.caldelia.tggy.business.access.AccessDialogFragment;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.net.model.user.GetPermissionResponse;
import com.caldelia.tggy.util.StatusBarHelper;
import com.caldelia.tggy.util.StringUtil;
import com.caldelia.tggy.view.widget.SimpleVideoView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.Observable;

public final class UrlVideoFragment extends BaseFragment2<GetPermissionResponse> implements AccessDialogFragment.ResultListener {

    private static final String URL_DATA_KEY = "url_data";

    @BindView(R.id.simple_video_view)
    SimpleVideoView simple_video_view;
    @BindView(R.id.frame_view)
    View frame_view;

    private UrlData urlData;

    @Override
    protected int getContentLayoutId() {
        return R.layout.url_video_fragment;
    }

    @Override
    protected int getSpanCount(@NonNull LoadParams loadParams) {
        return 1;
    }

    @OnClick(R.id.frame_view)
    void frame_view() {
        load();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.getInstance().setStatusBarColor(getActivity(), Color.BLACK);
            StatusBarHelper.getInstance().setStatusBarMode(getActivity(), false);
        }
    }

    @Override
    public boolean onBackPressed() {
        // The player's callbacks are removed before the base class handles the back press.
        simple_video_view.setVideoAllCallBack(null);
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Releases every video the library manages, not only this one, before the views are
        // destroyed.
        GSYVideoManager.releaseAllVideos();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Paired with onVideoResume in onResume, so the video stops while the fragment is not in
        // the foreground.
        simple_video_view.onVideoPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        simple_video_view.onVideoResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With an empty URL the player is never set up and only a toast is shown.
        if(StringUtil.isEmpty(urlData.url)) {
            ToastHelper.Toaster.show(context, "视频 url 为空");
        } else {
            simple_video_view.setUpVideoUrl(urlData.url);
        }
        // The user's own items have no cover and can be played directly; all others need the
        // access flow first.
        frame_view.setVisibility(urlData.self ? View.GONE : View.VISIBLE);
    }

    @Override
    protected Observable<GetPermissionResponse> requestData(@NonNull LoadParams loadParams) {
        // The uid is passed as it is, with no empty-string fallback as in UrlBurnFragment.
        return network.AudioListApi.getPermission(UrlData.UrlType.TYPE_VIDEO, urlData.uid, urlData.url);
    }

    public static UrlVideoFragment newInstance(@NonNull UrlData urlData) {
        UrlVideoFragment fragment = new UrlVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(URL_DATA_KEY, urlData);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initArguments(@NonNull Intent intent, @NonNull Bundle bundle) {
        super.initArguments(intent, bundle);
        checkArguments(bundle, new String[]{URL_DATA_KEY});
        urlData = (UrlData) bundle.getSerializable(URL_DATA_KEY);
    }


    @Override
    protected void onLoadSuccess(@NonNull GetPermissionResponse data, @NonNull LoadParams loadParams) throws Exception {
        super.onLoadSuccess(data, loadParams);
        // The dialog shows the permission response together with the item's uid and URL. This
        // fragment implements its ResultListener and gets the outcome in onAccessResult.
        AccessDialogFragment.Builder.create("where", data)
                .setId(urlData.uid)
                .setContent(urlData.url)
                .show(getChildFragmentManager(), null);
    }

    @Override
    public void onAccessResult(@NonNull String fromWhere, @NonNull GetPermissionResponse data, @NonNull Bundle params) {
        // The arguments are not used; any call hides the cover and starts playback.
        frame_view.setVisibility(View.GONE);
        simple_video_view.startPlayLogic();
    }
}

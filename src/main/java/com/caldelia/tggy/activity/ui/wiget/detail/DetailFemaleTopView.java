/*
 * Shows a profile's large avatar and, when the profile has one, a voice clip row. setData stores
 * the response, loads the avatar at a fixed aspect ratio and decides whether the audio row shows.
 * A tap on the avatar opens the URL viewer with that one image. A tap on the audio row plays
 * audio_url through the shared AudioPlayer and drives the play icon's frame animation from the
 * player's callbacks. Fields are bound in onFinishInflate.
 */
package com.caldelia.tggy.activity.ui.wiget.detail;

import com.business.util.DensityUtil;
import com.business.router.ChatRequest;
import com.business.media.AudioPlayListener;
import com.business.media.AudioPlayer;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.business.router.Router;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.detail.urlviewer.UrlData;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.net.response.homepage.PeerInfoBasicResponse;

import java.util.ArrayList;

public class DetailFemaleTopView extends FrameLayout {
    @BindView(R.id.avatar_view)
    ImageView avatarView;
    @BindView(R.id.voice)
    TextView textView;
    @BindView(R.id.ll_audio)
    View llAudio;
    @BindView(R.id.playview)
    ImageView ivAudio;

    /**
     * Last response given to setData; both click handlers read it and do nothing while it is null.
     */
    private PeerInfoBasicResponse peerInfo;

    public DetailFemaleTopView(@NonNull Context context) {
        this(context, null);
    }

    public DetailFemaleTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailFemaleTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DetailFemaleTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Loads the image sized to the full screen width at a 375:421 ratio; on a 1080 px wide screen
     * the height is 1080 * 421 / 375 = 1212.48, truncated to 1212.
     */
    private void loadAvatar(String url) {
        int w = DensityUtil.getScreenWidth();
        int h = (int) (w * 421 * 1.0f / 375);
        ImageLoader.loadResized(avatarView, url, 0, w, h);
    }

    /**
     * Opens the viewer with the avatar as the only item, at position 0. Taps before setData has
     * set peerInfo do nothing.
     */
    @OnClick(R.id.avatar_view)
    void clickAvatar() {
        if (peerInfo == null) {
            return;
        }
        UrlData data = new UrlData(0, 1, peerInfo.data.icon, 0, "", false, false);
        ArrayList<UrlData> urls = new ArrayList<>();
        urls.add(data);
        // Builds a routing request for the viewer activity path with the single-item list,
        // starting at index 0.
        ChatRequest request = new ChatRequest("/yueniao/UrlViewerActivity");
        request.dataList = urls;
        request.position = 0;
        request.mode = "1";
        Router.navigate(request);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @OnClick(R.id.ll_audio)
    void playview(){
        // Playback needs the row visible and peerInfo set; visibility is decided in setData, so
        // taps on a hidden row do nothing.
        if(llAudio.getVisibility() ==VISIBLE&& peerInfo !=null){
            AudioPlayer.getInstance().play(getContext(), Uri.parse(peerInfo.data.audio_url), new AudioPlayListener() {
                @Override
                public void onStart(Uri source) {
                    // The null check covers callbacks that arrive after unbind has cleared
                    // ivAudio; the animation runs only if the background is an AnimationDrawable.
                    if (ivAudio != null && ivAudio.getBackground() instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) ivAudio.getBackground();
                        animationDrawable.start();
                    }
                }

                @Override
                public void onComplete(Uri source) {
                    // Stopping alone would freeze the icon mid-animation; selectDrawable(0)
                    // returns it to its first frame.
                    if (ivAudio != null && ivAudio.getBackground() instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) ivAudio.getBackground();
                        animationDrawable.stop();
                        animationDrawable.selectDrawable(0);
                    }
                }

                @Override
                public void onStop(Uri source) {
                    // Manual stops reset the icon the same way as natural completion.
                    if (ivAudio != null && ivAudio.getBackground() instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) ivAudio.getBackground();
                        animationDrawable.stop();
                        animationDrawable.selectDrawable(0);
                    }
                }
            });
        }

    }

    /**
     * No null check is done here, so both data and data.data must be non-null.
     */
    public void setData(PeerInfoBasicResponse data) {
        peerInfo =data;
        loadAvatar(data.data.icon);
        // The audio row shows only when the duration text is non-empty and show_audio is true. A
        // duration of "12" is shown as "12’S".
        if (!TextUtils.isEmpty(data.data.audio_duration)&& Gender.isTrue(data.data.show_audio)) {
            llAudio.setVisibility(VISIBLE);
            textView.setText(data.data.audio_duration + "’S");
        }else
            llAudio.setVisibility(GONE);
    }
}

/*
 * Binds each home feed entry to one item layout: a profile header plus an embedded
 * JCVideoPlayerStandard with custom thumbnail and start button click handling. Every bind points
 * the player at the entry's file_url and replaces all click listeners, so a recycled view always
 * acts on the entry it now shows. Starting playback is handed to the host through
 * PlayClickListener, while pause and resume act directly on the shared JCMediaManager player. The
 * listener fields are read at click time, so they can be set after items are bound.
 */
package com.caldelia.tggy.business.home;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.business.image.ImageLoader2;
import com.caldelia.tggy.core.adapter.SimpleAdapter;
import com.caldelia.tggy.core.adapter.SimpleViewHolder;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.net.model.homepage.GetHomepageResponse;
import com.caldelia.tggy.business.user.account.UserSession;

import org.jetbrains.annotations.NotNull;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class HomeVideoAdapter extends SimpleAdapter<GetHomepageResponse.RootData.Data> {

    /**
     * Optional; when null, the start paths skip the host callback, but the thumbnail path still
     * fires the player event.
     */
    PlayClickListener playClickListener;
    AvatarClickListener avatarClickListener;

    public HomeVideoAdapter() {
        setSingleLayout(R.layout.home_video_item);
    }

    public void setAvatarClickListener(AvatarClickListener avatarClickListener) {
        this.avatarClickListener = avatarClickListener;
    }

    public void setPlayClickListener(PlayClickListener playClickListener) {
        this.playClickListener = playClickListener;
    }

    public interface PlayClickListener {
        /**
         * The player is passed along so the host can start playback in that exact view; callers
         * set data.peer_uid to data.uid before each call.
         */
        void onPlayClick(GetHomepageResponse.RootData.Data data, JCVideoPlayerStandard videoPlayer);
    }

    public interface AvatarClickListener {
        void onAvatarClick(GetHomepageResponse.RootData.Data data);
    }

    @Override
    public void convertSingle(@NotNull SimpleViewHolder holder, GetHomepageResponse.RootData.Data item) {
        super.convertSingle(holder, item);
        ImageLoader2.loadAvatar((ImageView) holder.getView(R.id.avatar_image_view), item.icon, item.sex);
        holder.setText(R.id.nickname_text_view, item.nickname);
        holder.setVisible(R.id.tag_text_view, UserSession.isVerified(item.is_confirmed));
        // Joins three parts with a middle dot; for example, city X, age 25 and work label Y give
        // "X·25·Y".
        String showType = item.city_name + "·" + item.age + "·" + ProfileOptions.getInstance().getLabel(item.work, "未知");
        holder.setText(R.id.sex_occ, showType);
        JCVideoPlayerStandard videoPlayerStandard = holder.getView(R.id.videoplayer);
        // Rebinding here points a recycled player at this entry's URL, with an empty title.
        videoPlayerStandard.setUp(item.file_url, 1, "");
        // Thumbnail taps depend on player state: an empty URL only shows a toast, state 0 starts
        // playback after the wifi check, state 6 toggles the controls, and other states do
        // nothing.
        videoPlayerStandard.thumbImageView.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(item.file_url)) {
                        ToastHelper.toaster.show(getContext(), "视频链接为空");
                        return;
                    }
                    if (videoPlayerStandard.currentState == 0) {
                        // remote video without wifi: ask first unless the dialog was already shown
                        if (!item.file_url.startsWith("file")
                                && !item.file_url.startsWith("/")
                                && !fm.jiecao.jcvideoplayer_lib.JCUtils.isWifiConnected(getContext())
                                && !JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED) {
                            // Returns after showing the dialog, so this tap neither fires the
                            // event nor calls the host.
                            videoPlayerStandard.showWifiDialog(101);
                            return;
                        }
                        // The player event fires before the host callback, even when no play
                        // listener is set.
                        videoPlayerStandard.onEvent(101);
                        if (playClickListener != null) {
                            // Copies uid into peer_uid on the bound item itself before handing it
                            // over; every callback path in this adapter does the same.
                            item.peer_uid = item.uid;
                            playClickListener.onPlayClick(item, videoPlayerStandard);
                        }
                    } else if (videoPlayerStandard.currentState == 6) {
                        videoPlayerStandard.onClickUiToggle();
                    }
                }
        );
        // Start button dispatch by currentState: 0 or 7 hand off to the host, 3 pauses the shared
        // media player, 5 resumes it, and 6 restarts through startVideo. No wifi check is made on
        // this path.
        videoPlayerStandard.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoPlayerStandard.currentState == 0 || videoPlayerStandard.currentState == 7) {
                    if (playClickListener != null) {
                        item.peer_uid = item.uid;
                        playClickListener.onPlayClick(item, videoPlayerStandard);
                    }
                } else if (videoPlayerStandard.currentState == 3) {
                    videoPlayerStandard.onEvent(3);
                    Log.d("BaseQuickAdapter", "pauseVideo [" + hashCode() + "] ");
                    // Pauses the player held by the shared JCMediaManager instance, then updates
                    // this view's UI; the view state change alone would not stop the audio and
                    // video.
                    fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer.pause();
                    videoPlayerStandard.onStatePause();
                } else if (videoPlayerStandard.currentState == 5) {
                    videoPlayerStandard.onEvent(4);
                    fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer.start();
                    videoPlayerStandard.onStatePlaying();
                } else if (videoPlayerStandard.currentState == 6) {
                    videoPlayerStandard.onEvent(2);
                    videoPlayerStandard.startVideo();
                }
            }
        });
        // The cover image is loaded from the video URL itself, not from a separate image field.
        ImageLoader2.loadCover(videoPlayerStandard.thumbImageView, item.file_url);
        holder.setText(R.id.last_time, item.last_log_time);

        // Reassigned on each bind so a recycled avatar view reports the entry it now shows.
        holder.getView(R.id.avatar_image_view).setOnClickListener(v -> {
            if (avatarClickListener != null) {
                item.peer_uid = item.uid;
                avatarClickListener.onAvatarClick(item);
            }
        });

    }
}

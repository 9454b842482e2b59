/*
 * Shows a profile's voice-clip card and plays that clip through the shared AudioPlayer singleton.
 * ButterKnife fills the view fields in onFinishInflate, so setData must run after inflation or its
 * view calls hit null fields. setData chooses visibility, background, icon and texts from
 * show_audio, whether the profile is the signed-in user's own, and whether audio_url is empty,
 * then points clicks on rlBg at playAudio. playAudio opens MyAudiosFragment when there is no URL,
 * or else toggles pause and resume or starts playback, keeping the ivPlay icon in step. Detaching
 * the view releases the shared player.
 */
package com.caldelia.tggy.activity.ui.wiget.detail;

import com.business.stats.EventParams;
import com.business.stats.EventTracker;
import com.business.util.DpUtils;
import com.business.media.PlayerListener;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.myaudios.AudioPlayer;
import com.caldelia.tggy.activity.ui.myaudios.MyAudiosFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.app.ActivityLauncher;
import com.caldelia.tggy.net.response.homepage.PeerInfoBasicResponse;

public class DetailAudio extends LinearLayout {


    public DetailAudio(Context context) {
        this(context, null);
    }

    public DetailAudio(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailAudio(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DetailAudio(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;

    /**
     * The response passed in is the one captured by the latest setData call. An empty audio_url
     * counts as nothing to play, so the tap opens MyAudiosFragment and logs event "98" instead of
     * playing. Any other URL logs "1116" with the peer's uid and goes on to playback.
     */
    private void playAudio(PeerInfoBasicResponse peerInfoBasicResponse, View v) {
        if (TextUtils.isEmpty(peerInfoBasicResponse.data.audio_url)) {
            ActivityLauncher.launch(getContext(), MyAudiosFragment.class);
            EventTracker.getInstance().trackEvent("98", EventParams.create().put("position", "2"));
            return;
        } else {
            EventTracker.getInstance().logEvent("1116",EventParams.create().put("position", peerInfoBasicResponse.data.peer_uid));
        }
        try {
            // When the singleton is busy, the tap only pauses or resumes it and returns early.
            // Playback of a new clip starts only when the player is neither playing nor paused, or
            // when one of these checks throws.
            if (AudioPlayer.getInstance().isPlaying()) {
                AudioPlayer.getInstance().pause();
                ivPlay.setImageResource(R.drawable.button_personal_play1);
                return;
            } else if (AudioPlayer.getInstance().isPaused()) {
                AudioPlayer.getInstance().resume();
                ivPlay.setImageResource(R.drawable.button_personal_play2);
                return;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // The listener swaps the icon to play2 when playback starts and back to play1 when it
        // completes. onStop leaves the icon as it is.
        AudioPlayer.getInstance().play(getContext(),Uri.parse(peerInfoBasicResponse.data.audio_url),new PlayerListener() {
            @Override
            public void onStart(Uri uri) {
                DetailAudio.this.ivPlay.setImageResource(R.drawable.button_personal_play2);
            }

            @Override
            public void onStop(Uri uri) {

            }

            @Override
            public void onComplete(Uri uri) {
                DetailAudio.this.ivPlay.setImageResource(R.drawable.button_personal_play1);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The player is a singleton, so this release also ends any clip the card started.
        AudioPlayer.getInstance().release();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills the @BindView fields through DetailAudio_ViewBinding, using this view as both
        // target and source.
        ButterKnife.bind(this,this);
    }

    public void setData(PeerInfoBasicResponse data) {
        // A null response or a null payload hides the whole card.
        if(data==null||data.data==null){
            setVisibility(GONE);
            return;
        }
        // Any show_audio value other than 1 hides the card. With show_audio 1 and an empty URL,
        // the owner's own profile still shows the card with the upload icon and no duration, while
        // anyone else's profile hides it.
        if (data.data.show_audio == 1) {
                if (AccountManager.getInstance().isSelf(data.data.peer_uid)) {
                    setVisibility(VISIBLE);
                    if (TextUtils.isEmpty(data.data.audio_url)) {
                        rlBg.setBackgroundResource(R.drawable.bg_personal_sound2);
                        ivPlay.setImageResource(R.drawable.pic_personal_upload);
                        tvTitle1.setText("添加语音条");
                        tvTitle2.setText("添加语音后，更易获得关注哦~");
                        tvTime.setVisibility(INVISIBLE);
                    } else {
                        rlBg.setBackgroundResource(R.drawable.bg_personal_sound);
                        ivPlay.setImageResource(R.drawable.button_personal_play1);
                        tvTitle1.setText("她的语音条");
                        tvTitle2.setText("听听她说了什么~");
                        tvTime.setVisibility(VISIBLE);
                        // The duration is shown with an "S" suffix, so 12 becomes "12S".
                        tvTime.setText(data.data.audio_duration+"S");
                    }
                } else {
                    if (TextUtils.isEmpty(data.data.audio_url)) {
                        setVisibility(GONE);
                    } else {
                        setVisibility(VISIBLE);
                        rlBg.setBackgroundResource(R.drawable.bg_personal_sound);
                        ivPlay.setImageResource(R.drawable.button_personal_play1);
                        tvTitle1.setText("她的语音条");
                        tvTitle2.setText("听听她说了什么~");
                        tvTime.setVisibility(VISIBLE);
                        // The 70 dp cap on the icon's width is set only on another user's profile,
                        // converted to pixels through DpUtils.
                        ivPlay.setMaxWidth(DpUtils.dpToPx(70.0F));
                        tvTime.setText(data.data.audio_duration+"S");
                    }
                }
                // Each setData call replaces this listener, so a click always plays the most
                // recently set response.
                rlBg.setOnClickListener(v -> {
                   playAudio(data,v);
                });
        } else {
            setVisibility(GONE);
        }
    }
}

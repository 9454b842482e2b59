package com.caldelia.tggy.activity.ui.myaudios;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.business.media.AudioPlayListener;

/**
 * One shared player for the voice introductions of the profile pages, which can pause and go
 * on. Playing a clip stops the one before it (its listener gets onStop).
 */
public final class AudioPlayer {

    private static final String TAG = "AudioPlayer";

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private MediaPlayer player;
    private Uri currentUri;
    private AudioPlayListener currentListener;
    private boolean paused;

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void play(Context context, Uri uri, AudioPlayListener listener) {
        release();
        if (context == null || uri == null) {
            return;
        }
        currentUri = uri;
        currentListener = listener;
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            mediaPlayer.setDataSource(context.getApplicationContext(), uri);
            mediaPlayer.setOnPreparedListener(mp -> {
                if (player != mp) {
                    return;
                }
                mp.start();
                if (currentListener != null) {
                    currentListener.onStart(currentUri);
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                if (player != mp) {
                    return;
                }
                AudioPlayListener done = currentListener;
                Uri doneUri = currentUri;
                clear();
                if (done != null) {
                    done.onComplete(doneUri);
                }
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                Log.w(TAG, "play error " + what + "/" + extra + " " + uri);
                if (player == mp) {
                    release();
                }
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + uri, e);
            release();
        }
    }

    public boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public boolean isPaused() {
        return player != null && paused;
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public void resume() {
        if (isPaused()) {
            player.start();
            paused = false;
        }
    }

    /** Stops the current clip, if any, tells its listener and frees the player. */
    public void release() {
        if (player == null) {
            return;
        }
        AudioPlayListener stopped = currentListener;
        Uri stoppedUri = currentUri;
        clear();
        if (stopped != null) {
            stopped.onStop(stoppedUri);
        }
    }

    private void clear() {
        MediaPlayer mp = player;
        player = null;
        currentUri = null;
        currentListener = null;
        paused = false;
        try {
            mp.release();
        } catch (Exception ignored) {
            // already released
        }
    }
}

/*
 * Plays one audio clip at a time through a single shared instance. play stops whatever is playing,
 * builds a new MediaPlayer and prepares it asynchronously; the prepared, completion and error
 * callbacks then start it, finish it or stop it. player, currentUri, currentListener and paused
 * hold the current clip's state, and reset clears them all together, so each clip gets at most one
 * onComplete or onStop.
 */
package com.business.media;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

/**
 * One shared MediaPlayer for voice clips, which can pause and go on. Playing a clip stops the one
 * before it (its listener gets onStop).
 */
public class AudioPlayer {

    private static final String TAG = "AudioPlayer";

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private MediaPlayer player;
    private Uri currentUri;
    private AudioPlayListener currentListener;
    private boolean paused;

    protected AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void play(Context context, Uri uri, AudioPlayListener listener) {
        // Ends the previous clip first, so its listener gets onStop before anything happens for
        // the new one.
        stop();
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
                // Callbacks from a player that is no longer the current one are ignored, so an old
                // clip cannot start or end the new one.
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
                // The listener and Uri are read before reset clears them. onComplete is called
                // only after reset, so a listener that starts another clip from inside the
                // callback does not have it torn down.
                AudioPlayListener done = currentListener;
                Uri doneUri = currentUri;
                reset();
                if (done != null) {
                    done.onComplete(doneUri);
                }
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                Log.w(TAG, "play error " + what + "/" + extra + " " + uri);
                if (player == mp) {
                    stop();
                }
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + uri, e);
            // A failure in setDataSource or the other setup calls releases the player and reports
            // onStop to the listener.
            stop();
        }
    }

    public void startPlay(Context context, Uri uri, AudioPlayListener listener) {
        play(context, uri, listener);
    }

    /** Stops the current clip, if any, and tells its listener. */
    public void stop() {
        if (player == null) {
            return;
        }
        AudioPlayListener stopped = currentListener;
        Uri stoppedUri = currentUri;
        try {
            // A paused player reports that it is not playing, so it is not stopped here, but reset
            // still releases it.
            if (player.isPlaying()) {
                player.stop();
            }
        } catch (IllegalStateException ignored) {
            // not started yet
        }
        reset();
        if (stopped != null) {
            stopped.onStop(stoppedUri);
        }
    }

    public void stopPlay() {
        stop();
    }

    /** Stops the current clip like {@link #stop()} and frees the player. */
    public void release() {
        stop();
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

    public boolean isPlaying() {
        try {
            // isPlaying can throw in some MediaPlayer states, and that counts as not playing.
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    private void reset() {
        if (player != null) {
            player.release();
        }
        player = null;
        currentUri = null;
        currentListener = null;
        paused = false;
    }
}

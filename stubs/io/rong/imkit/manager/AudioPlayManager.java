// Stand-in for RongCloud IMKit (io.rong.imkit.manager.AudioPlayManager): plays one voice message at a time.
package io.rong.imkit.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public class AudioPlayManager {
    private static final AudioPlayManager INSTANCE = new AudioPlayManager();
    private MediaPlayer player;
    private Uri playingUri;

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    /** Plays the clip, stopping the one that was playing. */
    public void startPlay(Context context, Uri uri) {
        stopPlay();
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.setOnCompletionListener(mp -> stopPlay());
            mediaPlayer.prepare();
            mediaPlayer.start();
            player = mediaPlayer;
            playingUri = uri;
        } catch (Exception e) {
            mediaPlayer.release();
        }
    }

    /** The clip now playing, or null. */
    public Uri getPlayingUri() {
        return playingUri;
    }

    public boolean isPlaying() {
        return playingUri != null;
    }

    public void stopPlay() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
        playingUri = null;
    }
}

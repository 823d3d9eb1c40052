/*
 * Plays audio from a path or URL through one lazily created instance that holds at most one
 * MediaPlayer. player releases the old player before starting the next, and the listener is told
 * when playback completes.
 */
package com.galtefen.basemoudle.util;

import android.media.MediaPlayer;

/**
 * One shared player: a new clip stops the one that plays.
 */
public class MediaPlayerUtil {
    private static MediaPlayerUtil instance;
    private MediaPlayer mediaPlayer;

    public static MediaPlayerUtil getMediaPlayer() {
        if (instance == null) {
            instance = new MediaPlayerUtil();
        }
        return instance;
    }

    public void player(String url, OnPlayFinishListener listener) {
        stopPlay();
        mediaPlayer = new MediaPlayer();
        // prepareAsync returns at once, and playback begins only when the prepared callback runs
        // start. A source that cannot be set is logged and nothing plays.
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        mediaPlayer.setOnCompletionListener(mp -> listener.onFinish());
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LOG.exception(e);
        }
    }

    public void stopPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public interface OnPlayFinishListener {
        void onFinish();
    }
}

/*
 * Stops current if it is playing, releases it and clears it, so a second call finds null and
 * returns.
 */
package com.cylelix.lom.players.audio;

import android.media.MediaPlayer;

/**
 * The one audio track that plays at a time across the screens.
 */
public class AudioPlayer {

    private static MediaPlayer current;

    public static void stopWithTrackingIfNeeded() {
        if (current == null) return;
        if (current.isPlaying()) current.stop();
        current.release();
        current = null;
    }
}

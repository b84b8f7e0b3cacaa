/*
 * Stand-in for ExoPlayer 2's old API (the served ExoPlayer no longer has it): the windows of what is prepared (the
 * stand-in knows no durations).
 */
package com.google.android.exoplayer2;

/**
 * Counts windows only, with no window or period details.
 */
public final class Timeline {

    public static final Timeline EMPTY = new Timeline(0);

    private final int windowCount;

    public Timeline(int windowCount) {
        this.windowCount = windowCount;
    }

    public int getWindowCount() {
        return windowCount;
    }

    public boolean isEmpty() {
        return windowCount == 0;
    }
}

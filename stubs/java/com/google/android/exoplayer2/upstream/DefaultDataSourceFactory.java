/*
 * Stand-in for ExoPlayer 2's old API (the served ExoPlayer no longer has it): where the media bytes come
 * from (the stand-in reads none).
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory {

    public final String userAgent;

    /**
     * Only stores the user agent and creates no data sources.
     */
    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.userAgent = userAgent;
    }
}

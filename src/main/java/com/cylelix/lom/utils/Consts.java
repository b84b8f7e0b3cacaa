/*
 * Animation durations shared across screens, kept as constants in a class that can't be
 * instantiated.
 */
package com.cylelix.lom.utils;

public final class Consts {

    /**
     * Milliseconds of a whole card flip; each half of the turn takes half of it.
     */
    public static final long FLIP_ANIMATION_DURATION = 500;

    public static final long SLIDE_ANIMATION_DURATION = 300;

    private Consts() {
    }
}

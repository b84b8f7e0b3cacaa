/*
 * Counts a label-based timer down from its start value and reports to a Listener. act drives
 * everything and does nothing until start is called. reset puts the time and all three flags back
 * to their initial state so the clock can run again. Each frame posts a tick with the remaining
 * time and the near-finished flag. Once time drops below zero, a single elapsed notification
 * follows. Listener calls are deferred to the next frame through Gdx.app.postRunnable instead of
 * being made inline.
 */
package com.cylelix.lom.sequences.sushi.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.cylelix.framework.utils.LogUtils;

public class Clock extends Label {
    private static final float NEAR_FINISHED_THRESHOLD = 10f;

    private final float startTime;
    private float time;
    private boolean started;
    private boolean nearFinished;
    private boolean elapsed;
    private final Listener listener;

    public Clock(float startTime, LabelStyle labelStyle, Listener listener) {
        super("", labelStyle);
        this.startTime = startTime;
        this.time = startTime;
        this.listener = listener;
    }

    public void start() {
        this.started = true;
    }

    public void reset() {
        LogUtils.e("Sushi", "Clock resetted");
        this.started = false;
        this.nearFinished = false;
        this.elapsed = false;
        this.time = startTime;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (!this.started) {
            return;
        }

        // The check runs before delta is subtracted, so the flag is raised one frame after time
        // first reaches 10 or less; e.g. at 10.01 with delta 0.02 the posted tick still says
        // false, and the next act sets it.
        if (!this.nearFinished && this.time <= NEAR_FINISHED_THRESHOLD) {
            this.nearFinished = true;
        }

        this.time -= delta;
        // Once negative, ticks report 0 instead of the negative time and keep being posted every
        // frame while started.
        if (this.time < 0) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    listener.onTimeTick(0, nearFinished);
                }
            });

            // The elapsed flag lets onTimeElapsed fire only once per start/reset cycle, although
            // this branch runs on every later frame.
            if (!elapsed) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        listener.onTimeElapsed(Clock.this);
                    }
                });
                this.elapsed = true;
            }
            return;
        }

        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // The runnable reads the time and nearFinished fields when it runs, not when it is
                // posted.
                listener.onTimeTick(time, nearFinished);
            }
        });
    }


    public static interface Listener {
        public void onTimeTick(float time, boolean nearFinished);

        public void onTimeElapsed(Clock clock);
    }
}

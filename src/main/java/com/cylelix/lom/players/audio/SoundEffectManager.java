/*
 * A lazily made singleton whose constructor loads every SoundEffect into one SoundPool and keeps
 * each sound id; playSound plays by that id.
 */
package com.cylelix.lom.players.audio;

import android.media.AudioAttributes;
import android.media.SoundPool;

import com.cylelix.lom.LOMCoreApplication;
import com.cylelix.lom.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * Plays the short sound effects of the games and question cards (res/raw/sound_effect_*.wav),
 * each loaded once into a SoundPool.
 */
public class SoundEffectManager {

    public enum SoundEffect {
        Button(R.raw.sound_effect_button),
        RightAnswer(R.raw.sound_effect_right_answer),
        WrongAnswer(R.raw.sound_effect_wrong_answer);

        private final int resource;

        SoundEffect(int resource) {
            this.resource = resource;
        }
    }

    private static SoundEffectManager instance;

    private final SoundPool soundPool;
    private final Map<SoundEffect, Integer> soundIds = new EnumMap<>(SoundEffect.class);

    public static synchronized SoundEffectManager sharedInstance() {
        if (instance == null) instance = new SoundEffectManager();
        return instance;
    }

    private SoundEffectManager() {
        // One stream per effect, so all three effects can sound at the same time.
        soundPool = new SoundPool.Builder().setMaxStreams(SoundEffect.values().length)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
        for (SoundEffect effect : SoundEffect.values())
            soundIds.put(effect, soundPool.load(LOMCoreApplication.get(), effect.resource, 1));
    }

    public void playSound(SoundEffect effect) {
        // Full volume on both channels, priority 1, no loop (0) and normal rate (1f).
        soundPool.play(soundIds.get(effect), 1f, 1f, 1, 0, 1f);
    }
}

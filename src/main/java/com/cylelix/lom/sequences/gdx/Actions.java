/*
 * Adds two pooled actions to libGDX's Actions factory that animate a given Color object rather
 * than the actor's own color, such as the alpha Color a drawable exposes.
 */
package com.cylelix.lom.sequences.gdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;

public class Actions extends com.badlogic.gdx.scenes.scene2d.actions.Actions {
    public Actions() {
    }

    public static ColorAction color(Color target, Color toColor, float duration) {
        ColorAction action = (ColorAction) action(ColorAction.class);
        action.setColor(target);
        action.setEndColor(toColor);
        action.setDuration(duration);
        return action;
    }

    public static AlphaAction fadeOut(Color target, float duration) {
        AlphaAction action = (AlphaAction) action(AlphaAction.class);
        action.setColor(target);
        // Alpha 0 is the end value, so only target's alpha changes over duration seconds.
        action.setAlpha(0);
        action.setDuration(duration);
        return action;
    }
}

/*
 * Checks that a fade with a 0.5 s duration and a bar transition with zero duration finish only
 * when both they and their shared TweenManager have been stepped far enough at 60 frames a second.
 */
package com.lansarel.bobjumper.screens.transition;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import org.junit.jupiter.api.Test;

class TransitionTest {

    @Test
    void finishesAfterItsDurationOnTheUpdatedTweenManager() {
        TweenManager tweenManager = new TweenManager();
        Transition fade = new FadeOutTransition(0.5f, Color.BLACK, tweenManager, null);
        Transition bars = new BattleTransition(0.0f, 10, true, null, tweenManager, null);
        // Fifteen frames are 0.25 s, enough for the zero-length bars but not for the 0.5 s fade.
        for (int frame = 0; frame < 15; frame++) {
            fade.update(1 / 60f);
            bars.update(1 / 60f);
            tweenManager.update(1 / 60f);
        }
        assertFalse(fade.isFinished());
        assertTrue(bars.isFinished());
        // Twenty more frames bring the fade to 35/60 s, about 0.58 s, past its 0.5 s.
        for (int frame = 0; frame < 20; frame++) {
            fade.update(1 / 60f);
            tweenManager.update(1 / 60f);
        }
        assertTrue(fade.isFinished());
    }
}

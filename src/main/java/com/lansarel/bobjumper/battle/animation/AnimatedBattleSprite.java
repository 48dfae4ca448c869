/*
 * Shows a frame animation as a battle sprite whose playback starts after a delay given in seconds.
 * Until then it shows the animation's first key frame; after that it picks frames by the
 * wall-clock time elapsed since the start.
 */
package com.lansarel.bobjumper.battle.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AnimatedBattleSprite extends BattleSprite {
    private Animation<TextureRegion> animation;
    private long startTime;

    /**
     * The first key frame is handed to the superclass, so getRegion has a frame to return before
     * playback starts. The delay is converted to milliseconds, so a delay of 0.5 starts playback
     * 500 ms after construction.
     */
    public AnimatedBattleSprite(Animation<TextureRegion> animation, float x, float y, float width, float height, float delay) {
        super(animation.getKeyFrames()[0], x, y, width, height);
        this.animation = animation;
        this.startTime = System.currentTimeMillis() + (long) (delay * 1000);
    }

    public void setAnimationMode(Animation.PlayMode mode) {
        animation.setPlayMode(mode);
    }

    @Override
    public TextureRegion getRegion() {

        if (startTime > System.currentTimeMillis()){
            return super.getRegion();
        }

        // Elapsed time is counted from startTime, not from construction, so playback begins at the
        // animation's first frame once the delay is over.
        float elapsedTime = (System.currentTimeMillis() - this.startTime) / 1000f;
        return animation.getKeyFrame(elapsedTime);
    }
}

/*
 * Keeps a crab patrolling a platform two units wide. Each state pulls the position back to one
 * edge, inset by 0.45, and turns the velocity inward. It then hands control to the other state, so
 * the two edge checks alternate from update to update.
 */
package com.lansarel.bobjumper.actors;

import com.badlogic.gdx.ai.fsm.State;
import com.badlogic.gdx.ai.msg.Telegram;

/**
 * 怪物状态
 */
public enum CrabState implements State<Crab> {
    MOVE_LEFT() {
        public void enter(Crab entity) {
        }

        public void update(Crab crab) {
            // Right bound: with xPlatForm 10, an x past 11.55 is set back to 11.55 and the
            // velocity points left.
            if (crab.position.x > crab.xPlatForm + 2f - 0.45f) {
                crab.position.x = crab.xPlatForm + 2f - 0.45f;
                crab.velocity.x = -Crab.CRAB_VELOCITY;
                Crab.CRAB_VELOCITY = FIX_VELOCITY;
            }
            crab.getStateMachine().changeState(MOVE_RIGHT);
        }

        public void exit(Crab entity) {

        }

        public boolean onMessage(Crab entity, Telegram telegram) {
            return false;
        }
    },

    MOVE_RIGHT() {
        public void enter(Crab entity) {

        }

        public void update(Crab crab) {
            // Left bound: with xPlatForm 10, an x under 10.45 is set to 10.45 and the velocity
            // points right.
            if (crab.position.x < crab.xPlatForm + 0.45f) {
                crab.position.x = crab.xPlatForm + 0.45f;
                crab.velocity.x = Crab.CRAB_VELOCITY;
                Crab.CRAB_VELOCITY = FIX_VELOCITY;
            }
            crab.getStateMachine().changeState(MOVE_LEFT);
        }

        public void exit(Crab entity) {

        }

        public boolean onMessage(Crab entity, Telegram telegram) {
            return false;
        }
    };

    /**
     * Written into the shared static Crab.CRAB_VELOCITY after either clamp.
     */
    private static final float FIX_VELOCITY = 0f;

}

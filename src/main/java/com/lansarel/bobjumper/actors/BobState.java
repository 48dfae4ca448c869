/*
 * States for Bob's machine, stepped by Bob.update each frame after Bob has moved. JUMP and FALL
 * swap on the sign of vertical speed, and HIT holds Bob still on every step. The enter, exit and
 * onMessage hooks do nothing, except HIT's exit, which prints a line to standard output.
 */
package com.lansarel.bobjumper.actors;

import com.badlogic.gdx.ai.fsm.State;
import com.badlogic.gdx.ai.msg.Telegram;

public enum BobState implements State<Bob> {
    BOB_STATE_JUMP() {
        public void update(Bob bob) {
            // Switches to FALL as soon as Bob moves down; at a vertical speed of exactly zero the
            // state stays JUMP.
            if (bob.velocity.y < 0) {
                if (bob.getStateMachine().getCurrentState() != BOB_STATE_HIT && bob.getStateMachine().getCurrentState() != BOB_STATE_FALL ) {
                    bob.getStateMachine().changeState(BOB_STATE_FALL);
                }
            }
        }

        @Override
        public void enter(Bob entity) {
        }

        @Override
        public void exit(Bob entity) {
        }

        @Override
        public boolean onMessage(Bob entity, Telegram telegram) {
            return false;
        }
    },
    BOB_STATE_FALL() {
        public void update(Bob bob) {
            // FALL turns to JUMP whenever Bob is moving up, whichever way he moves across.
            if (bob.velocity.y > 0) {
                if (bob.getStateMachine().getCurrentState() != BOB_STATE_HIT && bob.getStateMachine().getCurrentState() != BOB_STATE_JUMP) {
                    bob.getStateMachine().changeState(BOB_STATE_JUMP);
                }
            }
        }

        @Override
        public void enter(Bob entity) {
        }

        @Override
        public void exit(Bob entity) {
        }

        @Override
        public boolean onMessage(Bob entity, Telegram telegram) {
            return false;
        }
    },
    BOB_STATE_HIT() {
        public void update(Bob bob) {
            // This runs after Bob's position step, so Bob's stateTime is 0 here and then gains
            // only that frame's deltaTime in Bob.update: about 0.0167 at 60 frames a second.
            bob.velocity.set(0, 0);
            bob.stateTime = 0;
        }

        @Override
        public void enter(Bob entity) {

        }

        @Override
        public void exit(Bob entity) {
            System.out.println("BOB_STATE_HIT");
        }

        @Override
        public boolean onMessage(Bob entity, Telegram telegram) {
            return false;
        }
    };

    public void update(Bob bob) {

    }
}

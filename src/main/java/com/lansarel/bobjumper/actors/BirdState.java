/*
 * Two states that turn a Bird at the world's side walls; each is named for the direction it sends
 * the bird.
 */
package com.lansarel.bobjumper.actors;

import com.badlogic.gdx.ai.fsm.State;
import com.badlogic.gdx.ai.msg.Telegram;
import com.lansarel.bobjumper.World;

public enum BirdState implements State<Bird> {
    MOVE_LEFT() {
        public void update(Bird bird) {
            // Fires once the bird's centre passes half a width inside the right wall. It clamps
            // the centre there, sends the bird left at 3 units per second, and hands over to
            // MOVE_RIGHT, which watches the left wall.
            if (bird.position.x > World.WORLD_WIDTH - Bird.BIRD_WIDTH / 2) {
                bird.position.x = World.WORLD_WIDTH - Bird.BIRD_WIDTH / 2;
                bird.velocity.x = -Bird.BIRD_VELOCITY;
                bird.getStateMachine().changeState(MOVE_RIGHT);
            }
        }


        @Override
        public void enter(Bird entity) {
        }

        @Override
        public void exit(Bird entity) {
        }

        @Override
        public boolean onMessage(Bird entity, Telegram telegram) {
            return false;
        }
    },
    MOVE_RIGHT() {
        public void update(Bird bird) {
            // Mirror check on the left wall: a centre below 0.4625 is pulled back to it, and the
            // bird goes right again.
            if (bird.position.x < Bird.BIRD_WIDTH / 2) {
                bird.position.x = Bird.BIRD_WIDTH / 2;
                bird.velocity.x = Bird.BIRD_VELOCITY;
                bird.getStateMachine().changeState(MOVE_LEFT);
            }
        }

        @Override
        public void enter(Bird entity) {
        }

        @Override
        public void exit(Bird entity) {
        }

        @Override
        public boolean onMessage(Bird entity, Telegram telegram) {
            return false;
        }

    };

    public void update(Bird bird) {
    }
}

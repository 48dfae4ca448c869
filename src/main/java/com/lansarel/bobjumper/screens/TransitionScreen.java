/*
 * Switches screens in two phases. startTransition records the outgoing and incoming screens, both
 * transitions and an action, sets the OUT phase and makes this screen current. Each update
 * advances the active transition: when the fade-out finishes, the action runs and the phase
 * becomes IN, and when the fade-in finishes the incoming screen is set. render calls the active
 * screen's own render and then draws the overlay with this class's batch.
 */
package com.lansarel.bobjumper.screens;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.screens.transition.Transition;
import com.lansarel.bobjumper.utility.Action;
import com.lansarel.bobjumper.utility.Constants;

public class TransitionScreen extends AbstractScreen {

	private static float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
	private static float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;

	private SpriteBatch batch = new SpriteBatch();
	private OrthographicCamera guiCam = new OrthographicCamera(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
	private AbstractScreen from;
	private AbstractScreen to;
	private Transition outTransition;
	private Transition inTransition;
	private Action action;
	/**
	 * Null until startTransition runs, so render draws nothing before that; the state is not reset
	 * when the fade-in ends.
	 */
	private TRANSITION_STATE state;
	private Viewport viewport;

	private enum TRANSITION_STATE {
		OUT, IN
	}

	public TransitionScreen(BobJumperGame app) {
		super(app);

		guiCam.position.set(VIEWPORT_GUI_WIDTH / 2f, VIEWPORT_GUI_HEIGHT / 2f, 0);
		guiCam.update();

		viewport = new FillViewport(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
	}

	@Override
	public void dispose() {
		batch.dispose();
	}

	public void update(float delta) {
		if (delta > 0.1f)
			delta = 0.1f;

		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		// Projects the overlay onto the fixed GUI area, whatever the window size.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);

		if (state == TRANSITION_STATE.OUT) {
			outTransition.update(delta);
			if (outTransition.isFinished()) {
				action.action();
				state = TRANSITION_STATE.IN;
			}
		} else if (state == TRANSITION_STATE.IN) {
			inTransition.update(delta);
			if (inTransition.isFinished()) {
				// render still runs the IN branch on this frame, so the incoming screen and the
				// overlay are drawn once more.
				getApp().setScreen(to);
			}
		}

	}

	@Override
	public void render(float delta) {
		if (delta > 0.1f)
			delta = 0.1f;
		update(delta);

		if (state == TRANSITION_STATE.OUT) {
			viewport.apply();

			// Calling render on from also runs that screen's update, so it keeps reacting to input
			// unless it checks whether it is still the app's screen.
			from.render(delta);
			outTransition.render(delta, batch);
		} else if (state == TRANSITION_STATE.IN) {
			viewport.apply();
			to.render(delta);
			inTransition.render(delta, batch);
		}
	}

	@Override
	public void resize(int width, int height) {

		viewport.update(width, height);
		// Both screens are null until startTransition has run.
		to.resize(width, height);
		from.resize(width, height);
		guiCam.update();
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	public void startTransition(AbstractScreen from, AbstractScreen to, Transition outTransition, Transition inTransition, Action action) {
		this.from = from;
		this.to = to;
		this.outTransition = outTransition;
		this.inTransition = inTransition;
		this.action = action;
		state = TRANSITION_STATE.OUT;
		getApp().setScreen(this);
	}

}

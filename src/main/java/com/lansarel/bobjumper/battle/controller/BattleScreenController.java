/*
 * Turns keyboard and touch input into five virtual button flags and, on each update, uses them to
 * drive the move-selection box of a battle turn. Presses and releases write both a static flag map
 * and the global Settings flags; processInput reads the map, plus libGDX "just pressed" key
 * polling. restartTurn must run first: it fills the move labels, shows the box and switches the
 * state to SELECT_ACTION. Confirming a real move calls battle.progress and then endTurn, which
 * hides the box and deactivates input until the next restartTurn.
 */
package com.lansarel.bobjumper.battle.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.lansarel.bobjumper.battle.Battle;
import com.lansarel.bobjumper.battle.event.BattleEvent;
import com.lansarel.bobjumper.battle.event.TextEvent;
import com.lansarel.bobjumper.battle.moves.MoveSpecification;
import com.lansarel.bobjumper.ui.DialogueBoxBattle;
import com.lansarel.bobjumper.ui.MoveSelectBox;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Constants;
import com.lansarel.bobjumper.utility.Settings;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

public class BattleScreenController implements InputProcessor {

    /**
     * Copied from Constants once, when the class loads.
     */
    private static float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
    private static float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;
    /**
     * The map is static, so every controller instance shares one set of button flags. The static
     * block seeds all five keys, so the Boolean unboxing in processInput never meets a missing
     * entry.
     */
    private static Map<KeyButtons, Boolean> keys = new HashMap<>();

    /**
     * Starts deactivated, so keyDown and touchDown are ignored until restartTurn runs.
     */
    private STATE state = STATE.DEACTIVATED;
    /**
     * This single vector is reused by every touch handler; the constructor assigns it again.
     */
    private Vector3 touchPoint = new Vector3();
    private Battle battle;
    private Queue<BattleEvent> queue;
    private DialogueBoxBattle dialogue;
    private MoveSelectBox moveSelect;
    private OrthographicCamera camera;

    private Rectangle leftButtonRectangle;
    private Rectangle rightButtonRectangle;
    private Rectangle upButtonRectangle;
    private Rectangle downButtonRectangle;
    private Rectangle actionButtonRectangle;

    enum KeyButtons {
        LEFT, RIGHT, UP, DOWN, ACTION
    }

    public enum STATE {
        SELECT_ACTION, DEACTIVATED
    }

    static {
        keys.put(KeyButtons.LEFT, false);
        keys.put(KeyButtons.RIGHT, false);
        keys.put(KeyButtons.UP, false);
        keys.put(KeyButtons.DOWN, false);
        keys.put(KeyButtons.ACTION, false);
    }

    public BattleScreenController(
            Battle battle,
            Queue<BattleEvent> queue,
            DialogueBoxBattle dialogue,
            MoveSelectBox moveSelect,
            OrthographicCamera camera) {
        this.battle = battle;
        this.queue = queue;
        this.dialogue = dialogue;
        this.moveSelect = moveSelect;
        this.touchPoint = new Vector3();
        this.camera = camera;

        // The hit areas are in the camera's GUI coordinates. Each is sized from its button's
        // texture region, and most are padded 10 or 20 units wider and somewhat taller than the
        // region. Assets must be loaded before this constructor runs, because it reads the
        // regions' sizes.
        leftButtonRectangle = new Rectangle(10,
                VIEWPORT_GUI_HEIGHT / 10.3f + VIEWPORT_GUI_HEIGHT / 36f - VIEWPORT_GUI_HEIGHT / 72f,
                Assets.leftButton.getRegionWidth() + 10,
                Assets.leftButton.getRegionHeight() + VIEWPORT_GUI_HEIGHT / 36f);

        rightButtonRectangle = new Rectangle(145,
                VIEWPORT_GUI_HEIGHT / 10.3f + VIEWPORT_GUI_HEIGHT / 36f - VIEWPORT_GUI_HEIGHT / 72f,
                Assets.rightButton.getRegionWidth() + 10,
                Assets.rightButton.getRegionHeight() + VIEWPORT_GUI_HEIGHT / 36f);

        upButtonRectangle = new Rectangle(80,
                VIEWPORT_GUI_HEIGHT / 6.55f + VIEWPORT_GUI_HEIGHT / 28.8f + VIEWPORT_GUI_HEIGHT / 36f,
                Assets.upButton.getRegionWidth() + 20,
                Assets.upButton.getRegionHeight() + VIEWPORT_GUI_HEIGHT / 72f);

        downButtonRectangle = new Rectangle(80,
                (VIEWPORT_GUI_HEIGHT / 48f + VIEWPORT_GUI_HEIGHT / 48f) - (VIEWPORT_GUI_HEIGHT / 36f),
                Assets.downButton.getRegionWidth() + 20,
                Assets.downButton.getRegionHeight() + VIEWPORT_GUI_HEIGHT / 72f);

        actionButtonRectangle = new Rectangle(320,
                VIEWPORT_GUI_HEIGHT / 12.016f + 20f,
                Assets.actionButton.getRegionWidth(),
                Assets.actionButton.getRegionHeight());
    }

    //<editor-fold desc="Input processing">
    @Override
    public boolean keyDown(int keycode) {
        // Returning false leaves the event unconsumed, so other input processors still receive it.
        if (state == STATE.DEACTIVATED) return false;
        if (keycode == Input.Keys.DPAD_LEFT || keycode == Input.Keys.A) leftPressed();
        if (keycode == Input.Keys.DPAD_RIGHT || keycode == Input.Keys.D) rightPressed();
        if (keycode == Input.Keys.DPAD_UP || keycode == Input.Keys.W) upPressed();
        if (keycode == Input.Keys.DPAD_DOWN || keycode == Input.Keys.S) downPressed();
        if (keycode == Input.Keys.X) actionPressed();
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        // Releases are not gated on state, so a key held while the turn ends can still clear its
        // flag.
        if (keycode == Input.Keys.DPAD_LEFT || keycode == Input.Keys.A) leftReleased();
        if (keycode == Input.Keys.DPAD_RIGHT || keycode == Input.Keys.D) rightReleased();
        if (keycode == Input.Keys.DPAD_UP || keycode == Input.Keys.W) upReleased();
        if (keycode == Input.Keys.DPAD_DOWN || keycode == Input.Keys.S) downReleased();
        if (keycode == Input.Keys.X) actionReleased();
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        if (state == STATE.DEACTIVATED) return false;
        // unproject turns the screen pixel, whose y axis points down, into the camera's
        // coordinates so it can be tested against the rectangles.
        this.camera.unproject(touchPoint.set(x, y, 0));

        // Every button is set to pressed or released according to whether the touch falls inside
        // it. A touch outside all rectangles releases all five buttons.
        if (leftButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
            leftPressed();
        } else leftReleased();

        if (rightButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
            rightPressed();
        } else rightReleased();

        if (upButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
            upPressed();
        } else upReleased();

        if (downButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
            downPressed();
        } else downReleased();

        if (actionButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
            actionPressed();
        } else actionReleased();
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        // Only buttons under the lift point are released. A finger that slid off a button was
        // already released by touchDragged.
        this.camera.unproject(touchPoint.set(x, y, 0));
        if (leftButtonRectangle.contains(touchPoint.x, touchPoint.y)) leftReleased();
        if (rightButtonRectangle.contains(touchPoint.x, touchPoint.y)) rightReleased();
        if (upButtonRectangle.contains(touchPoint.x, touchPoint.y)) upReleased();
        if (downButtonRectangle.contains(touchPoint.x, touchPoint.y)) downReleased();
        if (actionButtonRectangle.contains(touchPoint.x, touchPoint.y)) actionReleased();
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        this.camera.unproject(touchPoint.set(x, y, 0));
        // Dragging follows the finger: a button is pressed on entry and released on exit. Unlike
        // touchDown, this runs even while deactivated.
        if (leftButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
            leftPressed();
        } else leftReleased();
        if (rightButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
            rightPressed();
        } else rightReleased();
        if (upButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
            upPressed();
        } else upReleased();
        if (downButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
            downPressed();
        } else downReleased();
        if (actionButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
            actionPressed();
        } else actionReleased();
        return false;
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean touchCancelled(int x, int y, int pointer, int button) {
        // A cancelled touch releases its buttons as a lifted finger does.
        return touchUp(x, y, pointer, button);
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * Each press or release writes both the global Settings flag and the static map entry.
     * processInput reads only the map.
     */
    public void leftPressed() {
        Settings.isLeftPress = true;
        keys.put(KeyButtons.LEFT, true);
    }

    public void rightPressed() {
        Settings.isRightPress = true;
        keys.put(KeyButtons.RIGHT, true);
    }

    public void upPressed() {
        Settings.isUpPress = true;
        keys.put(KeyButtons.UP, true);
    }

    public void downPressed() {
        Settings.isDownPress = true;
        keys.put(KeyButtons.DOWN, true);
    }

    public void actionPressed() {
        Settings.isActionPress = true;
        keys.put(KeyButtons.ACTION, true);
    }

    public void leftReleased() {
        Settings.isLeftPress = false;
        keys.put(KeyButtons.LEFT, false);
    }

    public void rightReleased() {
        Settings.isRightPress = false;
        keys.put(KeyButtons.RIGHT, false);
    }

    public void upReleased() {
        Settings.isUpPress = false;
        keys.put(KeyButtons.UP, false);
    }

    public void downReleased() {
        Settings.isDownPress = false;
        keys.put(KeyButtons.DOWN, false);
    }

    public void actionReleased() {
        Settings.isActionPress = false;
        keys.put(KeyButtons.ACTION, false);
    }

    public void update(float deltaTime) {
        processInput(deltaTime);
    }

    /**
     * Static, so it resets the flags shared by all instances. It clears only the map, not the
     * Settings flags.
     */
    public static void hide() {
        keys.put(KeyButtons.LEFT, false);
        keys.put(KeyButtons.RIGHT, false);
        keys.put(KeyButtons.UP, false);
        keys.put(KeyButtons.DOWN, false);
        keys.put(KeyButtons.ACTION, false);
    }

    enum Mouse {
        SELECT, DOACTION
    }
    //</editor-fold>

    //<editor-fold desc="Process input">
    private void processInput(float delta) {
        // Input has no effect while the selection box is hidden.
        if (moveSelect.isVisible()) {
            // The else-if chain handles at most one input per update, in priority order left,
            // right, up, down, action. A map flag stays true while its button is held, so the move
            // call repeats every update. isKeyJustPressed is true only in the first frame a key
            // goes down.
            if (keys.get(KeyButtons.LEFT) || Gdx.input.isKeyJustPressed(Input.Keys.LEFT)) {
                moveSelect.moveLeft();
            } else if (keys.get(KeyButtons.RIGHT) || Gdx.input.isKeyJustPressed(Input.Keys.RIGHT)) {
                moveSelect.moveRight();
            } else if (keys.get(KeyButtons.UP) || Gdx.input.isKeyJustPressed(Input.Keys.UP)) {
                moveSelect.moveUp();
            } else if (keys.get(KeyButtons.DOWN) || Gdx.input.isKeyJustPressed(Input.Keys.DOWN)) {
                moveSelect.moveDown();
            } else if (keys.get(KeyButtons.ACTION) || Gdx.input.isKeyJustPressed(Input.Keys.DPAD_CENTER)) {
                Assets.playSound(Assets.clickSound);
                // The box's current selection is the move slot index passed to getMove and to
                // battle.progress.
                int selectedMove = moveSelect.getSelection();
                // An empty slot queues one message a press, not one a frame while held, and leaves
                // the selection box open for another choice.
                if (battle.getPlayerBobChacter().getMove(selectedMove) == null) {
                    queue.add(new TextEvent("No such move...", 0.5f));
                    // Clearing the flag means a held action button does not queue the message
                    // again on the next update.
                    keys.put(KeyButtons.ACTION, false);
                } else {
                    battle.progress(moveSelect.getSelection());
                    // Hiding the box and deactivating stops further presses from selecting again
                    // until restartTurn.
                    endTurn();
                }
            }
        }
    }
    //</editor-fold>

    public STATE getState() {
        return state;
    }

    //<editor-fold desc="Actions">
    public void restartTurn() {
        state = STATE.SELECT_ACTION;
        dialogue.setVisible(false);
        // Fills the four slots 0 to 3. A slot with no move specification is shown as dashes, and
        // labels are upper-cased.
        for (int i = 0; i <= 3; i++) {
            MoveSpecification moveSpecification = battle.getPlayerBobChacter().getMoveSpecification(i);
            String moveString = moveSpecification != null ? moveSpecification.getName() : "------";
            moveSelect.setLabel(i, moveString.toUpperCase());
        }
        moveSelect.setVisible(true);
    }

    private void endTurn() {
        moveSelect.setVisible(false);
        state = STATE.DEACTIVATED;
    }
    //</editor-fold>
}

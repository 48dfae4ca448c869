/*
 * Runs the battle model and its screen controller without drawing. A headless libGDX application
 * with a do-nothing GL20 proxy lets the skin's textures be made. Player takes the battle screen's
 * place, playing each queued event frame by frame and keeping the status boxes and the last
 * animation for inspection. The tests fight Bob against Python until one side faints, check that
 * choosing an empty move slot only shows text, and walk the move grid to its edges.
 */
package com.lansarel.bobjumper.battle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.lansarel.bobjumper.battle.animation.BattleAnimation;
import com.lansarel.bobjumper.battle.animation.FaintingAnimation;
import com.lansarel.bobjumper.battle.controller.BattleScreenController;
import com.lansarel.bobjumper.battle.event.BattleEvent;
import com.lansarel.bobjumper.battle.event.BattleEventPlayer;
import com.lansarel.bobjumper.battle.event.TextEvent;
import com.lansarel.bobjumper.battle.model.BobCharacter;
import com.lansarel.bobjumper.battle.moves.MoveDatabase;
import com.lansarel.bobjumper.ui.DetailedStatusBox;
import com.lansarel.bobjumper.ui.DialogueBoxBattle;
import com.lansarel.bobjumper.ui.MoveSelectBox;
import com.lansarel.bobjumper.ui.StatusBox;
import com.lansarel.bobjumper.utility.Assets;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Queue;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BattleTest {
    private static Skin skin;

    @BeforeAll
    static void headless() {
        new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration());
        // The headless backend leaves Gdx.gl null; the skin's textures only need calls that do nothing.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> method.getReturnType() == int.class ? 0
                        : method.getReturnType() == boolean.class ? false : null);
        skin = new Skin();
        // One blank 4x4 region is registered under every image name the skin needs.
        TextureRegion white = new TextureRegion(new Texture(new Pixmap(4, 4, Pixmap.Format.RGBA8888)));
        for (String name : new String[] {"dialoguebox", "optionbox", "arrow", "white"}) skin.add(name, white);
        Label.LabelStyle style = new Label.LabelStyle(new BitmapFont(), Color.BLACK);
        skin.add("dialogue", style);
        skin.add("selectBox", style);
    }

    /** Plays queued events as BattleScreen does, a tenth of a second a frame, drawing nothing. */
    static class Player implements BattleEventPlayer {
        /**
         * Events queued by the battle or the controller wait here until playAll runs.
         */
        Queue<BattleEvent> queue = new ArrayDeque<>();
        TweenManager tweens = new TweenManager();
        DialogueBoxBattle dialogue = new DialogueBoxBattle(skin);
        /**
         * Boxes are indexed by BATTLE_PARTY ordinal, so the party with ordinal 0 gets the detailed
         * box.
         */
        StatusBox[] boxes = {new DetailedStatusBox(skin), new StatusBox(skin)};
        BattleAnimation animation;
        /**
         * Only the latest animation and its party are kept; fight checks them after the last turn.
         */
        BATTLE_PARTY animationParty;

        void playAll() {
            // Events queued while another event plays are picked up by the same loop, so playAll
            // returns only once the queue is empty.
            for (BattleEvent event; (event = queue.poll()) != null; ) {
                event.begin(this);
                for (int frame = 0; !event.finished(); frame++) {
                    // 100 frames of 0.1 s give each event 10 s to finish before the test fails.
                    assertTrue(frame < 100, "an event did not end by itself");
                    tweens.update(0.1f);
                    event.update(0.1f);
                    dialogue.act(0.1f);
                }
            }
        }

        float hpBar(BATTLE_PARTY party) {
            // The status box's second child is read as the HP bar; its x scale must reach 0 for
            // the party that fainted.
            return ((Image) boxes[party.ordinal()].getChildren().get(1)).getScaleX();
        }

        public void queueEvent(BattleEvent event) { queue.add(event); }
        public DialogueBoxBattle getDialogueBoxBattle() { return dialogue; }
        public BattleAnimation getBattleAnimation() { return animation; }
        public TweenManager getTweenManager() { return tweens; }
        public void playBattleAnimation(BattleAnimation a, BATTLE_PARTY party) { animation = a; animationParty = party; }
        public StatusBox getStatusBox(BATTLE_PARTY party) { return boxes[party.ordinal()]; }
        public void setBobChacterSprite(Texture texture, BATTLE_PARTY party) {}
    }

    private static Battle battle(MoveDatabase bobMoves, Player player) {
        // Bob gets the given move set, while Python always fights with Python's own moves.
        Battle battle = new Battle(new Trainer(BobCharacter.generateBobCharacter("Bob", null, bobMoves)),
                BobCharacter.generateSnake("Python", null, MoveDatabase.python()));
        battle.setEventPlayer(player);
        battle.beginBattle();
        // Plays the opening events, so the battle is ready for the first turn.
        player.playAll();
        return battle;
    }

    /** Plays the move every turn until the battle ends; returns the player that showed it. */
    private static Player fight(int move, Battle.STATE expected, BATTLE_PARTY loser) {
        Player player = new Player();
        Battle battle = battle(MoveDatabase.bob(), player);
        // The loop is capped at 20 turns and also stops once the state leaves READY_TO_PROGRESS,
        // which is where a win or a loss shows.
        for (int turn = 0; turn < 20 && battle.getState() == Battle.STATE.READY_TO_PROGRESS; turn++) {
            battle.progress(move);
            player.playAll();
        }
        assertEquals(expected, battle.getState());
        // The last animation played must be the fainting of the losing party.
        assertInstanceOf(FaintingAnimation.class, player.animation);
        assertEquals(loser, player.animationParty);
        assertEquals(0f, player.hpBar(loser));
        return player;
    }

    @Test
    void strongMovesWinAndPythonOutlastsWeakOnes() {
        // Using slot 3 every turn beats Python with Bob's bar still above 0, while using slot 0
        // every turn ends in a loss.
        Player won = fight(3, Battle.STATE.WIN, BATTLE_PARTY.OPPONENT);
        assertTrue(won.hpBar(BATTLE_PARTY.PLAYER) > 0f);
        fight(0, Battle.STATE.LOSE, BATTLE_PARTY.PLAYER);
    }

    @Test
    void emptySlotLeavesTheTurnOpen() {
        // The button regions and click sound are filled with empty values before the box and
        // controller are built.
        Assets.leftButton = Assets.rightButton = Assets.upButton = Assets.downButton = Assets.actionButton = new TextureRegion();
        Assets.clickSound = Gdx.audio.newSound(null);
        Player player = new Player();
        // Python's database fills slot 0 only.
        Battle battle = battle(MoveDatabase.python(), player);
        MoveSelectBox box = new MoveSelectBox(skin);
        BattleScreenController controller = new BattleScreenController(battle, player.queue, player.dialogue, box, new OrthographicCamera());
        // restartTurn opens move selection, which the first tap below is made in.
        controller.restartTurn();

        // From slot 0 the box moves right to slot 1, which Python's database leaves empty.
        box.moveRight();
        // Press, one update and release together make a single tap.
        controller.actionPressed();
        controller.update(0f);
        controller.actionReleased();
        // The empty slot queues just one TextEvent, and the turn stays open for another choice.
        assertInstanceOf(TextEvent.class, player.queue.poll());
        assertTrue(player.queue.isEmpty());
        assertEquals(BattleScreenController.STATE.SELECT_ACTION, controller.getState());
        assertTrue(box.isVisible());

        // Back on slot 0, a real move hands control to the event queue: the controller deactivates
        // and several events are waiting.
        box.moveLeft();
        controller.actionPressed();
        controller.update(0f);
        controller.actionReleased();
        assertEquals(BattleScreenController.STATE.DEACTIVATED, controller.getState());
        assertTrue(player.queue.size() > 1);
    }

    @Test
    void moveBoxStaysInsideItsGrid() {
        // The box behaves as a 2 by 2 grid, with 0 and 1 on top and 2 and 3 below, and no
        // wrapping. Up or left from 0 stays at 0, right twice reaches 1, down twice reaches 3, and
        // left twice then up twice return to 0.
        MoveSelectBox box = new MoveSelectBox(skin);
        box.moveUp();
        box.moveLeft();
        assertEquals(0, box.getSelection());
        box.moveRight();
        box.moveRight();
        assertEquals(1, box.getSelection());
        box.moveDown();
        box.moveDown();
        assertEquals(3, box.getSelection());
        box.moveLeft();
        box.moveLeft();
        box.moveUp();
        box.moveUp();
        assertEquals(0, box.getSelection());
    }
}

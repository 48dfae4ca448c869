package com.lansarel.bobjumper.battle.event;

import com.lansarel.bobjumper.ui.DialogueBoxBattle;

/**
 * Types a message into the battle's dialogue box and ends delay seconds after it is fully shown.
 */
public class TextEvent extends BattleEvent {
    private String text;
    private float delay;
    private float timer;
    private DialogueBoxBattle dialogue;

    public TextEvent(String text, float delay) {
        this.text = text;
        this.delay = delay;
    }

    @Override
    public void begin(BattleEventPlayer player) {
        super.begin(player);
        dialogue = player.getDialogueBoxBattle();
        dialogue.setVisible(true);
        dialogue.animateText(text);
    }

    @Override
    public void update(float delta) {
        if (dialogue.isFinished()) {
            timer += delta;
        }
    }

    @Override
    public boolean finished() {
        return timer >= delay;
    }
}

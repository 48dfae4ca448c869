package com.lansarel.bobjumper.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

/**
 * A box that types its text out, one character at a time, as the stage acts.
 */
public class DialogueBox extends Table {
    private static final float TIME_PER_CHARACTER = 0.05f;

    private String targetText = "";
    private float animTimer;
    private Label textLabel;
    private Cell<Label> textCell;

    public DialogueBox(Skin skin) {
        super(skin);
        setBackground("dialoguebox");
        textLabel = new Label("", skin, "dialogue");
        textLabel.setAlignment(Align.topLeft);
        textCell = add(textLabel).pad(15f);
    }

    public void animateText(String text) {
        targetText = text;
        animTimer = 0f;
        // The box takes the whole text's size at once, so it does not grow while typing.
        textLabel.setText(text);
        textCell.size(textLabel.getPrefWidth(), textLabel.getPrefHeight());
        textLabel.setText("");
    }

    /**
     * @return true once the whole text is shown
     */
    public boolean isFinished() {
        return animTimer >= targetText.length() * TIME_PER_CHARACTER;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        animTimer += delta;
        int shown = Math.min(targetText.length(), (int) (animTimer / TIME_PER_CHARACTER));
        textLabel.setText(targetText.substring(0, shown));
    }
}

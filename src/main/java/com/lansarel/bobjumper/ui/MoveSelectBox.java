/*
 * The constructor lays out four arrow and label pairs, with a row break after the second pair. The
 * move methods then step within the grid, and each change goes through setSelection so that only
 * one arrow shows.
 */
package com.lansarel.bobjumper.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

/**
 * Four moves in a 2×2 grid (0 1 / 2 3) with an arrow at the selected one. Moving past an edge
 * keeps the selection where it is.
 */
public class MoveSelectBox extends Table {
    private int selection = 0;
    private Label[] labels = new Label[4];
    private Image[] arrows = new Image[4];

    public MoveSelectBox(Skin skin) {
        super(skin);
        setBackground("optionbox");
        pad(10f);
        for (int i = 0; i < 4; i++) {
            arrows[i] = new Image(skin, "arrow");
            labels[i] = new Label("------", skin, "selectBox");
            add(arrows[i]).padRight(5f);
            add(labels[i]).width(150f).align(Align.left);
            // Breaking after index 1 puts 0 and 1 on the top row and 2 and 3 below, which the
            // index arithmetic in the move methods relies on.
            if (i == 1) {
                row();
            }
        }
        // This hides arrows 1 to 3, which are visible when created.
        setSelection(0);
    }

    public void moveUp() {
        // Indices 2 and 3 are the bottom row; for example, up from 3 goes to 1, while up from 1
        // does nothing.
        if (selection >= 2) setSelection(selection - 2);
    }

    public void moveDown() {
        if (selection < 2) setSelection(selection + 2);
    }

    public void moveLeft() {
        // Odd indices form the right column, so left from 3 goes to 2, and from 0 or 2 nothing
        // changes.
        if (selection % 2 == 1) setSelection(selection - 1);
    }

    public void moveRight() {
        if (selection % 2 == 0) setSelection(selection + 1);
    }

    public int getSelection() {
        return selection;
    }

    public void setLabel(int index, String text) {
        // Valid indices are 0 to 3; any other index throws ArrayIndexOutOfBoundsException.
        labels[index].setText(text);
    }

    /**
     * This shows the arrow at the new index and hides the other three.
     */
    private void setSelection(int selection) {
        this.selection = selection;
        for (int i = 0; i < 4; i++) {
            arrows[i].setVisible(i == selection);
        }
    }
}

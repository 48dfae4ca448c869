package com.lansarel.bobjumper.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

/**
 * A fighter's name over an HP bar.
 */
public class StatusBox extends Table {
    private Label text;
    private Image hpBar;

    public StatusBox(Skin skin) {
        super(skin);
        setBackground("optionbox");
        text = new Label("", skin, "selectBox");
        add(text).align(Align.left).row();
        hpBar = new Image(skin, "white");
        hpBar.setColor(Color.GREEN);
        add(hpBar).width(140f).height(8f).align(Align.left).row();
    }

    public void setText(String newText) {
        text.setText(newText);
    }

    /**
     * Shrinks the bar from its left end to hp / maxHP of its width.
     */
    public void setHP(float hp, int maxHP) {
        hpBar.setScaleX(hp / maxHP);
    }
}

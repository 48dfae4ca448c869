/*
 * Extends the name and HP bar with a right-aligned "current/max" label that setHP keeps in step
 * with the bar.
 */
package com.lansarel.bobjumper.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

/**
 * Bob's status box: the HP also in numbers under the bar.
 */
public class DetailedStatusBox extends StatusBox {
    private Label hpText;

    public DetailedStatusBox(Skin skin) {
        super(skin);
        hpText = new Label("", skin, "selectBox");
        add(hpText).align(Align.right);
    }

    @Override
    public void setHP(float hp, int maxHP) {
        super.setHP(hp, maxHP);
        // Rounding up shows 12.3 of 20 as "13/20", so any HP above zero never shows as 0.
        hpText.setText((int) Math.ceil(hp) + "/" + maxHP);
    }
}

package com.lansarel.bobjumper.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * The battle's dialogue box, where TextEvent types the fight's messages.
 */
public class DialogueBoxBattle extends DialogueBox {

    public DialogueBoxBattle(Skin skin) {
        super(skin);
    }
}

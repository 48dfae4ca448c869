/*
 * Declares one callback that receives a gdx-ai Telegram and returns a boolean.
 */
package com.lansarel.bobjumper.actors;

import com.badlogic.gdx.ai.msg.Telegram;

public interface Telegraph {
    boolean handleMessage (Telegram msg);
}

/*
 * Mutable position that starts at x 5, y 1, plus an integer id.
 */
package com.lansarel.bobjumper.mutiplayer.lan;

public class MPPlayer {
    public float x = 5;
    public float y = 1;

    public int id;


}

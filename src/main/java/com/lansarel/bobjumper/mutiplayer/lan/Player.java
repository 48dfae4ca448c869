/*
 * Holds one peer's position and its KryoNet connection.
 */
package com.lansarel.bobjumper.mutiplayer.lan;

import com.esotericsoftware.kryonet.Connection;

public class Player {
    public float x, y;
    public Connection c;
}

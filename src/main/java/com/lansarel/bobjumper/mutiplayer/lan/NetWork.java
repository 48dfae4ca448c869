/*
 * Holds the LAN port number and the packet types a KryoNet client and server exchange: a player
 * joining, leaving, or moving on x or y, each keyed by an integer id.
 */
package com.lansarel.bobjumper.mutiplayer.lan;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryonet.EndPoint;

public class NetWork {
    public static final int port = 27961;

    /**
     * Call on both ends before connecting. Kryo numbers classes in registration order, so both
     * must register the same classes in the same order.
     */
    public static void register(EndPoint endPoint) {
        Kryo kryo = endPoint.getKryo();
        kryo.register(PacketAddPlayer.class);
        kryo.register(PacketRemovePlayer.class);
        kryo.register(PacketUpdateX.class);
        kryo.register(PacketUpdateY.class);
    }

    public static class PacketAddPlayer {public int id;}
    public static class PacketRemovePlayer {public int id;}
    public static class PacketUpdateX {public int id; public float x;}
    public static class PacketUpdateY {public int id; public float y;}
}

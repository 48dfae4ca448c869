/*
 * Hosts a LAN session through KryoNet callbacks. On connect, add-player packets go over TCP both
 * ways between the newcomer and each registered player, and only then is the newcomer registered.
 * X and Y updates are stored on the sender's Player, stamped with its connection id and relayed
 * over UDP. On disconnect the player is dropped first and the rest are told over TCP.
 */
package com.lansarel.bobjumper.mutiplayer.lan;

import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's KryoNet server on the ports LanClient connects to. It tells players about each other
 * as they join and leave, and forwards each one's position, with the sender's id, to the others.
 * Its listener runs on the server's own thread; players holds only fully connected players.
 */
public class LanServer {
    Server server;
    /**
     * Keyed by KryoNet connection id; each entry holds the Connection and the last X and Y it
     * reported.
     */
    Map<Integer, Player> players = new HashMap<Integer, Player>();

    public LanServer() throws IOException {
        server = new Server();
        NetWork.register(server);
        server.addListener(new Listener() {
            public void connected(Connection c) {
                NetWork.PacketAddPlayer added = new NetWork.PacketAddPlayer();
                added.id = c.getID();
                // The newcomer is put in the map only after this loop, so it is never sent its own
                // id.
                for (Player p : players.values()) {
                    p.c.sendTCP(added);
                    NetWork.PacketAddPlayer other = new NetWork.PacketAddPlayer();
                    other.id = p.c.getID();
                    c.sendTCP(other);
                }
                Player player = new Player();
                player.c = c;
                players.put(c.getID(), player);
            }

            public void received(Connection c, Object object) {
                if (object instanceof NetWork.PacketUpdateX) {
                    NetWork.PacketUpdateX packet = (NetWork.PacketUpdateX) object;
                    players.get(c.getID()).x = packet.x;
                    // The received packet object is reused: its id is overwritten with the
                    // sender's connection id before it is relayed.
                    packet.id = c.getID();
                    sendToOthersUDP(c, packet);
                } else if (object instanceof NetWork.PacketUpdateY) {
                    NetWork.PacketUpdateY packet = (NetWork.PacketUpdateY) object;
                    players.get(c.getID()).y = packet.y;
                    packet.id = c.getID();
                    sendToOthersUDP(c, packet);
                }
            }

            public void disconnected(Connection c) {
                // Removing first keeps the departing connection out of the loop below.
                players.remove(c.getID());
                NetWork.PacketRemovePlayer removed = new NetWork.PacketRemovePlayer();
                removed.id = c.getID();
                for (Player p : players.values()) {
                    p.c.sendTCP(removed);
                }
            }
        });
        // KryoNet binds TCP on the first port and UDP on the second; start() then runs the
        // server's update thread.
        server.bind(54555, 54777);
        server.start();
    }

    private void sendToOthersUDP(Connection sender, Object packet) {
        for (Player p : players.values()) {
            // Compared by reference, so only the sender is skipped.
            if (p.c != sender) {
                p.c.sendUDP(packet);
            }
        }
    }
}

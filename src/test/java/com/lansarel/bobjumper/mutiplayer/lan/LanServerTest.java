/*
 * Tests both LAN roles over KryoNet on ports 54555 TCP and 54777 UDP. LanServer must relay joins,
 * moves and leaves between two clients, and LanClient must fill WorldRendererLan.players from
 * packets sent by a plain Server. Each test stops its clients and server in finally, since both
 * tests bind the same fixed ports.
 */
package com.lansarel.bobjumper.mutiplayer.lan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;

import org.junit.jupiter.api.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

class LanServerTest {

    /** A client registered by NetWork that writes down every packet it receives. */
    private static Client client(BlockingQueue<String> seen) throws Exception {
        Client client = new Client();
        // Registering through NetWork gives the client the same class list as the server, which
        // KryoNet needs to decode the packets.
        NetWork.register(client);
        client.addListener(new Listener() {
            public void received(Connection connection, Object object) {
                if (object instanceof NetWork.PacketAddPlayer) {
                    seen.add("add " + ((NetWork.PacketAddPlayer) object).id);
                } else if (object instanceof NetWork.PacketRemovePlayer) {
                    seen.add("remove " + ((NetWork.PacketRemovePlayer) object).id);
                } else if (object instanceof NetWork.PacketUpdateX) {
                    NetWork.PacketUpdateX packet = (NetWork.PacketUpdateX) object;
                    seen.add("x " + packet.id + " " + packet.x);
                } else if (object instanceof NetWork.PacketUpdateY) {
                    NetWork.PacketUpdateY packet = (NetWork.PacketUpdateY) object;
                    seen.add("y " + packet.id + " " + packet.y);
                }
            }
        });
        client.start();
        // Times out after 3 s if no server listens on the two ports.
        client.connect(3000, "127.0.0.1", 54555, 54777);
        return client;
    }

    @Test
    void playersSeeEachOtherJoinMoveAndLeave() throws Exception {
        // The server is already listening once constructed, as the clients connect straight after.
        LanServer lanServer = new LanServer();
        BlockingQueue<String> seenByA = new LinkedBlockingQueue<>();
        BlockingQueue<String> seenByB = new LinkedBlockingQueue<>();
        Client a = client(seenByA);
        Client b = client(seenByB);
        try {
            // Each client is told of the other: a, already connected, hears b join, and b is sent
            // the existing a; a's first packet is b's, so a hears nothing about itself.
            assertEquals("add " + b.getID(), seenByA.poll(3, TimeUnit.SECONDS));
            assertEquals("add " + a.getID(), seenByB.poll(3, TimeUnit.SECONDS));

            NetWork.PacketUpdateX x = new NetWork.PacketUpdateX();
            x.x = 3.5f;
            // The packet leaves with no id set; what a receives must carry the sender's id, b.
            b.sendUDP(x);
            assertEquals("x " + b.getID() + " 3.5", seenByA.poll(3, TimeUnit.SECONDS));
            NetWork.PacketUpdateY y = new NetWork.PacketUpdateY();
            y.y = 8f;
            a.sendUDP(y);
            // The float appears as 8.0, Java's string form for it.
            assertEquals("y " + a.getID() + " 8.0", seenByB.poll(3, TimeUnit.SECONDS));

            b.close();
            // Closing b alone makes the server tell a that b left.
            assertEquals("remove " + b.getID(), seenByA.poll(3, TimeUnit.SECONDS));
        } finally {
            a.stop();
            b.stop();
            // LanServer's own Server is stopped to free the ports for the next test.
            lanServer.server.stop();
        }
    }

    @Test
    void theGameTakesPlayersSentAsItConnectsAndSkipsMovesOfPlayersItDoesNotKnow() throws Exception {
        Server server = new Server();
        NetWork.register(server);
        server.addListener(new Listener() {
            // These packets are sent as soon as the client connects, before it has been told of
            // any player.
            public void connected(Connection c) {
                // A move of a player whose add packet this client never got, then a new player and its move.
                NetWork.PacketUpdateX unknown = new NetWork.PacketUpdateX();
                unknown.id = 99;
                unknown.x = 1f;
                c.sendTCP(unknown);
                NetWork.PacketAddPlayer added = new NetWork.PacketAddPlayer();
                added.id = 7;
                c.sendTCP(added);
                NetWork.PacketUpdateX moved = new NetWork.PacketUpdateX();
                moved.id = 7;
                moved.x = 3.5f;
                c.sendTCP(moved);
            }
        });
        server.bind(54555, 54777);
        server.start();
        // LanClient takes the server address from LanScreen's static ip.
        LanScreen.ip = "127.0.0.1";
        LanClient lanClient = new LanClient();
        try {
            lanClient.connect();
            // Polls for up to 3 s, every 10 ms, because the packets are handled on another thread.
            long end = System.nanoTime() + 3_000_000_000L;
            while (System.nanoTime() < end && !(WorldRendererLan.players.containsKey(7) && WorldRendererLan.players.get(7).x == 3.5f)) {
                Thread.sleep(10);
            }
            // Player 7's move must still take effect even though the move for id 99, never added,
            // came first.
            assertEquals(3.5f, WorldRendererLan.players.get(7).x, "the new player, at the position it moved to");
        } finally {
            lanClient.client.stop();
            server.stop();
        }
    }
}

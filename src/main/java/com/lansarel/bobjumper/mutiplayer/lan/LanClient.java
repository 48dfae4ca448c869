/*
 * Opens a KryoNet client to the address in LanScreen.ip and copies server packets into the shared
 * WorldRendererLan.players map. Add packets insert a fresh MPPlayer under the packet id, remove
 * packets delete it, and X or Y update packets overwrite one coordinate of an existing entry.
 * Classes are registered and the listener is attached before connect, so packets that arrive just
 * after connecting are decoded and handled.
 */
package com.lansarel.bobjumper.mutiplayer.lan;

import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;

import java.io.IOException;

public class LanClient {

    public String ip;
    Client client;


    /*connect to the LAN server*/
    public void connect() {


        client = new Client();
        NetWork.register(client);


        client.start();


        // Copies LanScreen's static address, so that field must be set before connect() runs.
        ip = LanScreen.ip;

        // The listener runs on the client's update thread started above, so it writes the shared
        // players map from outside the render loop.
        client.addListener(new Listener() {
            public void received (Connection connection, Object object) {
                if (object instanceof NetWork.PacketAddPlayer) {


                    NetWork.PacketAddPlayer packet = (NetWork.PacketAddPlayer)object;
                    // The new player keeps MPPlayer's default position and id; only the map key
                    // records the packet id.
                    MPPlayer player = new MPPlayer();
                    WorldRendererLan.players.put(packet.id, player);
                    return;
                }

                if (object instanceof NetWork.PacketRemovePlayer) {



                    NetWork.PacketRemovePlayer packet = (NetWork.PacketRemovePlayer)object;
                    WorldRendererLan.players.remove(packet.id);
                    return;
                }

                if (object instanceof NetWork.PacketUpdateX) {



                    NetWork.PacketUpdateX packet = (NetWork.PacketUpdateX)object;
                    // UDP may outrun the TCP add packet; an update for an unknown player is dropped.
                    MPPlayer player = WorldRendererLan.players.get(packet.id);
                    if (player != null) player.x = packet.x;
                    return;
                }

                if (object instanceof NetWork.PacketUpdateY) {



                    NetWork.PacketUpdateY packet = (NetWork.PacketUpdateY)object;
                    MPPlayer player = WorldRendererLan.players.get(packet.id);
                    if (player != null) player.y = packet.y;
                    return;
                }
            }
        });

        try {
            // Blocks for up to 5000 ms, using TCP port 54555 and UDP port 54777. If this fails,
            // the trace is printed and the client stays started but unconnected.
            client.connect(5000, ip, 54555, 54777);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }



}

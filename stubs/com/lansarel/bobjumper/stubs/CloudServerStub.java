/*
 * A stand-in for the cloud game server the multiplayer screens were written for, not that service.
 * It pairs players two by two in the order they connect, one text line per message:
 * to a player it sends WAITING (no partner yet), STARTED (both of a pair), UPDATE text (a line the
 * partner sent) and LEFT (the partner closed its connection). A player sends each update as one
 * line and leaves by closing. It listens on 127.0.0.1 only.
 *
 * Start: java -cp target/classes com.lansarel.bobjumper.stubs.CloudServerStub [port]
 * (default port 52000, the one WarpController uses unless -Dbobjumper.cloud.port says otherwise).
 */
package com.lansarel.bobjumper.stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class CloudServerStub {
    public static final int DEFAULT_PORT = 52000;

    private final ServerSocket serverSocket;
    private Peer waiting;

    public CloudServerStub(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void run() throws IOException {
        while (true) {
            Peer peer = new Peer(serverSocket.accept());
            join(peer);
            Thread thread = new Thread(peer::read);
            thread.setDaemon(true);
            thread.start();
        }
    }

    private synchronized void join(Peer peer) {
        if (waiting == null) {
            waiting = peer;
            peer.out.println("WAITING");
        } else {
            peer.other = waiting;
            waiting.other = peer;
            waiting = null;
            peer.other.out.println("STARTED");
            peer.out.println("STARTED");
        }
    }

    private synchronized void forward(Peer peer, String line) {
        if (peer.other != null) {
            peer.other.out.println("UPDATE " + line);
        }
    }

    private synchronized void leave(Peer peer) {
        if (waiting == peer) {
            waiting = null;
        } else if (peer.other != null) {
            peer.other.out.println("LEFT");
            peer.other.other = null;
        }
    }

    private class Peer {
        final Socket socket;
        final PrintWriter out;
        Peer other;

        Peer(Socket socket) throws IOException {
            this.socket = socket;
            out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
        }

        void read() {
            try (Socket s = socket) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = in.readLine()) != null) {
                    forward(this, line);
                }
            } catch (IOException ignored) {
            }
            leave(this);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        System.out.println("Cloud server stand-in on 127.0.0.1:" + port);
        new CloudServerStub(port).run();
    }
}

package com.lansarel.bobjumper.appwarp;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

/**
 * Plays a cloud match through the stand-in server (stubs/CloudServerStub), one line per message:
 * the server sends WAITING, STARTED, UPDATE text and LEFT; this side sends each update as a line
 * and leaves by closing the socket. The server's address is read from the system properties
 * bobjumper.cloud.host and bobjumper.cloud.port on each startApp.
 */
public class WarpController {
    public static final String HOST_PROPERTY = "bobjumper.cloud.host";
    public static final String PORT_PROPERTY = "bobjumper.cloud.port";
    public static final int DEFAULT_PORT = 52000;

    private static WarpController instance;

    private WarpListener listener;
    private Socket socket;
    private PrintWriter out;

    public static WarpController getInstance() {
        if (instance == null) {
            instance = new WarpController();
        }
        return instance;
    }

    public void setListener(WarpListener listener) {
        this.listener = listener;
    }

    /**
     * Connects on a thread of its own. The server pairs players in the order they connect, so the
     * user name is not sent.
     */
    public synchronized void startApp(String user) {
        final Socket s = new Socket();
        socket = s;
        Thread thread = new Thread(() -> play(s), "WarpController");
        // A daemon, so an open match does not keep the game's process alive after its window closes.
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void sendGameUpdate(String message) {
        if (out != null) {
            out.println(message);
        }
    }

    /**
     * Closes the connection, which tells the other player. A second call does nothing.
     */
    public synchronized void handleLeave() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
            out = null;
        }
    }

    private void play(Socket s) {
        try {
            s.connect(new InetSocketAddress(System.getProperty(HOST_PROPERTY, "127.0.0.1"),
                    Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT)));
            synchronized (this) {
                if (socket == s) {
                    out = new PrintWriter(s.getOutputStream(), true, StandardCharsets.UTF_8);
                }
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.equals("WAITING")) {
                    post(l -> l.onWaitingStarted("waiting for other user"));
                } else if (line.equals("STARTED")) {
                    post(l -> l.onGameStarted("game started"));
                } else if (line.equals("LEFT")) {
                    post(l -> l.onGameFinished(7, true));
                } else if (line.startsWith("UPDATE ")) {
                    final String message = line.substring(7);
                    post(l -> l.onGameUpdateReceived(message));
                }
            }
        } catch (IOException e) {
            // A socket closed by handleLeave also ends here; that is no error.
        }
        if (!s.isClosed()) {
            post(l -> l.onError("connection lost"));
        }
    }

    /**
     * Runs the call on the render thread, on the listener set when it runs there.
     */
    private void post(Consumer<WarpListener> call) {
        Gdx.app.postRunnable(() -> {
            if (listener != null) {
                call.accept(listener);
            }
        });
    }
}

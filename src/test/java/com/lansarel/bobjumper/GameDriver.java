package com.lansarel.bobjumper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lansarel.bobjumper.utility.Constants;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs the game as the launcher does, in a real 480x800 LWJGL3 window (under Xvfb), and plays a script
 * against it from another thread: taps and keys reach the screens through Gdx.input and their input
 * processor, as a player's would. One game a JVM.
 */
public class GameDriver {
    public interface Script {
        void play(GameDriver d) throws Exception;
    }

    private static final ConcurrentLinkedQueue<Runnable> onNextFrame = new ConcurrentLinkedQueue<>();
    private static final ConcurrentLinkedQueue<Runnable> afterNextFrame = new ConcurrentLinkedQueue<>();
    private static final Set<Integer> frameKeys = new HashSet<>();
    private static final Set<Integer> heldKeys = new HashSet<>();
    private static boolean frameTouched;
    private static int touchX, touchY;
    private static volatile Throwable failure;

    public final BobJumperGame game;

    private GameDriver(BobJumperGame game) {
        this.game = game;
    }

    /** Starts the game with the ad handler given and plays the script; rethrows what failed. */
    public static void play(AdHandler adHandler, Script script) throws Throwable {
        BobJumperGame game = new BobJumperGame(adHandler);
        GameDriver driver = new GameDriver(game);
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(480, 800);
        config.setPreferencesConfig(java.nio.file.Files.createTempDirectory("prefs").toString(), Files.FileType.Absolute);
        new Lwjgl3Application(new ApplicationListener() {
            @Override public void create() {
                game.create();
                Thread thread = new Thread(() -> {
                    try {
                        script.play(driver);
                    } catch (Throwable t) {
                        failure = t;
                    }
                    Gdx.app.postRunnable(() -> Gdx.app.exit());
                }, "script");
                thread.setDaemon(true);
                thread.start();
            }
            @Override public void resize(int width, int height) { game.resize(width, height); }
            @Override public void render() {
                Runnable step;
                while ((step = onNextFrame.poll()) != null) step.run();
                game.render();
                while ((step = afterNextFrame.poll()) != null) step.run();
                frameTouched = false;
                frameKeys.clear();
            }
            @Override public void pause() { game.pause(); }
            @Override public void resume() { game.resume(); }
            @Override public void dispose() { }
        }, config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new DefaultLwjgl3Input(window) {
                    @Override public boolean justTouched() { return frameTouched; }
                    @Override public boolean isTouched() { return frameTouched; }
                    @Override public int getX() { return touchX; }
                    @Override public int getY() { return touchY; }
                    @Override public boolean isKeyJustPressed(int key) { return frameKeys.contains(key); }
                    @Override public boolean isKeyPressed(int key) { return frameKeys.contains(key) || heldKeys.contains(key); }
                };
            }
        };
        if (failure != null) throw failure;
    }

    /** Runs on the render thread before the next frame, and waits for that frame to be drawn. */
    public void frame(Runnable before) throws InterruptedException {
        CountDownLatch drawn = new CountDownLatch(1);
        onNextFrame.add(before);
        onNextFrame.add(() -> Gdx.app.postRunnable(drawn::countDown));
        if (!drawn.await(20, TimeUnit.SECONDS)) throw new AssertionError("the game stopped drawing");
    }

    /** What the next frame drew, bottom row first (GUI orientation), in window pixels. */
    public Pixmap screenshot() throws InterruptedException {
        Pixmap[] shot = new Pixmap[1];
        CountDownLatch drawn = new CountDownLatch(1);
        afterNextFrame.add(() -> {
            shot[0] = Pixmap.createFromFrameBuffer(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight());
            drawn.countDown();
        });
        if (!drawn.await(20, TimeUnit.SECONDS)) throw new AssertionError("the game stopped drawing");
        return shot[0];
    }

    public void frames(int count) throws InterruptedException {
        for (int i = 0; i < count; i++) frame(() -> { });
    }

    public Screen screen() {
        return game.getScreen();
    }

    /** Waits, frame by frame, until the condition holds on the render thread. */
    public void waitFor(String what, BooleanSupplier condition, float seconds) throws InterruptedException {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        boolean[] held = new boolean[1];
        while (System.nanoTime() < end) {
            frame(() -> held[0] = condition.getAsBoolean());
            if (held[0]) return;
        }
        throw new AssertionError("timed out waiting for " + what + "; screen: " + screen());
    }

    public void waitForScreen(Class<? extends Screen> type) throws InterruptedException {
        waitFor(type.getSimpleName(), () -> type.isInstance(screen()), 15);
    }

    /** A tap at GUI coordinates (440 wide, origin at the bottom left), down and up in one frame. */
    public void tap(float guiX, float guiY) throws InterruptedException {
        tap(guiX, guiY, () -> { });
    }

    /** A tap as above; then the step runs on the render thread right after the frame that took the tap is drawn. */
    public void tap(float guiX, float guiY, Runnable afterThatFrame) throws InterruptedException {
        int x = Math.round(guiX * Gdx.graphics.getWidth() / Constants.VIEWPORT_GUI_WIDTH);
        int y = Math.round(Gdx.graphics.getHeight() - guiY * Gdx.graphics.getHeight() / Constants.VIEWPORT_GUI_HEIGHT);
        frame(() -> {
            frameTouched = true;
            touchX = x;
            touchY = y;
            if (Gdx.input.getInputProcessor() != null) {
                Gdx.input.getInputProcessor().touchDown(x, y, 0, 0);
                Gdx.input.getInputProcessor().touchUp(x, y, 0, 0);
            }
            afterNextFrame.add(afterThatFrame);
        });
        frames(1);
    }

    /** A tap at the centre of the current screen's hit rectangle of that name. */
    public void tap(String rectangle) throws Exception {
        Rectangle r = (Rectangle) field(screen(), rectangle);
        tap(r.x + r.width / 2, r.y + r.height / 2);
    }

    /** A tap at the centre of a scene2d actor, where its stage draws it. */
    public void tap(Actor actor) throws InterruptedException {
        Vector2 at = new Vector2();
        frame(() -> actor.localToScreenCoordinates(at.set(actor.getWidth() / 2, actor.getHeight() / 2)));
        tap(at.x * Constants.VIEWPORT_GUI_WIDTH / Gdx.graphics.getWidth(),
                (Gdx.graphics.getHeight() - at.y) * Constants.VIEWPORT_GUI_HEIGHT / Gdx.graphics.getHeight());
    }

    /** A key held down through one whole frame and released before the next, for screens that read held keys. */
    public void press(int keycode) throws InterruptedException {
        frame(() -> {
            frameKeys.add(keycode);
            heldKeys.add(keycode);
            if (Gdx.input.getInputProcessor() != null) Gdx.input.getInputProcessor().keyDown(keycode);
        });
        frame(() -> {
            heldKeys.remove(keycode);
            if (Gdx.input.getInputProcessor() != null) Gdx.input.getInputProcessor().keyUp(keycode);
        });
    }

    /** A key pressed and released within one frame. */
    public void key(int keycode) throws InterruptedException {
        frame(() -> {
            frameKeys.add(keycode);
            if (Gdx.input.getInputProcessor() != null) {
                Gdx.input.getInputProcessor().keyDown(keycode);
                Gdx.input.getInputProcessor().keyUp(keycode);
            }
        });
        frames(1);
    }

    /** A turn of the mouse wheel, as the desktop sends it (positive scrolls down). */
    public void scroll(float amountY) throws InterruptedException {
        frame(() -> {
            if (Gdx.input.getInputProcessor() != null) Gdx.input.getInputProcessor().scrolled(0, amountY);
        });
    }

    public void hold(int keycode, boolean down) throws InterruptedException {
        frame(() -> {
            if (down) heldKeys.add(keycode); else heldKeys.remove(keycode);
        });
    }

    /** Starts an HTTP server on this machine that answers 200, as the game's "online" check wants; returns its address. */
    public static String onlineUrl() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** A port on this machine that nothing listens on. */
    public static int closedPort() throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            return closed.getLocalPort();
        }
    }

    /** Reads a field, static or not, of the object or its superclasses. */
    public static Object field(Object object, String name) throws Exception {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(object);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}

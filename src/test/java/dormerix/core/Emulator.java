package dormerix.core;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the game in MicroEmulator without a screen, as its --headless start
 * does, and plays it through the keys and the pointer. With the system class
 * loader the tests can read the game's classes directly; without it the game
 * runs as MicroEmulator rewrites it, and is read through reflection.
 */
public final class Emulator {
    /**
     * The same codes Display uses for confirm and back, and GameNavigator for the soft keys.
     */
    public static final int FIRE = -5, CLEAR = -8, SOFT_LEFT = -6, SOFT_RIGHT = -7;
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, KEY_5 = 53;

    private static ClassLoader loader;

    public static void start(int width, int height, boolean systemClassLoader) throws Exception {
        String[] args = {"--resizableDevice", "" + width, "" + height, "dormerix.system.GameApplication"};
        if (systemClassLoader) {
            args = new String[] {"--usesystemclassloader", args[0], args[1], args[2], args[3]};
        }
        Headless.main(args);
        // This waits up to 100 * 50 ms = 5 s for the MIDlet to start.
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == null; i++) {
            Thread.sleep(50);
        }
        // Every class lookup goes through this loader, so the statics read are those of the
        // running game, not the test's copies.
        loader = MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
        // startApp shows the sound dialog first.
        waitFor("dormerix.screens.SoundToggleItem", 10000);
    }

    /* Starts the game in the system class loader and answers the sound question with no. */
    public static void startToMenu(int width, int height) throws Exception {
        start(width, height, true);
        // CLEAR is back: on the dialog it answers no.
        press(CLEAR);
        waitFor("dormerix.screens.MainMenuScreen", 20000);
    }

    /* From the main menu at 800x480: Play, then fire on the tutorial, to the run's HUD. */
    public static void startRun() throws Exception {
        press(FIRE);
        waitFor("dormerix.screens.TapToPlayScreen", 10000);
        press(FIRE);
        waitFor("dormerix.screens.GameplayHud", 2000);
    }

    /* The value of a static field of the game, read in the loader that runs it. */
    public static Object get(String className, String field) throws Exception {
        Field f = Class.forName(className, true, loader).getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    /* The screen that takes input: the dialog, else the current screen. */
    public static String top() throws Exception {
        // This goes through reflection because, under the rewriting loader, the game's classes are
        // not the test's.
        Object screen = Class.forName("dormerix.ui.GameNavigator", true, loader).getMethod("top").invoke(null);
        return screen == null ? null : screen.getClass().getName();
    }

    public static void waitFor(String screenClass, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        // The screen is polled every 20 ms. On timeout the error names the screen found instead.
        while (!screenClass.equals(top())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited for " + screenClass + ", the screen is " + top());
            }
            Thread.sleep(20);
        }
    }

    public static void press(int key) throws Exception {
        hold(key);
        release(key);
    }

    public static void hold(int key) throws Exception {
        // The canvas method is called on the test thread. Display's lock orders it against the
        // frame loop.
        canvas("keyPressed", int.class).invoke(get("dormerix.core.Display", "instance"), key);
        frames(2);
    }

    public static void release(int key) throws Exception {
        canvas("keyReleased", int.class).invoke(get("dormerix.core.Display", "instance"), key);
        frames(2);
    }

    public static void tap(int x, int y) throws Exception {
        Object display = get("dormerix.core.Display", "instance");
        canvas("pointerPressed", int.class, int.class).invoke(display, x, y);
        // Press and release come with no frame between them, at the same point, so they hit the
        // same control.
        canvas("pointerReleased", int.class, int.class).invoke(display, x, y);
        frames(2);
    }

    /* Something comes in front of the MIDlet: MIDP tells its canvas. */
    public static void hide() throws Exception {
        canvas("hideNotify").invoke(get("dormerix.core.Display", "instance"));
        frames(2);
    }

    private static Method canvas(String name, Class... types) throws Exception {
        Method m = Class.forName("dormerix.core.Display", true, loader).getDeclaredMethod(name, types);
        m.setAccessible(true);
        return m;
    }

    /* Lets the frame loop run about n frames. */
    public static void frames(int n) throws InterruptedException {
        // A frame takes about 33 ms, so 40 ms covers at least one.
        Thread.sleep(40L * n);
    }
}

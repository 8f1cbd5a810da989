package dormerix.core;

import javax.microedition.lcdui.Canvas;

import dormerix.app.Hint;
import dormerix.app.KeyEvent;
import dormerix.engine.Engine;
import dormerix.graphics.Graphics;
import dormerix.level.AchievementPopup;
import dormerix.level.Achievements;
import dormerix.level.CareerSave;
import dormerix.level.GameEngine;
import dormerix.level.Missions;
import dormerix.screens.MainMenuScreen;
import dormerix.system.Application;
import dormerix.system.Assets;
import dormerix.system.OptionsScreen;
import dormerix.system.SoundSettings;
import dormerix.ui.GameNavigator;

/**
 * The game's canvas and the state the whole application shares. Its frame
 * loop updates and paints the current screen and, during a run, the engine
 * under it; it hands keys and pointer events to both.
 */
public final class Display extends Canvas implements Runnable {
    /**
     * Both are set once, in the constructor, from the size of the full-screen canvas.
     */
    public static int width;
    public static int height;
    public static StringTable texts;
    public static TextRenderer font;
    public static SoundSettings sound = new SoundSettings();
    public static OptionsScreen settings;
    /* 3: a level is loading, 4: it is loaded and the run starts, 5: a run is on. */
    public static int state = 0;
    public static boolean demo;
    public static boolean upsellEnabled;
    public static boolean touchMode;
    /* The select key confirms, the clear key goes back. */
    public static int keyConfirm = -5;
    public static int keyBack = -8;

    /**
     * Set by the constructor. gameAction and refresh use it, so a Display must have been built
     * before either is called.
     */
    static Display instance;
    private static final Engine engine = new GameEngine();
    private static long lastFrame;
    /**
     * The frame loop, paint and every key and pointer event hold this lock, so the engine and the
     * screens are only ever touched by one thread at a time.
     */
    private static final Object lock = new Object();

    public Display() {
        setFullScreenMode(true);
        width = getWidth();
        height = getHeight();
        touchMode = hasPointerEvents();
        font = new TextRenderer();
        instance = this;
    }

    /**
     * The loop ends when Application.instance becomes null or the thread is interrupted.
     */
    public void run() {
        // The first delta then counts from here, not from the start of the epoch.
        reset();
        while (Application.instance != null) {
            long start = currentTime();
            synchronized (lock) {
                // Milliseconds since the last frame; it is about 33 at full speed.
                int delta = (int) (start - lastFrame);
                lastFrame = start;
                if (state == 5) {
                    engine.update(delta);
                }
                // Screens take seconds: a 33 ms frame steps them by 0.033.
                GameNavigator.step(delta / 1000.0f);
                // This runs after the engine update, so a run that starts here gets its first
                // update on the next frame.
                if (state == 4) {
                    startGame();
                }
            }
            // This is outside the lock: paint takes the lock itself, and serviceRepaints waits for
            // paint to finish.
            repaint();
            serviceRepaints();
            // The target is 33 ms a frame. A 20 ms frame sleeps 13 ms; a 40 ms frame still sleeps
            // 5 ms, so event handling gets time.
            long left = 33 - (currentTime() - start);
            try {
                Thread.sleep(left > 5 ? left : 5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    protected void paint(javax.microedition.lcdui.Graphics g) {
        synchronized (lock) {
            Graphics.g = g;
            // The frame is cleared to black. The engine, the screens, the hint and the popup are
            // then drawn in that order, each over the last.
            Graphics.fillColoredRect(0, 0, 0, width, height);
            if (state == 5) {
                engine.draw();
            }
            GameNavigator.drawScreens();
            Hint.draw();
            AchievementPopup.render();
        }
    }

    protected void keyPressed(int keyCode) {
        key(keyCode, true);
    }

    protected void keyReleased(int keyCode) {
        key(keyCode, false);
    }

    /**
     * During a run the engine gets every key first, then the screen that takes input gets it too.
     */
    private void key(int keyCode, boolean down) {
        synchronized (lock) {
            if (state == 5) {
                engine.onKeyEvent(new KeyCommand(keyCode, down));
            }
            GameNavigator screen = GameNavigator.top();
            if (screen != null) {
                screen.onKeyEvent(new KeyEvent(keyCode, down));
            }
        }
    }

    protected void pointerPressed(int x, int y) {
        pointer(x, y, true);
    }

    protected void pointerReleased(int x, int y) {
        pointer(x, y, false);
    }

    private void pointer(int x, int y, boolean down) {
        synchronized (lock) {
            if (state == 5) {
                // The engine gets only whether the pointer went down or up, not where.
                engine.onTouch(new TouchCommand(down ? 1 : 0));
            }
            GameNavigator screen = GameNavigator.top();
            if (screen != null) {
                screen.onPointer(x, y, down);
            }
        }
    }

    /* Something came in front of the game: the screen on top pauses a run. */
    protected void hideNotify() {
        synchronized (lock) {
            GameNavigator screen = GameNavigator.top();
            if (screen != null) {
                screen.onHide();
            }
        }
    }

    /* The screens name the direction keys by their game actions. */
    public static int gameAction(int keyCode) {
        try {
            // getGameAction throws for a code that is not a valid key; 0 then means no game
            // action.
            return instance.getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public static Engine getLoader() {
        return engine;
    }

    /**
     * The index is ignored: there is one font.
     */
    public static TextRenderer getFont(int index) {
        return font;
    }

    /* Called by the splash: the saved career, the menu art, then the level data. */
    public static void loadResources() {
        // The career data loads before the menu art, and the options screen after it.
        Missions.load();
        CareerSave.load();
        Achievements.load();
        Assets.load();
        settings = new OptionsScreen();
        engine.loadConfig();
    }

    public static void startMenu() {
        state = 0;
        GameNavigator.showScreen(new MainMenuScreen());
    }

    public static void returnToMenu() {
        sound.playMusic("/mainmenu.mid");
        startMenu();
    }

    public static void saveCareer() {
        Missions.save();
        CareerSave.save();
        Achievements.save();
    }

    /* Starts the loaded run, or goes back to it, with the game music. */
    public static void startGame() {
        // State 5 turns on engine updates, drawing and input, and makes isMenuActive false.
        state = 5;
        engine.startGame();
        sound.playMusic("/galaxy_3.mid");
    }

    public static boolean isMenuActive() {
        // Loading states 3 and 4 count as the menu.
        return state != 5;
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /* The player touched the screen: the hint has been read. */
    public static void notifyInput() {
        Hint.hide();
    }

    /* The loaded level is only a backdrop: no run takes input. */
    public static void prepare() {
        state = 0;
        reset();
    }

    /* Restarts the frame clock, so that the time spent loading is not played. */
    public static void reset() {
        lastFrame = currentTime();
    }

    public static void refresh() {
        instance.repaint();
    }
}

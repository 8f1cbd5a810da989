package dormerix.engine;

import dormerix.core.KeyCommand;
import dormerix.core.TouchCommand;

/**
 * A game that the Display drives: its configuration, a level loaded step by
 * step, and the run's frames and input. It is also the loader that the loading
 * screens step through: begin, load each step, finish.
 */
public abstract class Engine {
    public abstract int loadConfig();

    public abstract int reset();

    public abstract int loadResource(String resName);

    public abstract int startGame();

    public abstract void update(long deltaTimeMs);

    public abstract void draw();

    public abstract void onTouch(TouchCommand cmd);

    public abstract void onKeyEvent(KeyCommand cmd);

    public final void begin() {
        reset();
    }

    public final int load(String resName) {
        return loadResource(resName);
    }

    /* The level is loaded: what loading left behind can go. */
    public final void finish() {
        System.gc();
    }
}

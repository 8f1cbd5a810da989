package dormerix.core;

/* A key going down or up, as the engine receives it during a run. */
public final class KeyCommand {
    public final int keyCode;
    public final boolean pressed;

    public KeyCommand(int keyCode, boolean pressed) {
        this.keyCode = keyCode;
        this.pressed = pressed;
    }
}

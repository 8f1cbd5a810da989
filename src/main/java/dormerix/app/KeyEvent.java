package dormerix.app;

/* A key as the screens receive it: repeat is true while the key is held, false when it is let go. */
public final class KeyEvent {
    public final int key;
    public final boolean repeat;

    public KeyEvent(int key, boolean repeat) {
        this.key = key;
        this.repeat = repeat;
    }
}

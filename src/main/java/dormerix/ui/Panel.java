package dormerix.ui;

/* A screen that takes a part of the display: its layout box is the given rectangle. */
public class Panel extends GameNavigator {
    public Panel(int x, int y, int width, int height, boolean enabled) {
        layoutX = x;
        layoutY = y;
        layoutWidth = width;
        layoutHeight = height;
        boxHeight = height;
    }

    /* owner: the screen that the panel returns to */
    public Panel(int x, int y, int width, int height, boolean enabled, int mode, boolean modal, GameNavigator owner) {
        this(x, y, width, height, enabled);
        setReturnScreen(owner);
    }
}

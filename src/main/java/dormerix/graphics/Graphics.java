package dormerix.graphics;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/* Draws on the lcdui Graphics of the frame being painted. */
public final class Graphics {
    /**
     * Set by Display.paint before any drawing. It is only meant to be used while a frame is
     * painted.
     */
    public static javax.microedition.lcdui.Graphics g;

    public static void setColor(int color) {
        g.setColor(color);
    }

    public static void fillRect(int x, int y, int width, int height) {
        g.fillRect(x, y, width, height);
    }

    /**
     * The colour stays set for whatever is drawn next.
     */
    public static void fillColoredRect(int color, int x, int y, int width, int height) {
        g.setColor(color);
        g.fillRect(x, y, width, height);
    }

    public static void drawImage(Image image, int x, int y, int anchor) {
        g.drawImage(image, x, y, anchor);
    }

    /* Draws the part of the image between (u0, v0) and (u1, v1), in fractions of its size, with its top left at x, y. */
    public static void drawImage(Image image, float x, float y, float u0, float v0, float u1, float v1) {
        // The region is cut by truncation. For a 64x32 image with u from 0.5 to 1 and v from 0 to
        // 0.5, the region is x 32, y 0, width 32, height 16.
        int w = image.getWidth();
        int h = image.getHeight();
        int left = (int) (u0 * w);
        int top = (int) (v0 * h);
        g.drawRegion(image, left, top, (int) (u1 * w) - left, (int) (v1 * h) - top, Sprite.TRANS_NONE,
                (int) x, (int) y, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
    }
}

package dormerix.graphics;

import javax.microedition.lcdui.Image;

/* An image of the game. */
public final class Image2 {
    public final Image image;

    public Image2(Image image) {
        this.image = image;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }
}

package dormerix.ui;

import javax.microedition.lcdui.Image;

/* A button drawn with its normal, checked and pressed images. */
public class ImageButton extends Control {
    public ImageButton(int x, int y, Image normal, Image checked, Image pressed, int id) {
        // The button takes its size from the normal image, which must not be null.
        super(x, y, normal, checked, pressed, id);
    }
}

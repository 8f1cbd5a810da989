package dormerix.ui;

import dormerix.graphics.Image2;

/* A button drawn with its normal, checked and pressed images. */
public class ImageButton extends Control {
    public ImageButton(int x, int y, Image2 normal, Image2 checked, Image2 pressed, int id) {
        super(x, y, normal, checked, pressed, id);
    }
}

package dormerix.ui;

import dormerix.graphics.Image2;

/* An arrow that pages a screen; pressed, it moves a little towards where it points. */
public class ArrowButton extends Control {
    public ArrowButton(int x, int y, Image2 image, Image2 pressed, int id) {
        super(x, y, image, image, pressed, id);
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }
}

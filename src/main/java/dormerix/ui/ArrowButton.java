package dormerix.ui;

import javax.microedition.lcdui.Image;

/* An arrow that pages a screen; pressed, it moves a little towards where it points. */
public class ArrowButton extends Control {
    public ArrowButton(int x, int y, Image image, Image pressed, int id) {
        // The same image is used when not pressed and when checked; only pressing changes the
        // look.
        super(x, y, image, image, pressed, id);
    }

    public void setDirection(float direction) {
        // When pressed, the arrow is drawn direction * 4 pixels to the side.
        this.direction = direction;
    }
}

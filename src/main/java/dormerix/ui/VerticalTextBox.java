package dormerix.ui;

/* A text box for the rotated layout: its text is turned 90 degrees. */
public class VerticalTextBox extends TextBox {
    public VerticalTextBox(boolean framed, int x, int y, int width, int height) {
        super(framed, x, y, width, height);
        orientation = 1;
    }
}

package dormerix.ui;

import javax.microedition.lcdui.Image;

import dormerix.core.TextRenderer;
import dormerix.graphics.Graphics;

/**
 * A control on a screen: its id, whether it is pressed or checked, its label
 * (alignment 1 turns it 90 degrees) and its images for each state.
 */
public class Control {
    /**
     * Listeners get this id in onSelect, so ids have to be unique among a screen's items and
     * controls.
     */
    public final int id;
    public int x, y, width, height;
    /* A special control is marked by its colour, as the upsell item of the main menu. */
    public boolean special = false;
    /**
     * Told of presses by onPointer, which dereferences it, so every control that can be hit needs
     * one.
     */
    GameNavigator listener = null;
    private boolean pressed = false;
    private boolean checked = false;
    private String label = null;
    private int alignment = 0;
    private Image normal = null, selected = null, down = null;
    protected float direction = 0;

    public Control(int id) {
        this.id = id;
    }

    /**
     * normal must not be null: the control takes its size from it.
     */
    protected Control(int x, int y, Image normal, Image selected, Image down, int id) {
        this(id);
        this.x = x;
        this.y = y;
        this.normal = normal;
        this.selected = selected;
        this.down = down;
        width = normal.getWidth();
        height = normal.getHeight();
    }

    public void setListener(GameNavigator listener) {
        this.listener = listener;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public boolean contains(int px, int py) {
        // The bounds are half-open: a 40-wide control at x 10 takes x 10 to 49.
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    /* A pressed control is drawn moved a little in its direction. */
    public void draw() {
        // Pressed wins over checked.
        Image image = pressed ? down : checked ? selected : normal;
        // For example, direction 1 draws it 4 px right and -1 draws it 4 px left.
        int dx = pressed ? (int) (direction * 4) : 0;
        if (image != null) {
            // Anchor 20 is TOP | LEFT.
            Graphics.drawImage(image, x + dx, y, 20);
        } else if (checked || pressed || special) {
            Graphics.fillColoredRect(checked || pressed ? 0x804020 : 0x204060, x, y, width, height);
        }
        if (label != null) {
            // The label is placed at the control's centre, moved with it when pressed.
            TextRenderer.drawText(label, x + dx + width / 2, y + height / 2, 3, alignment);
        }
    }
}

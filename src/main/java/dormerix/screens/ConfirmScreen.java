package dormerix.screens;

import dormerix.core.Display;
import dormerix.system.OptionsScreen;
import dormerix.ui.Control;
import dormerix.ui.GameNavigator;
import dormerix.ui.TextBox;
import dormerix.ui.VerticalTextBox;

/**
 * A yes/no question: confirm, the left soft key or the yes button says yes;
 * back, the right soft key or the no button says no. The yes button sends the
 * command, the no button the command + 1; softkey labels the yes button.
 */
public abstract class ConfirmScreen extends GameNavigator {
    private final TextBox text;
    private final int command;

    public ConfirmScreen(String title, String message, int command, String softkey, int group) {
        this(title, message, command, softkey, group, 0);
    }

    /* orientation 1: drawn turned 90 degrees, for the rotated layout */
    protected ConfirmScreen(String title, String message, int command, String softkey, int group, int orientation) {
        this.command = command;
        int bar = 2 * Display.font.getLineHeight();
        Control yes = new Control(command);
        Control no = new Control(command + 1);
        if (orientation == 0) {
            text = new TextBox(false, 0, 0, Display.width, Display.height - bar);
            place(yes, 0, Display.height - bar, Display.width / 2, bar);
            place(no, Display.width / 2, Display.height - bar, Display.width / 2, bar);
        } else {
            text = new VerticalTextBox(false, bar, 0, Display.width - bar, Display.height);
            place(yes, 0, 0, bar, Display.height / 2);
            place(no, 0, Display.height / 2, bar, Display.height / 2);
        }
        text.setText(title + "+" + message);
        yes.setLabel(softkey != null ? softkey : Display.texts.getText(OptionsScreen.language, "TID_YES"));
        no.setLabel(Display.texts.getText(OptionsScreen.language, "TID_NO"));
        yes.setAlignment(orientation);
        no.setAlignment(orientation);
        addItem(yes);
        addItem(no);
    }

    private static void place(Control control, int x, int y, int width, int height) {
        control.x = x;
        control.y = y;
        control.width = width;
        control.height = height;
    }

    public abstract boolean onConfirm();

    public abstract boolean onCancel();

    public boolean handleLeftSoftKey() {
        return onConfirm();
    }

    public void draw() {
        text.draw();
    }

    public boolean onCommand(int id, boolean remote) {
        return id == command ? onConfirm() : onCancel();
    }
}

/*
 * Shows the trial-version title and its explanation as one wrapped text in the middle half of the
 * screen. onFire marks the screen finished.
 */
package dormerix.screens;

import dormerix.core.Display;
import dormerix.system.OptionsScreen;
import dormerix.ui.TextBox;

/* What the trial version is; confirm, back or a tap closes it. */
public final class DemoInfoScreen extends BackdropScreen {
    private final TextBox text = new TextBox(false, 0, Display.height / 4, Display.width, Display.height / 2);

    public DemoInfoScreen() {
        // The "+" puts the title on a line of its own.
        text.setText(Display.texts.getText(OptionsScreen.language, "ID_DEMO_VERSION") + "+"
                + Display.texts.getText(OptionsScreen.language, "ID_DEMO_INFO"));
    }

    public void draw() {
        text.draw();
    }

    /**
     * Reports the input as handled.
     */
    public boolean onFire() {
        finished = true;
        return true;
    }
}

package dormerix.screens;

import dormerix.core.Display;
import dormerix.system.Application;
import dormerix.system.OptionsScreen;
import dormerix.ui.GameNavigator;

/* Asks whether to leave the game: yes ends the MIDlet, no goes back to the menu. */
public final class ExitScreen extends ConfirmScreen {
    public ExitScreen() {
        super(Display.texts.getText(OptionsScreen.language, "TID_EXIT"),
                Display.texts.getText(OptionsScreen.language, "TID_EXIT_CONFIRM"), 1, null, 0);
    }

    public boolean onConfirm() {
        Application.instance.exit();
        return true;
    }

    public boolean onCancel() {
        GameNavigator.showDialog(null);
        return true;
    }
}

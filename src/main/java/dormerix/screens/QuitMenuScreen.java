package dormerix.screens;

import dormerix.core.Display;
import dormerix.level.Gameplay;
import dormerix.system.OptionsScreen;
import dormerix.ui.GameNavigator;

/* Asks whether to quit the paused run: yes saves the career and returns to the main menu, no to the pause menu. */
public class QuitMenuScreen extends ConfirmScreen {
    public QuitMenuScreen() {
        this(0);
    }

    protected QuitMenuScreen(int orientation) {
        super(Display.texts.getText(OptionsScreen.language, "TID_QUIT"),
                Display.texts.getText(OptionsScreen.language, "TID_QUIT_CONFIRM"), 1, null, 0, orientation);
    }

    public boolean onConfirm() {
        Display.saveCareer();
        Gameplay.active = false;
        Gameplay.paused = false;
        Display.returnToMenu();
        return true;
    }

    public boolean onCancel() {
        GameNavigator.show(new PauseMenuScreen());
        return true;
    }
}

package dormerix.screens;

import dormerix.ui.GameNavigator;

/* QuitMenuScreen drawn for the rotated layout, whose pause menu is the OptionsMenuScreen. */
public final class RotatedQuitMenuScreen extends QuitMenuScreen {
    public RotatedQuitMenuScreen() {
        super(1);
    }

    public boolean onCancel() {
        GameNavigator.show(new OptionsMenuScreen());
        return true;
    }
}

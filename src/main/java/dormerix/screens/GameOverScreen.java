package dormerix.screens;

import dormerix.core.Display;
import dormerix.system.OptionsScreen;
import dormerix.ui.GameNavigator;
import dormerix.ui.TextBox;
import dormerix.ui.VerticalTextBox;

/* The end of a run and its final score; confirm, back or a tap goes on to the EndGameScreen. */
public class GameOverScreen extends BackdropScreen {
    private final TextBox text;

    public GameOverScreen(int score) {
        this(score, "TID_GAME_OVER", "TID_SCORE", false);
    }

    /* value replaces /v1 in the line's text; rotated: drawn for the rotated layout */
    protected GameOverScreen(int value, String title, String line, boolean rotated) {
        showLogo = !rotated;
        text = rotated ? new VerticalTextBox(false, 0, 0, Display.width, Display.height)
                : new TextBox(false, 0, Display.height / 4, Display.width, Display.height / 2);
        text.setText(Display.texts.getText(OptionsScreen.language, title) + "+"
                + Display.texts.getText(OptionsScreen.language, line, "/v1", "" + value));
    }

    public void draw() {
        text.draw();
    }

    public boolean onFire() {
        GameNavigator.show(new EndGameScreen());
        return true;
    }

    public boolean onBack() {
        return onFire();
    }
}

/*
 * Shows the end-of-game text over a framed backdrop while gameplay is paused and inactive. Confirm
 * or fire saves the career, clears the pause flag, returns to the menu and marks the screen
 * finished; back is refused by returning false.
 */
package dormerix.screens;

import dormerix.core.Display;
import dormerix.level.Gameplay;
import dormerix.system.OptionsScreen;
import dormerix.system.Assets;
import dormerix.ui.TextBox;

public final class EndGameScreen extends BackdropScreen
{
    private TextBox textBox;

    public EndGameScreen()
    {
        setupScreen();
        ready = false;
        showLogo = true;
        Gameplay.paused = true;
        Gameplay.active = false;

        // The text box runs from a quarter of the height down to the top frame image's height
        // above the bottom: with height 320 and a 40-pixel frame it covers 80 to 280.
        int top = Display.height / 4;
        int bottom = Display.height - Assets.frameTop.getHeight();
        textBox = new TextBox(false, (Display.width - Display.width) / 2, top, Display.width, bottom - top);
        textBox.setText(Display.texts.getText(OptionsScreen.language, "TID_ENDGAME"));
        setBackgrounds(Assets.frameTop, Assets.frameBottom, null, null);
    }

    public final void onUpdate(float seconds)
    {
        super.onUpdate(seconds);
    }

    public final void paint()
    {
        super.paint();
        textBox.draw();
    }

    public final boolean onConfirm()
    {
        Display.saveCareer();
        Gameplay.paused = false;
        Gameplay.active = false;
        Display.returnToMenu();
        finished = true;
        return true;
    }

    public final boolean onBack()
    {
        return false;
    }

    public final boolean onFire()
    {
        return onConfirm();
    }
}

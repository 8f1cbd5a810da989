/*
 * Pre-game prompt shown while gameplay is paused. It clears the tutorial flag, shows a tap-to-play
 * hint and draws a tutorial image chosen by touch mode. Confirm or fire attaches a gameplay HUD if
 * none exists, clears the navigator and unpauses; back is refused.
 */
package dormerix.screens;

import dormerix.core.Display;
import dormerix.app.Hint;
import dormerix.graphics.Graphics;
import javax.microedition.lcdui.Image;
import dormerix.graphics.ImageLoader;
import dormerix.level.CareerSave;
import dormerix.level.Gameplay;
import dormerix.system.OptionsScreen;
import dormerix.system.Assets;
import dormerix.ui.GameNavigator;
import dormerix.ui.TextBox;

public final class TapToPlayScreen extends BackdropScreen
{
    private Image tutorialImage;
    private TextBox tapArea;

    public TapToPlayScreen()
    {
        tutorialImage = null;
        setupScreen();
        ready = false;
        showLogo = false;
        Gameplay.paused = true;
        CareerSave.showTutorial = false;
        if(Display.touchMode)
            tutorialImage = ImageLoader.loadImage("/menu/tutorial_tap.png");
        else
            tutorialImage = ImageLoader.loadImage("/menu/tutorial_press.png");
        // Both branches show the same text at nine tenths of the display width, which is 216 on a
        // 240-wide screen.
        if(Display.touchMode)
            Hint.show(Display.texts.getText(OptionsScreen.language, "TID_TAP_TO_PLAY"), "", (9 * Display.width) / 10);
        else
            Hint.show(Display.texts.getText(OptionsScreen.language, "TID_TAP_TO_PLAY"), "", (9 * Display.width) / 10);
        if(Display.touchMode)
        {
            // The text box covers the right half of the display at full height.
            tapArea = new TextBox(false, Display.width / 2, 0, Display.width / 2, Display.height);
            tapArea.setText(Display.texts.getText(OptionsScreen.language, "TID_TAP_TO_PLAY"));
        } else
        {
            tapArea = new TextBox(false, Display.width / 2, 0, Display.width / 2, Display.height);
            tapArea.setText(Display.texts.getText(OptionsScreen.language, "TID_TAP_TO_PLAY"));
        }
        setBackgrounds(Assets.frameTop, Assets.frameBottom, null, null);
    }

    public final void onUpdate(float seconds)
    {
        super.onUpdate(seconds);
    }

    public final void paint()
    {
        Graphics.drawImage(tutorialImage, Display.width / 2, (int)(Display.height / 3F), 17);
        // In touch mode only the image is painted.
        if(!Display.touchMode)
            tapArea.draw();
    }

    public final boolean onConfirm()
    {
        if(child() == null)
            setChild(new GameplayHud());
        GameNavigator.show(null);
        finished = true;
        Gameplay.paused = false;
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

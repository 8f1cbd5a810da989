/*
 * Splash screen shown after the sound question. It draws the splash image and loading text, and on
 * its second frame loads the game resources. Once more than four seconds have passed and at least
 * three frames have been drawn, update closes the dialog, starts or shuts down audio, and hands
 * over to the menu.
 */
package dormerix.screens;

import dormerix.core.Display;
import dormerix.core.TextRenderer;
import dormerix.graphics.Graphics;
import javax.microedition.lcdui.Image;
import dormerix.graphics.ImageLoader;
import dormerix.level.Gameplay;
import dormerix.system.Application;
import dormerix.system.GameApplication;
import dormerix.system.OptionsScreen;
import dormerix.ui.GameNavigator;

public final class SplashScreen extends GameNavigator {

    private Image splashImage = null;
    private float elapsed = 0.0f;
    private int frames = 0;

    public SplashScreen() {
        splashImage = ImageLoader.loadImage("/menu/splash.png");
        elapsed = 0;
    }

    public final void drawBackground() {
    }

    public final void draw() {
        if (splashImage != null) {
            Graphics.drawImage(splashImage,
                    Display.width / 2, Display.height / 2, 3);
        }

        int lineHeight = Display.font.getLineHeight();
        String text = Display.texts.getText(OptionsScreen.language, "TID_LOADING");
        // viewWidth comes from the superclass; half of it centres the text.
        TextRenderer.drawText(text, viewWidth >> 1,
                Display.height - (lineHeight * 3 / 2), 17, 0);
        if (Display.demo) {
            text = Display.texts.getText(OptionsScreen.language, "ID_FREE_TRIAL");
            TextRenderer.drawText(text, viewWidth >> 1, lineHeight * 5, 17,
                    0);
        }

        frames++;
        // Waiting for the second frame means at least one frame with the splash is drawn before
        // resources load.
        if (frames == 2) {
            Display.loadResources();
            Gameplay.active = false;
        }
    }

    public final void update(float seconds) {
        elapsed += seconds;
        if (elapsed > 4f && frames > 2) {
            GameNavigator.showDialog(null);
            // With no audio the sound system is shut down. Otherwise music starts only if the
            // player enabled sound, and the track depends on whether the menu is active.
            if (!((GameApplication) Application.instance).audioAvailable) {
                Display.sound.shutdown();
            } else if (OptionsScreen.soundEnabled) {
                if (Display.isMenuActive()) {
                    Display.sound.playMusic("/mainmenu.mid");
                } else {
                    Display.sound.playMusic("/galaxy_3.mid");
                }
            }
            Display.startMenu();
        }
    }
}

/*
 * Start-up dialog that asks whether to enable sound. Sound stays flagged off from construction
 * until the player answers. Confirm turns sound on and restores the default volume if it was zero.
 * Cancel, or the right soft key, turns sound off with zero volume. Either answer then opens the
 * splash screen as a dialog.
 */
package dormerix.screens;

import dormerix.core.Display;
import dormerix.core.TextRenderer;
import dormerix.graphics.Graphics;
import javax.microedition.lcdui.Image;
import dormerix.graphics.ImageLoader;
import dormerix.system.OptionsScreen;
import dormerix.system.SoundSettings;
import dormerix.ui.GameNavigator;

/**
 * Asks the player whether sound should be enabled.
 */
public final class SoundToggleItem extends ConfirmScreen {

    private Image icon = null;

    public SoundToggleItem(String title, String message, int command, String softkey,
            int group, long timeout) {
        super(title, message, command, softkey, 1);
        // Kept off until onConfirm sets it again.
        OptionsScreen.soundEnabled = false;
        // draw handles a null icon by showing the text alone.
        icon = ImageLoader.loadImage("/menu/sound_ico_1.png");
    }

    @Override
    public final boolean onConfirm() {
        Display.sound.enable();
        // The default is restored only when the volume is zero, so a level the player already
        // chose survives.
        if (SoundSettings.volume == 0) {
            SoundSettings.volume = SoundSettings.defaultVolume;
        }
        OptionsScreen.soundEnabled = true;
        openScreen();
        return true;
    }

    @Override
    public final boolean onCancel() {
        Display.sound.disable();
        if (SoundSettings.volume != 0) {
            SoundSettings.volume = 0;
        }
        OptionsScreen.soundEnabled = false;
        openScreen();
        return true;
    }

    @Override
    public final boolean onLeftSoftKey() {
        return handleLeftSoftKey();
    }

    @Override
    public final boolean onRightSoftKey() {
        return onCancel();
    }

    private static final void openScreen() {
        GameNavigator.showDialog(new SplashScreen());
    }

    @Override
    public final void draw() {
        Graphics.setColor(0);
        Graphics.fillRect(0, 0, Display.width, Display.height);
        if (this.icon != null) {
            Graphics.drawImage(this.icon, Display.width / 2, Display.height / 2,
                    3);
            String text = Display.texts.getText(OptionsScreen.language, "TID_ENABLESOUND");
            // The text goes one line below the icon's bottom edge, e.g. 160 + 32 + 16 = 208 for a
            // 320 screen and a 64-pixel icon.
            TextRenderer.drawText(text, Display.width / 2,
                    Display.height / 2 + icon.getHeight() / 2 +
                            Display.font.getLineHeight(),
                    3,
                    0);
            return;
        }
        String text = Display.texts.getText(OptionsScreen.language, "TID_ENABLESOUND");
        TextRenderer.drawText(text, Display.width / 2, Display.height / 2,
                3,
                0);
    }
}

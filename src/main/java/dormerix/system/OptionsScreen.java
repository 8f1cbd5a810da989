/*
 * Holds the language and the sound switch as statics that other code reads, and shows a single
 * item labelled with the sound state. Selecting the item, confirming or a command all toggle the
 * sound. Turning it on enables the player, restores the default volume when the volume is zero,
 * and starts the music. Turning it off disables the player. refresh relabels item 1000 after each
 * change.
 */
package dormerix.system;

import dormerix.core.Display;
import dormerix.screens.FramedScreen;

/**
 * The options menu, and where the chosen language and the sound setting live.
 * Its one option is the sound (19).
 */
public final class OptionsScreen extends FramedScreen {
    public static final int SOUND = 19;
    public static int language = 0;
    public static boolean soundEnabled = false;

    public OptionsScreen() {
        addItem("");
        refresh();
        setBackgrounds(Assets.leftSide, Assets.rightSide, null, null);
    }

    public void refresh() {
        itemAt(1000).setLabel(Display.texts.getText(language, soundEnabled ? "TID_OPTIONS_SOUND_ON" : "TID_OPTIONS_SOUND_OFF"));
    }

    public boolean isSoundOn() {
        return soundEnabled;
    }

    public void toggleOption(int option) {
        if (option == SOUND) {
            soundEnabled = !soundEnabled;
            if (soundEnabled) {
                Display.sound.enable();
                if (SoundSettings.volume == 0) {
                    SoundSettings.volume = SoundSettings.defaultVolume;
                }
                // The track follows where the player is: the main menu music while a menu is
                // active, otherwise the in-game track.
                Display.sound.playMusic(Display.isMenuActive() ? "/mainmenu.mid" : "/galaxy_3.mid");
            } else {
                Display.sound.disable();
            }
        }
        refresh();
    }

    public void onItemSelected(int index) {
        // The index is not looked at, because the one item is the sound switch.
        toggleOption(SOUND);
    }

    public boolean onConfirm() {
        onItemSelected(selectedIndex);
        return true;
    }

    public boolean onCommand(int id, boolean remote) {
        onItemSelected(id - 1000);
        return true;
    }
}

/*
 * The MIDlet that builds and starts the game the first time the phone starts it. It creates the
 * canvas and makes it current, reads the trial properties, checks whether MIDI can play, loads the
 * texts and shows the sound question. The frame loop thread starts last, after Display.texts and
 * that dialog exist.
 */
package dormerix.system;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

import dormerix.core.Display;
import dormerix.core.StringTable;
import dormerix.screens.SoundToggleItem;
import dormerix.ui.GameNavigator;

/**
 * Dormerix, the MIDlet that MicroEmulator runs. The application properties
 * Dormerix-Demo and Dormerix-Upsell ("true") start it as a trial.
 */
public final class GameApplication extends Application {
    public boolean audioAvailable;
    private Display canvas = null;

    protected void startApp() {
        // startApp runs again after a pause, and this guard keeps a second canvas and frame loop
        // from being made.
        if (canvas != null) {
            return;
        }
        canvas = new Display();
        javax.microedition.lcdui.Display.getDisplay(this).setCurrent(canvas);
        // An absent property reads as null, which equals() treats as false, so the game is then a
        // full game.
        Display.demo = "true".equals(getAppProperty("Dormerix-Demo"));
        Display.upsellEnabled = "true".equals(getAppProperty("Dormerix-Upsell"));
        audioAvailable = canPlayMidi();
        Display.texts = new StringTable("/texts.txt");
        GameNavigator.showDialog(new SoundToggleItem(Display.texts.getText(OptionsScreen.language, "TID_OPTIONS"),
                Display.texts.getText(OptionsScreen.language, "TID_ENABLESOUND"), 0, null, 0, 0));
        new Thread(canvas).start();
    }

    /**
     * True only when a MIDI player could be created and is unrealized; any exception during
     * creation gives false.
     */
    private static boolean canPlayMidi() {
        InputStream midi = ResourceLoader.openStream("/mainmenu.mid");
        try {
            // a player that could not open the MIDI system is left in no state
            Player player = Manager.createPlayer(midi, "audio/midi");
            boolean opened = player.getState() == Player.UNREALIZED;
            player.close();
            return opened;
        } catch (Exception e) {
            try {
                midi.close();
            } catch (IOException closing) {
            }
            return false;
        }
    }
}

/*
 * Plays looping MIDI music through a single Player, and playMusic always closes the current player
 * before creating the next. Music stays off until enable is called, and shutdown stops it for
 * good.
 */
package dormerix.system;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import dormerix.core.Logger;

/* The game's music: MIDI files played in a loop while sound is enabled. */
public final class SoundSettings {
    public static int volume = 0;
    public static int defaultVolume = 80;
    private boolean enabled = false;
    private boolean shutDown = false;
    private Player player = null;

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
        stopMusic();
    }

    public void playMusic(String path) {
        stopMusic();
        // stopMusic runs before this check, so a call made while sound is disabled still silences
        // the track that was playing.
        if (!enabled || shutDown) {
            return;
        }
        try {
            player = Manager.createPlayer(ResourceLoader.openStream(path), "audio/midi");
            player.realize();
            // A loop count of -1 repeats the track until the player is closed.
            player.setLoopCount(-1);
            VolumeControl control = (VolumeControl) player.getControl("VolumeControl");
            if (control != null) {
                control.setLevel(volume);
            }
            player.start();
        } catch (Exception e) {
            Logger.log(8, "Music " + path + " not played: " + e);
            // Closes the partly built player, so player is null again after a failure.
            stopMusic();
        }
    }

    public void stopMusic() {
        if (player != null) {
            player.close();
            player = null;
        }
    }

    /* No MIDI player works here: the game goes on silently. */
    public void shutdown() {
        stopMusic();
        // enable does not clear this flag, so no later playMusic call can start music.
        shutDown = true;
    }
}

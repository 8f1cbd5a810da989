/*
 * Starts the MIDlet with no shortcuts and checks its start-up path. FIRE answers the sound
 * question, which leaves sound enabled; the splash screen follows, and then the main menu with the
 * level tables and mission slots filled in.
 */
package dormerix.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Array;

import org.junit.Test;

import dormerix.core.Emulator;

public class StartTest {
    /* The MIDlet as MicroEmulator loads and rewrites it: sound question, splash, main menu with the data loaded. */
    @Test
    public void startReachesTheMainMenuWithTheLevelDataLoaded() throws Exception {
        Emulator.start(800, 480, false);
        Emulator.press(Emulator.FIRE);
        Emulator.waitFor("dormerix.screens.SplashScreen", 2000);
        // Emulator.get returns an Object, which is why it is compared with Boolean.TRUE.
        assertEquals(Boolean.TRUE, Emulator.get("dormerix.system.OptionsScreen", "soundEnabled"));
        // The longer 20-second wait covers the splash screen and the data loading.
        Emulator.waitFor("dormerix.screens.MainMenuScreen", 20000);
        // Array.getLength reads the length of these array fields without knowing their element
        // types.
        assertEquals(7, Array.getLength(Emulator.get("dormerix.level.Track", "tracks")));
        assertEquals(6, Array.getLength(Emulator.get("dormerix.level.ObstaclePattern", "patterns")));
        assertEquals(5, Array.getLength(Emulator.get("dormerix.level.Coin", "coins")));
        int[] active = (int[]) Emulator.get("dormerix.level.Missions", "activeSlots");
        for (int i = 0; i < 3; i++) {
            // Each of the three active slots must hold an index from 0 to 27.
            assertTrue("mission slot " + i + " is " + active[i], active[i] >= 0 && active[i] < 28);
        }
    }
}

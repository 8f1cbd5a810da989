/*
 * Starts in portrait at 480x800, which puts the display in touch mode, and checks that Play leads
 * through the rotate screen to a running game once the level has loaded.
 */
package dormerix.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import dormerix.core.Display;
import dormerix.core.Emulator;
import dormerix.ui.GameNavigator;

public class RotateInfoTest {
    /* At 480x800 Play shows the rotate screen; once it has loaded the level, a tap starts the run. */
    @Test
    public void aTapOnTheLoadedRotateScreenStartsTheRun() throws Exception {
        Emulator.startToMenu(480, 800);
        assertTrue(Display.touchMode);
        Emulator.press(Emulator.FIRE);
        Emulator.waitFor("dormerix.screens.RotateInfoScreen", 2000);
        // Reads the screen's private "progress" field by reflection, so renaming it fails only at
        // runtime.
        Field frames = RotateInfoScreen.class.getDeclaredField("progress");
        frames.setAccessible(true);
        // Steps one frame at a time until progress passes 11, so the tap is only sent once loading
        // is far enough along.
        while (frames.getInt(GameNavigator.current()) <= 11) {
            Emulator.frames(1);
        }
        // (240, 400) is the centre of the 480x800 screen.
        Emulator.tap(240, 400);
        Emulator.waitFor("dormerix.screens.TouchTutorialScreen", 2000);
        assertEquals(5, Display.state);
    }
}

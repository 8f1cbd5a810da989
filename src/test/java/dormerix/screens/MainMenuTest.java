/*
 * Drives the main menu with key presses on one emulator session started once for the class. The
 * tests run in name order because b starts from wherever a left the menu cursor: a turns sound on
 * and off through the options screen, and b opens the exit screen, backs out, reopens it and
 * confirms.
 */
package dormerix.screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import dormerix.core.Display;
import dormerix.core.Emulator;
import dormerix.system.Application;
import dormerix.system.OptionsScreen;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuTest {
    @BeforeClass
    public static void startWithoutSound() throws Exception {
        Emulator.startToMenu(800, 480);
    }

    @Test
    public void a_theOptionsSoundItemSwitchesTheSound() throws Exception {
        // Sound must start off for the first FIRE below to turn it on.
        assertFalse(OptionsScreen.soundEnabled);
        Emulator.press(Emulator.DOWN);
        Emulator.press(Emulator.DOWN);
        Emulator.press(Emulator.FIRE);
        Emulator.waitFor("dormerix.system.OptionsScreen", 2000);
        Emulator.press(Emulator.FIRE);
        // Both Display.settings.isSoundOn and OptionsScreen.soundEnabled are checked, so the
        // toggle is seen from two sides.
        assertTrue(Display.settings.isSoundOn());
        Emulator.press(Emulator.FIRE);
        assertFalse(OptionsScreen.soundEnabled);
        Emulator.press(Emulator.CLEAR);
        Emulator.waitFor("dormerix.screens.MainMenuScreen", 2000);
    }

    @Test
    public void b_exitAsksThenEndsTheMidlet() throws Exception {
        Emulator.press(Emulator.UP);
        Emulator.press(Emulator.FIRE);
        Emulator.waitFor("dormerix.screens.ExitScreen", 2000);
        // CLEAR backs out of the exit question without ending anything.
        Emulator.press(Emulator.CLEAR);
        Emulator.waitFor("dormerix.screens.MainMenuScreen", 2000);
        // A single FIRE reopens the exit screen, so the menu cursor stays on the exit item after
        // backing out.
        Emulator.press(Emulator.FIRE);
        Emulator.waitFor("dormerix.screens.ExitScreen", 2000);
        assertNotNull(Application.instance);
        Emulator.press(Emulator.FIRE);
        // A null instance is the test's evidence that confirming ended the MIDlet.
        assertNull(Application.instance);
    }
}
